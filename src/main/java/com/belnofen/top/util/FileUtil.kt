package com.belnofen.top.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object FileUtil {

    /**
     * Draws the view as it is laid out into a new bitmap. Returns null when the view has no size yet.
     */
    fun getCutViewBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
