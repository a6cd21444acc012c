/*
 * Exposes the sound flag on top of the shared preferences file; sound counts as on until switched
 * off.
 */
package com.norsarix.brain_trainers.data.local

import android.content.Context

class LocalStorage(context: Context) : BaseLocalStorage(context) {

    val isSounds: Boolean
        get() = get(PARAM_SOUNDS, true)

    fun setSounds(isOn: Boolean) {
        put(PARAM_SOUNDS, isOn)
    }

    companion object {

        private const val PARAM_SOUNDS = "sounds"

    }

}
