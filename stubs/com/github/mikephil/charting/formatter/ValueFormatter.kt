// Stand-in for MPAndroidChart's ValueFormatter, which no registry here serves.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

abstract class ValueFormatter {
    open fun getAxisLabel(value: Float, axis: AxisBase): String = value.toString()
}
