/* Stand-in for Banner (com.youth.banner, not served by any registry): only the members the app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index of the clicked image. */
    void OnBannerClick(int position);
}
