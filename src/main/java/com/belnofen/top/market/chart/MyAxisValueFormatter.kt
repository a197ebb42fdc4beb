package com.belnofen.top.market.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.DecimalFormat

/**
 * K线图 y 轴: the price, with at least two and at most four decimals.
 */
class MyAxisValueFormatter : IAxisValueFormatter {

    private val mFormat = DecimalFormat("###,###,##0.00##")

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = mFormat.format(value.toDouble())
}
