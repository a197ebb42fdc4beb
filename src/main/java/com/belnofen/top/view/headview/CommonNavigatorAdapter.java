/*
 * Supplies a CommonNavigator's title count, each index's title view, and its indicator.
 */
package com.belnofen.top.view.headview;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
