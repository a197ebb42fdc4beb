/*
 * Base for indicators. It stores the titles, position and offset that a navigator reports, then
 * redraws. Subclasses get the interpolation and dp helpers they draw with.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Keeps the titles and the position the indicator is drawn at. */
abstract class PagerIndicatorView extends View implements IPagerIndicator {
    List<View> titles;
    int position;
    float offset;

    PagerIndicatorView(Context context) {
        super(context);
    }

    @Override
    public void onPositionChanged(List<View> titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    /** False when there is no title at the position. */
    boolean hasTitle() {
        return titles != null && position >= 0 && position < titles.size();
    }

    View next() {
        // At the last title the next index is clamped to itself, so from and to are the same view
        // and any offset leaves the indicator in place.
        return titles.get(Math.min(position + 1, titles.size() - 1));
    }

    float lerp(float from, float to) {
        // Example: from 100 to 200 at offset 0.25 gives 125.
        return from + (to - from) * offset;
    }

    float center(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
