/*
 * A dialog that shows only a ProgressBar in the given theme; touching outside does not close it,
 * but back can.
 */
package com.belnofen.top.view;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.widget.ProgressBar;

/** Loading dialog: a spinning ProgressBar. */
public class CustomDialog extends android.app.Dialog {
    public CustomDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
