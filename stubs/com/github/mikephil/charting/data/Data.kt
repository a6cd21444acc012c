// Stand-in for MPAndroidChart's chart data (com.github.mikephil.charting.data), which no registry
// here serves, with only the members that ScoresChartView calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    var lineWidth = 1f
    var axisDependency = YAxis.AxisDependency.LEFT
    var color = Color.BLUE
    var highLightColor = Color.BLACK
    var fillColor = Color.BLUE
    var drawCircles = true
        private set

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    // This stand-in draws no circle holes, values, fills or highlight lines.
    fun setDrawCircleHole(enabled: Boolean) {}

    fun setDrawValues(enabled: Boolean) {}

    fun setDrawFilled(enabled: Boolean) {}

    fun setCircleColors(colors: List<Int>) {}

    fun enableDashedHighlightLine(lineLength: Float, spaceLength: Float, phase: Float) {}
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()
}
