package com.belnofen.top.market.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter

/**
 * 市场柱状图: the count above each bar, as a whole number.
 */
class NumberBarChartFormatter : IValueFormatter {

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int): String = Math.round(value).toString()
}
