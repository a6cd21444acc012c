package com.norsarix.brain_trainers

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.norsarix.brain_trainers.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun launcherStartsMainActivityWithTheTrainers() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_trainers)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("Matrix", list.getChildAt(0).findViewById<TextView>(R.id.txt_name).text.toString())
    }
}
