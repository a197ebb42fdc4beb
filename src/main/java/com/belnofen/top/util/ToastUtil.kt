/*
 * Shows short or long toasts from text or from a string resource. The one-argument form uses the
 * application context, so the caller needs no context of its own.
 */
package com.belnofen.top.util

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast
import com.belnofen.top.OneTopApplication

/**
 * Toast 工具类
 */
class ToastUtil {
    companion object {
        fun showShort(msg: String) {
            // OneTopApplication must already be set up when this is called.
            showShort(OneTopApplication.getContext(), msg)
        }

        fun showShort(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        fun showShort(context: Context, @StringRes resId: Int) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }

        fun showLong(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
