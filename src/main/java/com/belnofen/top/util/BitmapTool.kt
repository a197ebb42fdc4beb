/*
 * Scales and center-crops a bitmap to a square thumbnail 100 dp on each side, with dp2px giving
 * pixels for the context.
 */
package com.belnofen.top.util

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils

class BitmapTool {
    companion object {
        fun creatThumbnail(context: Context, image: Bitmap): Bitmap {
            return ThumbnailUtils.extractThumbnail(image, APIUtil.dp2px(context, 100f), APIUtil.dp2px(context, 100f))
        }
    }

}
