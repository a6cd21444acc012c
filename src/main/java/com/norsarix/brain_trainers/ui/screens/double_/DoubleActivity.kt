/*
 * Runs round after round of a two-grid icon trainer. Each round asks the repository for two icon
 * lists, wraps each list in a DoubleAdapter and shows them in two RecyclerViews. A tap on either
 * grid reaches one shared listener, which changes the score and plays a sound. About 50 ms later
 * it calls nextMatrix, which recalculates the level and rebuilds both lists and adapters. The
 * params held by the base class carry score and level from one round to the next, and initData
 * must run before initAdapter because the adapters are built from icons1 and icons2.
 */
package com.norsarix.brain_trainers.ui.screens.double_

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.DoubleIcon
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.utils.Logger

/**
 * Trainer screen with two icon grids. The first tap on either grid scores and then loads a fresh
 * pair of grids.
 */
class DoubleActivity : BaseTrainerActivity() {

    companion object {

        /**
         * Uses ResultsActivity.REQUEST_CODE. A null params makes initData keep the current params.
         */
        fun launchForResult(context: BaseActivity, params: GameParams?) {
            context.startActivityForResult( Intent(context, DoubleActivity::class.java)
                .putExtra("param_game_params", params), ResultsActivity.REQUEST_CODE )
        }

    }

    private val rvImages1 by lazy { findViewById<RecyclerView>(R.id.rv_images1) }
    private val rvImages2 by lazy { findViewById<RecyclerView>(R.id.rv_images2) }

    private var adapter1: DoubleAdapter? = null
    private var adapter2: DoubleAdapter? = null

    /**
     * Each initData call replaces this list rather than clearing it, and icons2 is generated from
     * it.
     */
    private var icons1 = mutableListOf<DoubleIcon>()
    private var icons2 = emptyList<DoubleIcon>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_double)

        initToolbar(true)
        initData()
        initViews()
        initAdapter()
        updateGameParams()
        initTimer()
        initSounds()

        Logger.logEvent( TrainerType.DOUBLE.name )
    }

    private fun initData() {
        // A missing extra, or one that is not a GameParams, keeps the params already held.
        params = intent.getSerializableExtra("param_game_params") as? GameParams ?: params
        icons1 = injection.doubleRepository.generateIcons1List( params )
        icons2 = injection.doubleRepository.generateIcons2List( params, icons1 )
    }

    private fun nextMatrix() {
        // The level is updated from the finished round's params before initData generates the next
        // lists from them.
        injection.doubleRepository.calculateLevel( params )
        initData()
        initViews()
        initAdapter()
    }

    /**
     * A new listener is built for each round, so its isAnswered flag starts false again once the
     * grids are rebuilt.
     */
    private fun initAdapter() {
        // Both grids share the same click handling
        val listener = object : DoubleAdapter.OnItemClickListener {
            // One answer a round: taps before both grids are rebuilt are not scored again.
            private var isAnswered = false

            override fun onSelectCorrectCell() {
                if (isAnswered) return
                isAnswered = true
                params.increaseScores()
                updateScores()
                playSound( SoundType.OK )
                // The rebuild is posted 50 ms later, after the adapter has already tinted the
                // tapped card green or red.
                Handler().postDelayed( { nextMatrix(); updateLevel() }, 50L )
            }

            override fun onSelectErrorCell() {
                if (isAnswered) return
                isAnswered = true
                params.decreaseScores()
                updateScores()
                playSound( SoundType.ERROR )
                Handler().postDelayed( { nextMatrix(); updateLevel() }, 50L )
            }
        }
        // correctNumber1 and correctNumber2 are read from the repository when the adapters are
        // built, which is after initData has produced this round's lists.
        adapter1 = DoubleAdapter(
            context = this,
            correctNumber = injection.doubleRepository.correctNumber1,
            items = icons1,
            listener = listener
        )
        adapter2 = DoubleAdapter(
            context = this,
            correctNumber = injection.doubleRepository.correctNumber2,
            items = icons2,
            listener = listener
        )
        rvImages1.adapter = adapter1
        rvImages2.adapter = adapter2
    }

    private fun initViews() {

    }

}
