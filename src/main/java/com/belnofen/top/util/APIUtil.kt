package com.belnofen.top.util

import android.content.Context
import android.content.res.Resources

object APIUtil {

    /** dp to px, rounded. A null context falls back to the system display metrics. */
    fun dp2px(context: Context?, dpValue: Float): Int {
        return (dpValue * density(context) + 0.5f).toInt()
    }

    fun dip2px(context: Context?, dpValue: Double): Int {
        return dp2px(context, dpValue.toFloat())
    }

    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density
}
