/*
 * Declares the home screen's contract: the presenter requests page data, and the view receives
 * each response as a raw string.
 */
package com.belnofen.top.home.HomeMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface HomeContract {
    interface View : IBaseView {
        fun setHomePageInfo(response: String)
        fun setHomePageMoreInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestHomePageList()
        fun loadMoreData()
    }
}
