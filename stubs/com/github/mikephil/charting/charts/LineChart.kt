// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry here
// serves. It keeps only what ScoresChartView calls and draws its data sets plainly: each one as a
// line in its colour, from the left axis minimum at the bottom, or the no-data text without data.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = Description()
    val legend = Legend()

    var isTouchEnabled = true
    var isDragEnabled = true
    var isScaleEnabled = true
    /**
     * This stub only stores the touch, drag and scale flags and the marker. It handles no gestures
     * and never draws the marker, whereas MPAndroidChart's LineChart supports touch, dragging,
     * scaling and highlight markers.
     */
    var marker: MarkerView? = null

    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private var drawGridBackground = true
    private var noDataText = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setNoDataText(text: String) {
        noDataText = text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawGridBackground) canvas.drawColor(Color.rgb(240, 240, 240))
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        if (sets.isEmpty()) {
            paint.style = Paint.Style.FILL
            paint.color = Color.DKGRAY
            paint.textSize = 14 * density
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        val entries = sets.flatMap { it.entries }
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = axisLeft.axisMinimum ?: entries.minOf { it.y }
        val maxY = maxOf(entries.maxOf { it.y }, minY + 1f)
        val pad = 8 * density
        fun px(x: Float) = pad + (if (maxX > minX) (x - minX) / (maxX - minX) else 0.5f) * (width - 2 * pad)
        fun py(y: Float) = height - pad - (y - minY) / (maxY - minY) * (height - 2 * pad)
        sets.forEach { set ->
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
            if (set.drawCircles) set.entries.forEach { canvas.drawCircle(px(it.x), py(it.y), 3 * density, paint) }
        }
    }
}
