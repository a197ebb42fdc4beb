/*
 * Builds a horizontal row of title views and one indicator from a CommonNavigatorAdapter when a
 * MagicIndicator attaches it, then keeps both in step with the pager. On selection each title is
 * told whether it is the selected one, and the indicator snaps under it. Scroll events pass the
 * title list, position and offset straight to the indicator. The adapter and adjust mode must be
 * set before attaching, because the row is built only then.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from the adapter with the adapter's indicator drawn over them. In adjust mode
 * the titles share the width equally, otherwise each wraps its content.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Built when the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching again discards the old row and title list, so repeated attaches don't stack
        // views.
        removeAllViews();
        titles.clear();
        titleContainer = new LinearLayout(getContext());
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // In adjust mode each title gets width 0 and weight 1, so four titles in a 400-wide
            // row take 100 each.
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        // Added after the title row, so the indicator fills the same area and is drawn on top of
        // the titles.
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with the first title selected and the indicator under it. With zero titles the
        // range check makes this do nothing.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPositionChanged(titles, position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= titles.size()) return;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onSelected();
            else title.onDeselected();
        }
        // Offset 0 puts the indicator exactly under the selected title.
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
