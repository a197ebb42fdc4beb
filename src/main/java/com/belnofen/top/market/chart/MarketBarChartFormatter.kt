package com.belnofen.top.market.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * 市场柱状图 x 轴: the x value is the bar index, so the label is the rate text at that index of [labels].
 */
class MarketBarChartFormatter(private val labels: ArrayList<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = labels.getOrNull(value.toInt()) ?: ""
}
