package com.belnofen.top.view.headview;

import android.view.View;

import java.util.List;

/** Drawn over a CommonNavigator's titles; must be a View. */
public interface IPagerIndicator {
    /** Show under titles[position], moved toward titles[position + 1] by offset (0..1). */
    void onPositionChanged(List<View> titles, int position, float offset);
}
