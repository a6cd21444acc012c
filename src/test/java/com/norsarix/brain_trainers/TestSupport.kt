package com.norsarix.brain_trainers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsarix.brain_trainers.models.GameParams
import com.norsarix.brain_trainers.ui.screens.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Runs what the main looper has queued. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts an activity with the intent that the app itself sent. */
fun <T : Activity> start(type: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }

/** The intent that the app started last, as Android would deliver it. */
fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Starts the app through the manifest's launcher intent. */
fun launchMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    return start(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

fun RecyclerView.itemAt(position: Int): View {
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1080, measuredHeight)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun logged(text: String) = ShadowLog.getLogs().count { it.msg.contains(text) }

/** The params a finished trainer returned with its result. */
fun Activity.returnedParams() = shadowOf(this).resultIntent.getSerializableExtra("param_game_params") as GameParams

@Suppress("UNCHECKED_CAST")
fun <T> Any.field(owner: Class<*>, name: String): T = owner.getDeclaredField(name).also { it.isAccessible = true }.get(this) as T
