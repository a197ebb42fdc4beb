/*
 * Fills tvContent in the inflated layout from refreshContent's entry, and getOffset places the
 * view relative to the highlighted point.
 */
package com.belnofen.top.market.chart

import android.content.Context
import android.support.annotation.LayoutRes
import android.widget.TextView
import com.belnofen.top.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat

/**
 * K线图 marker: shows the highlighted entry's value, centred above the point.
 */
class MyMarkerView(context: Context, @LayoutRes layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val mFormat = DecimalFormat("###,###,##0.########")
    /**
     * One offset object is reused and rewritten on each call, so nothing is allocated per draw.
     */
    private val mOffset = MPPointF()

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Grouped, with up to eight optional decimals: y 1234.5 shows as 1,234.5.
        tvContent.text = if (e == null) "" else mFormat.format(e.y.toDouble())
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // For a 100 by 40 marker the offset is (-50, -40).
        mOffset.x = -(width / 2f)
        mOffset.y = -height.toFloat()
        return mOffset
    }
}
