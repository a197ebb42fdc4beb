package com.belnofen.top.view.headview;

/** One title of a CommonNavigator; must be a View. */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
