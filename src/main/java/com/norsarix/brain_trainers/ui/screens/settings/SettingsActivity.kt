/*
 * Settings screen for sound effects: it builds its layout and toolbar, ties one switch to the
 * stored sound flag, and starts a native ad when ads exist; other code opens it through launch.
 */
package com.norsarix.brain_trainers.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.switchmaterial.SwitchMaterial
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.ui.screens.base.BaseActivity

class SettingsActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Lazy, so the lookup runs only after setContentView in onCreate has inflated the layout.
     */
    private val switchSounds: SwitchMaterial by lazy { findViewById(R.id.switch_sounds) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initToolbar(true)
        initSettings()
        ads?.initNative()
    }

    private fun initSettings() {
        // The stored value is applied before the listener is attached, so this first assignment is
        // not written back.
        switchSounds.isChecked = injection.localStorage.isSounds
        switchSounds.setOnCheckedChangeListener { _, checked -> injection.localStorage.setSounds(checked) }
    }

}
