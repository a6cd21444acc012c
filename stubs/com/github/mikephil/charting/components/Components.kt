// Stand-in for MPAndroidChart's chart components (com.github.mikephil.charting.components), which
// no registry here serves: the axes, description, legend and marker, with only the members that
// ScoresChartView calls.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    /** null until set: the chart then starts at its lowest value. */
    var axisMinimum: Float? = null
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP

    // This stand-in draws no axis labels.
    fun setDrawLabels(enabled: Boolean) {}
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

/**
 * A view shown over a chosen entry, inflated from its layout.
 */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    var chartView: LineChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    open fun refreshContent(entry: Entry, highlight: Highlight) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)
}
