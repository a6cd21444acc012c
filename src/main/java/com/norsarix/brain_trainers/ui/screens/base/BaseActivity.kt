/*
 * Base screen for the app's activities: on create it picks an ad provider from the device's
 * default country, and it lets subclasses set up a toolbar and navigation drawer, run coroutines
 * and play sounds. Drawer menu taps start the settings, home or results screens, unless the
 * current activity is already of that screen's type. initToolbar looks up the toolbar,
 * drawer_layout and nav_view ids, so the activity's layout must already be set when it is called.
 * onDestroy cancels the UI scope and the single background job, and releases the sound pool.
 */
package com.norsarix.brain_trainers.ui.screens.base

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.norsarix.brain_trainers.MainApplication
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.injection.AppInjection
import com.norsarix.brain_trainers.models.ads.AdmobAds
import com.norsarix.brain_trainers.models.ads.Ads
import com.norsarix.brain_trainers.models.ads.YandexAds
import com.norsarix.brain_trainers.models.types.SoundType
import com.norsarix.brain_trainers.models.types.TrainerType
import com.norsarix.brain_trainers.ui.screens.main.MainActivity
import com.norsarix.brain_trainers.ui.screens.results.ResultsActivity
import com.norsarix.brain_trainers.ui.screens.settings.SettingsActivity
import com.norsarix.brain_trainers.utils.Logger

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Parent job of uiScope, so cancelling uiScope in onDestroy cancels every coroutine started by
     * runMainJob.
     */
    private val uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    /**
     * Latest job from runOneBackgroundJob, kept so the next call can cancel it.
     */
    private var oneBgJob: Job? = null

    protected val injection: AppInjection = MainApplication.injection

    private var soundPool: SoundPool? = null

    protected var ads: Ads? = null
    protected var toolbar: Toolbar? = null
    protected var drawer: DrawerLayout? = null

    private var imgNavAvatar: ImageView? = null
    private var txtNavName: TextView? = null
    private var txtNavEmail: TextView? = null
    private var cardNavAvatar: View? = null

    private companion object {

        // Countries served by Yandex ads instead of AdMob
        val RU_COUNTRIES = listOf("RU", "KZ", "BY")
    }

    // region Activity methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the default locale's region code: "KZ" gives YandexAds, while "US" or an empty code
        // gives AdmobAds.
        ads = if (RU_COUNTRIES.contains(Locale.getDefault().country)) {
            YandexAds(this)
        } else {
            AdmobAds(this)
        }
    }

    override fun onDestroy() {
        oneBgJob?.cancel()
        uiScope.cancel()
        // soundPool stays null when sounds are disabled, so release is skipped then.
        soundPool?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; normal back handling runs only when the drawer is
        // closed or absent.
        if (drawer?.isDrawerOpen(GravityCompat.START) == true) {
            drawer?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    // endregion Activity methods

    protected fun initToolbar(withBackButton: Boolean) {
        // With a back button, the toggle is built without the toolbar, so the up arrow keeps
        // calling onBackPressed, and the drawer is locked so it cannot be swiped open. Without
        // one, the toolbar must be found first so the toggle can take it.
        if (withBackButton) {
            initNavigationDrawer(false)
            initToolbar()
            drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            initToolbar()
            initNavigationDrawer(true)
        }
    }

    protected fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // When ActionBarDrawerToggle is later given this toolbar, it sets its own navigation
        // listener, which replaces this one and toggles the drawer instead.
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initNavigationDrawer(withToolbar: Boolean) {
        drawer = findViewById(R.id.drawer_layout)
        val toggle = if (withToolbar) {
            ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.action_open,
                R.string.action_close
            )
        } else {
            ActionBarDrawerToggle(
                this, drawer,
                R.string.action_open,
                R.string.action_close
            )
        }
        drawer?.addDrawerListener(toggle)
        // Makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState()
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView?.setNavigationItemSelectedListener(this)
    }

    protected fun runBackgroundJob(job: suspend () -> Unit) {
        // Runs on the IO pool in GlobalScope, outside this activity's lifecycle; post view work
        // through runMainJob.
        GlobalScope.launch(Dispatchers.IO) {
            job()
        }
    }

    // Cancels the previously started job before launching a new one
    protected fun runOneBackgroundJob(job: suspend CoroutineScope.() -> Unit) {
        // Cancellation is cooperative, so the previous job stops at its next suspension point, not
        // at once.
        oneBgJob?.cancel()
        oneBgJob = GlobalScope.launch(Dispatchers.IO) {
            job()
        }
    }

    protected fun runMainJob(job: () -> Unit) {
        // Runs on the main thread; once onDestroy cancels uiScope, calls that have not started yet
        // never run.
        uiScope.launch(Dispatchers.Main) {
            job()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_settings -> {
                // Type checks keep the current screen from being launched again; from
                // ResultsActivity, the trainer items only close the drawer.
                if (this !is SettingsActivity) {
                    SettingsActivity.launch(this)
                }
            }
            R.id.nav_home -> {
                if (this !is MainActivity) {
                    MainActivity.launch(this)
                }
            }

            R.id.nav_arithmetic -> {
                if (this !is ResultsActivity) {
                    ResultsActivity.launch(this, TrainerType.ARITHMETIC)
                }
            }


            R.id.nav_double -> {
                if (this !is ResultsActivity) {
                    ResultsActivity.launch(this, TrainerType.DOUBLE)
                }
            }

            R.id.nav_extra_number -> {
                if (this !is ResultsActivity) {
                    ResultsActivity.launch(this, TrainerType.EXTRA_NUMBER)
                }
            }


            R.id.nav_matrix -> {
                if (this !is ResultsActivity) {
                    ResultsActivity.launch(this, TrainerType.MATRIX)
                }
            }


            R.id.nav_schulte -> {
                if (this !is ResultsActivity) {
                    ResultsActivity.launch(this, TrainerType.SCHULTE_TABLE)
                }
            }
        }
        // Reached for every item, unknown ids included; returning true marks the item as handled.
        drawer?.closeDrawer(GravityCompat.START)
        return true
    }

    // region SOUND

    protected fun initSounds() {
        // With sounds off no pool is built, so playSound does nothing.
        if (injection.localStorage.isSounds) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(SoundType.values().size)
                .build()


            soundPool?.let { pool ->
                // Sample ids are assigned in load order starting at 1, matching SoundType ordinal + 1
                pool.setOnLoadCompleteListener { _, sampleId, status ->
                    if (sampleId == SoundType.START.ordinal + 1) {
                        playSound(SoundType.START)
                    }
                    Logger.d("onLoad = $pool, $sampleId, $status")
                }
                // Lets the volume keys change the music stream while this activity is shown.
                setVolumeControlStream(AudioManager.STREAM_MUSIC)

                // Samples load in values() order, so their ids equal ordinal + 1; loading any
                // other sample first would break that mapping.
                SoundType.values().forEach {
                    val soundId = soundPool?.load(this, it.sound, 1)
                    Logger.d("load = ${it.name} ($soundId)")
                }
            }
        }
    }

    protected fun playSound(soundType: SoundType) {
        // END plays at 0.2 and every other sound at 0.5 on both channels, with priority 1, no loop
        // and normal rate.
        val volume = if (soundType == SoundType.END) 0.2F else 0.5F
        soundPool?.play(soundType.ordinal + 1, volume, volume, 1, 0, 1F)

        Logger.d("play = ${soundType.name}")
    }

    // endregion SOUND
}
