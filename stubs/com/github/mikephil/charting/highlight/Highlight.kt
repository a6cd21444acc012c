// Stand-in for MPAndroidChart's Highlight, which no registry here serves: the entry a marker shows.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float)
