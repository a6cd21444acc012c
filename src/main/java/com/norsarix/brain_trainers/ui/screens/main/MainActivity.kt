/*
 * Home screen that lists every TrainerType in declaration order and opens ResultsActivity for the
 * one tapped. Back presses first close an open navigation drawer. Otherwise exitTime records the
 * last press, so that only a second press within Constants.EXIT_DELAY finishes the activity.
 */
package com.norsarix.brain_trainers.ui.screens.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.Constants
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import java.util.Date

class MainActivity : BaseActivity() {

    private var adapter: MainAdapter? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press compare against the epoch.
     */
    private var exitTime: Long = 0

    private val rvTrainers by lazy { findViewById<RecyclerView>(R.id.rv_trainers) }

    private var trainers = TrainerType.values().toList()


    companion object {

        fun launch(context: Context) {
            // CLEAR_TOP removes activities above an existing MainActivity in the task, and
            // NEW_TASK allows launching from a context that is not an activity.
            context.startActivity(Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initToolbar(false)

        initViews()
        initAdapter()
    }

    private fun initViews() {
        rvTrainers?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    private fun initAdapter() {
        adapter = MainAdapter(
                this,
                trainers,
                object : MainAdapter.OnItemClickListener {

                    override fun onClick(item: TrainerType) {
                        ResultsActivity.launch(this@MainActivity, item)
                    }
                })

        rvTrainers?.adapter = adapter
    }

    override fun onBackPressed() {
        // Closing the drawer takes priority, so the exit timer is left untouched while the drawer
        // is open.
        if (drawer != null && drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer?.closeDrawer(GravityCompat.START)
        } else {
            // A second back press within two seconds exits
            if (Date().time - exitTime > Constants.EXIT_DELAY) {
                Toast.makeText(this, getString(R.string.message_exit), Toast.LENGTH_SHORT).show()
                exitTime = Date().time
            } else {
                super.onBackPressed()
            }
        }
    }

}
