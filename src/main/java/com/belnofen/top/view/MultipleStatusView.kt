/*
 * Switches between the layout's own children and a lazily built empty-state TextView by setting
 * their visibility. The empty view is added as a child on first use and stays there, so switchTo
 * tells it apart by identity.
 */
package com.belnofen.top.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 多状态视图：子 View 是内容；showEmpty 把内容换成“暂无数据”，showContent 换回来
 */
class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val emptyView: TextView by lazy {
        TextView(context).apply {
            text = "暂无数据"
            gravity = Gravity.CENTER
            setTextColor(0xFF999999.toInt())
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showEmpty() {
        switchTo(emptyView)
    }

    fun showContent() {
        switchTo(null)
    }

    private fun switchTo(shown: View?) {
        val empty = emptyView
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // showContent passes null, which shows every child but the empty view; showEmpty shows
            // only the empty view.
            child.visibility = if ((shown == null && child !== empty) || child === shown) View.VISIBLE else View.GONE
        }
    }
}
