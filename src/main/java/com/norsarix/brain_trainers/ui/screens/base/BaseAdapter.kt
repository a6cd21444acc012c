/*
 * Base RecyclerView adapter that gives subclasses coroutine helpers for IO-thread work and
 * main-thread work. runOneBackgroundJob tracks only its latest job, and main-thread work runs in a
 * scope tied to uiJob. Detaching from the RecyclerView cancels the tracked IO job and any pending
 * main-thread blocks.
 */
package com.norsarix.brain_trainers.ui.screens.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

open class BaseAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    private var oneBgJob: Job? = null

    private val uiJob = Job()

    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        throw Exception()
    }

    override fun getItemCount(): Int = throw Exception()

    override fun onBindViewHolder(holder: T, position: Int) {
        throw Exception()
    }

    fun runOneBackgroundJob(job: suspend CoroutineScope.() -> Unit) {
        // Each new call cancels the previous job first, so only the latest request keeps running.
        oneBgJob?.cancel()
        oneBgJob = GlobalScope.launch(Dispatchers.IO) { job() }
    }

    protected fun runBackgroundJob(job: suspend CoroutineScope.() -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { job() }
    }

    protected fun runMainJob(job: () -> Unit) {
        uiScope.launch(Dispatchers.Main) { job() }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        oneBgJob?.cancel()
        // cancelChildren leaves uiJob itself active, so runMainJob still works if the adapter is
        // attached again.
        uiScope.coroutineContext.cancelChildren()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
