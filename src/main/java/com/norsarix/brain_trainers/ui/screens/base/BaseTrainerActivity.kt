/*
 * Base activity for timed trainer screens, where subclasses keep game state in params and call the
 * update methods to show score, level and remaining time in the header views. initTimer runs a
 * once-per-second countdown of params.maxTime seconds that drives the progress bar and ends the
 * game at zero. finishGame plays the end sound and returns params to the caller as the result.
 * Back presses and pausing also end the game.
 */
package com.norsarix.brain_trainers.ui.screens.base

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.extensions.setHtmlText
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.types.SoundType

open class BaseTrainerActivity : BaseActivity() {

    private var timer: CountDownTimer? = null

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    private val txtScores by lazy { findViewById<TextView>(R.id.txt_scores) }

    private val txtLevel by lazy { findViewById<TextView>(R.id.txt_level) }

    private val txtTime by lazy { findViewById<TextView>(R.id.txt_time) }

    private val labelScores by lazy { getString(R.string.label_scores) }

    private val labelLevel by lazy { getString(R.string.label_level) }

    private val labelTime by lazy { getString(R.string.label_time) }

    protected var params: GameParams = GameParams()

    protected fun updateGameParams() {
        txtScores.setHtmlText("$labelScores: <b>${params.score}</b>")
        txtLevel.setHtmlText("$labelLevel: <b>${params.level} / ${params.maxLevel}</b>")
        txtTime.setHtmlText("$labelTime: <b>${params.time}</b>")
    }

    protected fun updateTimeParams() {
        progressBar.progress = params.progress
        txtTime.setHtmlText("$labelTime: <b>${params.time}</b>")
    }

    protected fun updateScores() {
        txtScores.setHtmlText("$labelScores: <b>${params.score}</b>")
    }

    protected fun updateLevel() {
        txtLevel.setHtmlText("$labelLevel: <b>${params.level} / ${params.maxLevel}</b>")
    }

    protected fun initTimer() {
        // Converts seconds to milliseconds, so 60 gives 60000.
        val maxTime = params.maxTime * 1000L
        timer = object : CountDownTimer(maxTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Long arithmetic multiplies before dividing to keep precision, so 30000 ms left
                // of 60000 gives 100 * 30000 / 60000 = 50 percent.
                params.progress = (100 * millisUntilFinished / maxTime).toInt()
                // Whole seconds left, truncated, so 59500 ms shows 59.
                params.time = (millisUntilFinished / 1000).toInt()
                updateTimeParams()
            }

            override fun onFinish() {
                // The last tick usually fires before zero, so the finish step forces progress and
                // time to 0 before ending the game.
                params.progress = 0
                params.time = 0
                updateTimeParams()
                finishGame()
            }

        }.apply { start() }
    }

    protected fun finishGame() {
        playSound(SoundType.END)
        // The caller reads params under this key.
        Intent().putExtra("param_game_params", params).also { setResult(Activity.RESULT_OK, it) }
        finish()
    }

    /**
     * Leaving the screen ends the game. Cancelling first stops later ticks and onFinish. A game
     * that back or the timer already finished is not finished again.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        if (!isFinishing)
            onBackPressed()
    }

    override fun onBackPressed() {
        finishGame()
    }
}
