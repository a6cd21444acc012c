/*
 * Wraps a line chart with a progress bar and a no-data label, plotting scores in list order.
 * Callers toggle setLoading while fetching, then call show, which stores the list, builds points
 * whose x is the position and y the score, and configures the chart. The inner marker and
 * formatter read that stored list back by x index to find timestamps.
 */
package com.norsarix.brain_trainers.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.norsarix.brain_trainers.R
import com.norsarix.brain_trainers.models.ScoreValue
import java.text.SimpleDateFormat
import java.util.Locale

class ScoresChartView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

  private val mediumGreen: Int = resources.getColor(R.color.medium_green)
  private val blue: Int = resources.getColor(R.color.purple_500)
  private val black: Int = resources.getColor(R.color.black)
  private val red: Int = resources.getColor(R.color.red)
  private val chartMarkerText: String = context.getString(R.string.label_scores)

  /**
   * Replaced on each show call; the inner classes look up entries here by index, so before show
   * they find no dates.
   */
  private var scores: List<ScoreValue> = emptyList()

  private val chart: LineChart
  private val progressBar: ProgressBar
  private val txtNoData: TextView

  init {
    // Attaches the layout to this view, which is why the findViewById calls below can find its
    // children.
    inflate(context, R.layout.view_scores_chart, this)

    chart = findViewById(R.id.chart)
    progressBar = findViewById(R.id.progress_bar)
    txtNoData = findViewById(R.id.txt_no_data)
  }

  fun setLoading(isLoading: Boolean) {
    progressBar.isVisible = isLoading
    // Only hides the label; turning loading off leaves it hidden until show decides.
    if (isLoading) txtNoData.isVisible = false
  }

  fun show(scores: List<ScoreValue>) {
    this.scores = scores
    val data = toLineData(scores)

    // The label is visible only for an empty list, which also gets the chart's own no-data text.
    txtNoData.isGone = scores.isNotEmpty()

    with(chart) {
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      axisRight.isEnabled = false

      // X values are only list positions, so no labels are drawn for them.
      xAxis.setDrawLabels(false)
      axisLeft.axisMinimum = 0f

      // Set description
      description.isEnabled = false
      // Set legend
      legend.isEnabled = false

      // Set chart
      setDrawGridBackground(false)
      // Enable touch gestures
      isTouchEnabled = true
      setDrawGridBackground(false)
      // Disable dragging
      isDragEnabled = false
      // Disable scaling
      isScaleEnabled = false
      setNoDataText(context.getString(R.string.label_no_data))

      // Set custom marker view
      val markerView = ChartMarkerView(context, R.layout.view_chart_marker, "dd MMM yyyy HH:mm")
      markerView.chartView = chart
      // The chart reference lets the library keep the marker within the chart bounds.
      chart.marker = markerView

      chart.data = data
      chart.postInvalidate()
    }
  }

  /**
   * Example: scores 12 then 30 become the points (0, 12) and (1, 30).
   */
  private fun toLineData(scoreValues: List<ScoreValue>): LineData {
    val data: ArrayList<Entry> = ArrayList()

    scoreValues.forEachIndexed { index, scoreValue ->
      data.add(Entry(index.toFloat(), scoreValue.score.toFloat()))
    }

    val lineDataSet = LineDataSet(data, "").apply {
      mode = LineDataSet.Mode.LINEAR
      lineWidth = 1.8f
      setDrawCircles(true)
      setDrawCircleHole(true)
      setDrawValues(false)
      // Highlight line is dashed: 10 on, 5 off, starting at phase 0.
      enableDashedHighlightLine(10f, 5f, 0f)
      setDrawFilled(true)
      axisDependency = YAxis.AxisDependency.LEFT
      color = mediumGreen
      highLightColor = black
      fillColor = mediumGreen
      setCircleColors(listOf(mediumGreen))
    }

    return LineData(lineDataSet)
  }

  inner class ChartMarkerView(context: Context, layoutResource: Int, private val format: String) : MarkerView(context, layoutResource) {

    private val txtContent: TextView = findViewById(R.id.txt_content)
    private val txtDate: TextView = findViewById(R.id.txt_date)

    override fun refreshContent(entry: Entry, highlight: Highlight) {
      // A score of 42.0 shows as "42", while 42.5 keeps its fraction.
      val isWhole = entry.y == entry.y.toInt().toFloat()
      val text = if (isWhole) entry.y.toInt().toString() else entry.y.toString()
      // The x value is truncated to an index; an index outside the list gives an empty date.
      val date = scores.getOrNull(entry.x.toInt())?.timestamp?.let {
        SimpleDateFormat(format, Locale.getDefault()).format(it)
      } ?: ""

      // Points in this chart are plain Entry objects, so the score line stays visible.
      txtContent.isGone = entry is BarEntry

      txtContent.text = "$chartMarkerText: $text"
      txtDate.text = date

      super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
      // Centres the marker over the point and raises it by its height plus 40 px; width 200 and
      // height 80 give (-100, -120).
      return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 40)
    }

  }

  inner class DateValueFormatter(private val format: String) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
      // Truncation maps 2.7 to index 2; a missing index yields an empty label.
      return scores.getOrNull(value.toInt())?.let {
        SimpleDateFormat(format, Locale.getDefault()).format(it.timestamp)
      } ?: ""
    }

  }

}
