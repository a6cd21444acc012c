/*
 * Robolectric tests that drive the real screens end to end. They cover the main list against
 * TrainerType, opening a trainer's results and the double back press, every drawer item, the
 * sounds setting as it flows from settings into a trainer's SoundPool, and Logger's output to
 * logcat and to the AppMetrica tag. The tests read views, shadows and logs rather than mocks. One
 * test reads BaseActivity's private soundPool field by name, so renaming that field breaks it.
 */
package com.norsarix.brain_trainers

import android.content.Intent
import android.media.SoundPool
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity
import com.norsarix.brain_trainers.ui.screens.main.MainActivity
import com.norsarix.brain_trainers.ui.screens.matrix.MatrixActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.ui.screens.settings.SettingsActivity
import com.norsarix.brain_trainers.utils.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launcherStartsMainActivityWithTheTrainers() {
        val activity = launchMain()
        assertTrue(app is MainApplication)
        // Launching must log activation and the start of both ad SDKs exactly once each.
        assertEquals(1, logged("activate"))
        assertEquals(1, logged("Admob ads initialized"))
        assertEquals(1, logged("Yandex ads initialized"))

        val list = activity.findViewById<RecyclerView>(R.id.rv_trainers)
        // One row per enum constant, in declaration order. Each row shows the title, the skills
        // joined one per line and the icon resource.
        assertEquals(TrainerType.values().size, list.adapter!!.itemCount)
        TrainerType.values().forEachIndexed { i, type ->
            val row = list.itemAt(i)
            assertEquals(app.getString(type.title), row.findViewById<TextView>(R.id.txt_name).text.toString())
            assertEquals(type.skills.joinToString("\n") { app.getString(it) },
                row.findViewById<TextView>(R.id.txt_description).text.toString())
            assertEquals(type.icon, shadowOf(row.findViewById<android.widget.ImageView>(R.id.img_icon).drawable).createdFromResId)
        }
    }

    @Test
    fun tappingATrainerOpensItsResultsAndBackTwiceLeaves() {
        val activity = launchMain()
        // Row 2 is ARITHMETIC because rows follow the enum's order; the type travels as a
        // serializable extra under param_type.
        activity.findViewById<RecyclerView>(R.id.rv_trainers).itemAt(2).performClick()
        val intent = nextStarted()
        assertEquals(ResultsActivity::class.java.name, intent.component!!.className)
        assertEquals(TrainerType.ARITHMETIC, intent.getSerializableExtra("param_type"))

        // The first back press only shows the exit toast and keeps the activity; the second one
        // finishes it.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.message_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerOpensEachScreenAndCloses() {
        val activity = launchMain()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Maps each drawer item to what it must start: null for nothing, a class for a plain
        // screen, or the TrainerType expected in the param_type extra.
        val screens = mapOf(
            R.id.nav_home to null, R.id.nav_settings to SettingsActivity::class.java,
            R.id.nav_matrix to TrainerType.MATRIX, R.id.nav_schulte to TrainerType.SCHULTE_TABLE,
            R.id.nav_arithmetic to TrainerType.ARITHMETIC, R.id.nav_extra_number to TrainerType.EXTRA_NUMBER,
            R.id.nav_double to TrainerType.DOUBLE
        )
        screens.forEach { (id, screen) ->
            drawer.openDrawer(GravityCompat.START, false)
            // Every listed item must be reported as handled.
            assertTrue(activity.onNavigationItemSelected(menu.findItem(id)))
            // The closing slide runs on draws: let it finish as the next frame would.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            drawer.computeScroll()
            idle()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            // Reading the next started activity removes it from the queue, so each pass sees only
            // what its own item started.
            val intent = shadowOf(app).nextStartedActivity
            when (screen) {
                // Home is the screen that is open already.
                null -> assertNull(intent)
                is TrainerType -> assertEquals(screen, intent.getSerializableExtra("param_type"))
                else -> assertEquals((screen as Class<*>).name, intent.component!!.className)
            }
        }
    }

    @Test
    fun soundsSettingIsStoredAndTrainersPlayOnlyWhenItIsOn() {
        // On a fresh test install, sounds start switched on.
        val settings = start(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        val switch = settings.findViewById<SwitchMaterial>(R.id.switch_sounds)
        assertTrue(switch.isChecked)

        val on = start(MatrixActivity::class.java, Intent(app, MatrixActivity::class.java))
        val pool = on.field<SoundPool>(BaseActivity::class.java, "soundPool")
        // After btn_remember, a cell with key set is tapped. The results test counts this as a
        // right answer, and here it must play the ok sound.
        on.findViewById<View>(R.id.btn_remember).performClick()
        idle()
        val list = on.findViewById<RecyclerView>(R.id.rv_matrix)
        val cells = (list.adapter as com.norsarix.brain_trainers.ui.screens.matrix.MatrixAdapter).data
        list.itemAt(cells.indexOfFirst { it.key }).performClick()
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.ok))

        // One click turns sounds off and writes that to localStorage. A newly started settings
        // screen must read the off state back.
        switch.performClick()
        assertFalse(MainApplication.injection.localStorage.isSounds)
        assertFalse(start(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
            .findViewById<SwitchMaterial>(R.id.switch_sounds).isChecked)
        val off = start(MatrixActivity::class.java, Intent(app, MatrixActivity::class.java))
        // A trainer started with sounds off holds no SoundPool at all.
        assertNull(off.field<SoundPool?>(BaseActivity::class.java, "soundPool"))
    }

    @Test
    fun loggerWritesAndReportsEventsAndErrorsThroughAppMetrica() {
        start(MatrixActivity::class.java, Intent(app, MatrixActivity::class.java))
        // Starting a trainer reports an event named after its TrainerType.
        assertEquals(1, logged("event: MATRIX"))
        Logger.d("plain message")
        // Debug messages are written with a parenthesised suffix after the text.
        assertTrue(ShadowLog.getLogs().any { it.type == android.util.Log.DEBUG && it.msg.startsWith("plain message (") })
        Logger.e(IllegalStateException("broken"))
        // An exception is passed on under the AppMetrica tag as "error: " plus its message, with
        // the throwable attached.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg == "error: broken" && it.throwable is IllegalStateException })
        // An error message is reported with the same call site that the log names.
        Logger.e("failed")
        // A string error is logged at ERROR level with a newline and "at " after the text. The
        // single call fails if more than one such line appears.
        val line = ShadowLog.getLogs().single { it.type == android.util.Log.ERROR && it.msg.startsWith("failed\nat ") }.msg
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { it.msg == "error: failed\n$line" })
    }
}
