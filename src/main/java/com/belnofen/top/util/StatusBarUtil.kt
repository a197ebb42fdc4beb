/*
 * Helps lay content out under a see-through status bar. One call turns the status bar icons dark;
 * the other pushes a view's content down by the status bar height, which is read from the
 * platform's status_bar_height dimension.
 */
package com.belnofen.top.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * The content is drawn under a transparent status bar (ImmersionBar); toolbars make room for it here.
 */
object StatusBarUtil {

    /** 状态栏黑色字体 */
    fun darkMode(activity: Activity) {
        // The light-status-bar flag exists from API 23; older versions keep the default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** 增加 View 的 paddingTop 和高度，使其不被状态栏遮住 */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBarHeight = getStatusBarHeight(context)
        val lp = view.layoutParams
        // Only a fixed height grows, because match_parent and wrap_content are negative. Each call
        // adds the status bar height again, so it should run once per view.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    private fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
