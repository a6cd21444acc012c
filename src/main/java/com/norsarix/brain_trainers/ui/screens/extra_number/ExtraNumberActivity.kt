/*
 * Runs a number-picking trainer one round after another. Each round asks the repository for a list
 * of numbers and the correct one, shows them as buttons through a new ExtraNumberAdapter, and
 * waits for a single tap. A tap changes the score, plays a sound and, after a short delay,
 * recalculates the level and builds the next round. The params field is loaded by initData and
 * passed to every repository call, so initData must run before the adapter is built and before the
 * inherited setup calls in onCreate.
 */
package com.norsarix.brain_trainers.ui.screens.extra_number

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.base.BaseTrainerActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.utils.Logger

class ExtraNumberActivity : BaseTrainerActivity() {

    private val rvNumbers by lazy { findViewById<RecyclerView>(R.id.rv_numbers) }

    /**
     * Numbers of the current round; initData replaces the whole list each round.
     */
    private var numbers = listOf<Int>()
    private var correctNumber = 0
    private var adapter: ExtraNumberAdapter? = null


    companion object {

        fun launchForResult(context: BaseActivity, params: GameParams?) {
            // The result comes back to the caller under ResultsActivity.REQUEST_CODE.
            context.startActivityForResult(Intent(context, ExtraNumberActivity::class.java)
                    .putExtra("param_game_params", params), ResultsActivity.REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra_number)

        initToolbar(true)

        initData()
        initViews()
        initAdapter()

        updateGameParams()
        initTimer()
        initSounds()

        Logger.logEvent(TrainerType.EXTRA_NUMBER.name)
    }

    private fun initData() {
        // Falls back to the params already held when the extra is absent or is not a GameParams,
        // as when launchForResult was given null.
        params = intent.getSerializableExtra("param_game_params") as? GameParams ?: params

        numbers = injection.extraNumberRepository.generateNumbers(params)
        // Read only after generateNumbers has run, so it refers to the round just generated.
        correctNumber = injection.extraNumberRepository.correctNumber
    }

    private fun initViews() {

    }

    private fun nextMatrix() {
        // The level is recalculated before initData, so generateNumbers receives params after this
        // call.
        injection.extraNumberRepository.calculateLevel(params)

        initData()
        initViews()
        initAdapter()
    }

    private fun initAdapter() {
        // A new adapter and listener are made each round instead of calling setData, which also
        // gives each round a fresh isAnswered flag.
        adapter = ExtraNumberAdapter(
                this,
                correctNumber,
                numbers,
                object : ExtraNumberAdapter.OnItemClickListener {
                    // One answer a round: taps before the numbers are rebuilt are not scored again.
                    private var isAnswered = false

                    override fun onSelectCorrectNumber() {
                        if (isAnswered) return
                        isAnswered = true
                        params.increaseScores()
                        updateScores()
                        playSound(SoundType.OK)

                        // The 50 ms delay posts to the main looper, letting the green or red
                        // background set by the adapter be drawn before the list is replaced.
                        Handler().postDelayed({
                            nextMatrix()
                            updateLevel()
                        }, 50L)
                    }

                    override fun onSelectErrorNumber() {
                        if (isAnswered) return
                        isAnswered = true
                        params.decreaseScores()
                        updateScores()
                        playSound(SoundType.ERROR)

                        Handler().postDelayed({
                            nextMatrix()
                            updateLevel()
                        }, 50L)
                    }
                })

        rvNumbers?.adapter = adapter
    }

}
