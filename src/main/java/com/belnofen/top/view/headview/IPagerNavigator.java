package com.belnofen.top.view.headview;

/** What a MagicIndicator holds and forwards the pager's events to. */
public interface IPagerNavigator {
    /** Called once the navigator is set on a MagicIndicator; builds its content. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
