package com.belnofen.top.market.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * K线图 x 轴: the x value is the row index, so the label is the time at that index of [labels].
 */
class TimeValueFormatter(private val labels: ArrayList<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = labels.getOrNull(value.toInt()) ?: ""
}
