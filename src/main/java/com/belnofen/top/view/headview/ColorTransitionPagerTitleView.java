package com.belnofen.top.view.headview;

import android.content.Context;

/** The title type the tab screens use; switches between normalColor and selectedColor. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
