/*
 * Robolectric tests of the results screen that sits between the main list and each trainer. They
 * check how it shows stored scores, skills and the chosen difficulty, and how the difficulty
 * dialog changes the GameParams handed to the trainer. They also check how a finished game's
 * result returns through the activity result, then is shown, stored and charted. playAndReturn
 * plays a trainer through its real views, leaves it with back and delivers its result as the
 * system would. The last test checks that the locale picks the ad provider and when interstitials
 * appear.
 */
package com.norsarix.brain_trainers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.models.ScoreValue
import com.norsarix.brain_trainers.models.ads.AdmobAds
import com.norsarix.brain_trainers.models.ads.Ads
import com.norsarix.brain_trainers.models.ads.YandexAds
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.matrix.MatrixActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.ui.screens.schulte.SchulteActivity
import com.norsarix.brain_trainers.ui.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the repository is taken from the current application's injection each time.
     */
    private val storage get() = MainApplication.injection.storageRepository

    private fun openResults(type: TrainerType): ResultsActivity {
        // Rows follow enum order, so the ordinal picks the row. The intent that the click started
        // is then used to start ResultsActivity.
        launchMain().findViewById<RecyclerView>(R.id.rv_trainers).itemAt(type.ordinal).performClick()
        return start(ResultsActivity::class.java, nextStarted())
    }

    private fun chartScores(activity: Activity) =
        activity.findViewById<LineChart>(R.id.chart).data!!.dataSets[0].entries.map { it.y.toInt() }

    private fun ResultsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Starts the trainer from the Start button, plays it as [play] says, and hands its result back. */
    private fun <T : Activity> ResultsActivity.playAndReturn(type: Class<T>, play: (T) -> Unit = {}) {
        findViewById<View>(R.id.btn_start).performClick()
        // The trainer must have been started for a result; its intent is reused to start the
        // trainer itself.
        val started = shadowOf(this).nextStartedActivityForResult
        val trainer = start(type, started.intent)
        play(trainer)
        // Back ends the game and sets the result, whose code and intent are then handed to the
        // results screen.
        trainer.onBackPressed()
        shadowOf(this).receiveResult(started.intent, shadowOf(trainer).resultCode, shadowOf(trainer).resultIntent)
        idle()
    }

    @Test
    fun resultsScreenShowsScoresSkillsAndDifficultyAndStartsTheTrainerWithIt() {
        // Saved scores must be charted in the order they were saved.
        storage.saveScores(TrainerType.SCHULTE_TABLE, listOf(ScoreValue(40, 1L), ScoreValue(80, 2L)))
        val activity = openResults(TrainerType.SCHULTE_TABLE)

        assertEquals(app.getString(R.string.title_schulte_table), activity.title)
        assertEquals(listOf(40, 80), chartScores(activity))
        // SCHULTE_TABLE lists three skills, and its first difficulty is the default.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_skills).adapter!!.itemCount)
        assertEquals(app.getString(R.string.label_reference_point), activity.text(R.id.txt_difficulty_key))
        assertEquals(app.getString(R.string.label_since1), activity.text(R.id.txt_difficulty_value))

        activity.findViewById<View>(R.id.layout_difficulty).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, dialog.listView.adapter.count)
        // Item 2 is the third choice, since101, with coefficient 40. Picking it closes the dialog
        // and updates the label.
        dialog.listView.performItemClick(null, 2, 2L)
        idle()
        assertTrue(!dialog.isShowing)
        assertEquals(app.getString(R.string.label_since101), activity.text(R.id.txt_difficulty_value))

        activity.findViewById<View>(R.id.btn_start).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ResultsActivity.REQUEST_CODE, started.requestCode)
        assertEquals(SchulteActivity::class.java.name, started.intent.component!!.className)
        val params = started.intent.getSerializableExtra("param_game_params") as GameParams
        // The chosen coefficient travels in param_game_params together with SCHULTE_TABLE's
        // starting matrixSize of 3.
        assertEquals(40, params.difficultyCoefficient)
        assertEquals(3, params.matrixSize)

        // The system recreates the screen with the dialog open: the dialog has lost its listener and closes.
        val recreated = Robolectric.buildActivity(ResultsActivity::class.java, activity.intent).setup()
        recreated.get().findViewById<View>(R.id.layout_difficulty).performClick()
        idle()
        recreated.recreate()
        idle()
        // After recreation, no fragment with the select_item tag remains.
        assertNull(recreated.get().supportFragmentManager.findFragmentByTag("select_item"))
    }

    @Test
    fun finishedGameIsShownStoredAndCharted() {
        val activity = openResults(TrainerType.MATRIX)
        // With nothing saved, the chart still has a single 0 point from the storage fallback, and
        // the result panel stays hidden.
        assertEquals(listOf(0), chartScores(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_result).visibility)

        // Taps two key cells and one other cell. Two right answers at coefficient 7 give 14, and
        // one wrong answer takes off 7, leaving 7. Two right out of three answers shows as 66%, so
        // the fraction is cut down, not rounded.
        activity.playAndReturn(MatrixActivity::class.java) { matrix ->
            matrix.findViewById<View>(R.id.btn_remember).performClick()
            idle()
            val list = matrix.findViewById<RecyclerView>(R.id.rv_matrix)
            val cells = (list.adapter as com.norsarix.brain_trainers.ui.screens.matrix.MatrixAdapter).data
            list.itemAt(cells.indexOfFirst { it.key }).performClick()
            list.itemAt(cells.indexOfLast { it.key }).performClick()
            list.itemAt(cells.indexOfFirst { !it.key }).performClick()
        }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_result).visibility)
        assertEquals("7", activity.text(R.id.txt_scores))
        assertEquals("66%", activity.text(R.id.txt_progress))
        assertEquals("${app.getString(R.string.label_correct)}: 2", activity.text(R.id.txt_correct))
        assertEquals("${app.getString(R.string.label_incorrect)}: 1", activity.text(R.id.txt_incorrect))
        // The results screen appends " - result" to the trainer's title once a game comes back.
        assertEquals("${app.getString(R.string.title_matrix)} - result", activity.title)
        assertEquals(listOf(0, 7), chartScores(activity))
        // The stored list keeps the fallback 0 ahead of the new 7, so the chart and storage agree.
        assertEquals(listOf(0, 7), storage.getScores(TrainerType.MATRIX).map { it.score })

        // A freshly opened results screen reads the same two scores back.
        assertEquals(listOf(0, 7), chartScores(openResults(TrainerType.MATRIX)))
    }

    @Test
    fun gameWithNoAnswersShowsZeroProgress() {
        val activity = openResults(TrainerType.MATRIX)
        // With no moves at all, both the score and the progress show zero.
        activity.playAndReturn(MatrixActivity::class.java)
        assertEquals("0", activity.text(R.id.txt_scores))
        assertEquals("0%", activity.text(R.id.txt_progress))
    }

    @Test
    fun adsComeFromTheLocalesProviderAndEverySecondResultShowsAnInterstitial() {
        // The default locale is restored in finally, so later tests do not inherit the Russian
        // one.
        val default = Locale.getDefault()
        try {
            // A US locale must select AdmobAds and a Russian one YandexAds. The tag is the SDK's
            // log tag, used to count interstitial lines.
            for ((locale, provider, tag) in listOf(
                Triple(Locale.US, AdmobAds::class.java, "GoogleMobileAds"),
                Triple(Locale("ru", "RU"), YandexAds::class.java, "YandexMobileAds")
            )) {
                Locale.setDefault(locale)
                start(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
                // The settings screen requests one native ad, which fails in tests; the results
                // screen adds a second request.
                assertEquals(1, logged("Native onAdFailedToLoad"))
                val activity = openResults(TrainerType.MATRIX)
                // Reads BaseActivity's private ads field by name.
                assertEquals(provider, activity.field<Ads>(BaseActivity::class.java, "ads").javaClass)
                val shown = { ShadowLog.getLogsForTag(tag).count { it.msg.startsWith("Interstitial") } }
                assertEquals(2, logged("Native onAdFailedToLoad"))
                // Opening the results screen already requests an interstitial.
                assertTrue(logged("Interstitial onAdFailedToLoad") > 0)

                activity.playAndReturn(MatrixActivity::class.java)
                // The first finished game shows no interstitial and the second shows one.
                assertEquals(0, shown())
                activity.playAndReturn(MatrixActivity::class.java)
                assertEquals(1, shown())
                // Clearing the log lets the next locale count from zero.
                ShadowLog.clear()
            }
        } finally {
            Locale.setDefault(default)
        }
    }
}
