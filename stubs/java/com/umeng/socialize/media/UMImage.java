/* Stand-in for UMeng Share (com.umeng.socialize, not served by any registry): only the members the app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    /** "url", "bitmap" or "res": where the picture comes from. */
    public final String kind;
    public final String url;
    public final Bitmap bitmap;
    public final int resId;
    public UMImage thumb;

    private UMImage(String kind, String url, Bitmap bitmap, int resId) {
        this.kind = kind;
        this.url = url;
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this("url", url, null, 0);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this("bitmap", null, bitmap, 0);
    }

    public UMImage(Context context, int resId) {
        this("res", null, null, resId);
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
