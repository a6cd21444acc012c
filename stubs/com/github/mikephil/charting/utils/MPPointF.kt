// Stand-in for MPAndroidChart's MPPointF, which no registry here serves.
package com.github.mikephil.charting.utils

class MPPointF(val x: Float, val y: Float)
