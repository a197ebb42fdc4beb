/*
 * Pairs an about-page presenter request with a view callback that receives the raw response
 * string.
 */
package com.belnofen.top.mine.AboutMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * 描述:关于我们
 */
interface AboutContact {
    interface Presenter : IPresenter<View> {

        fun requestAboutInfo()
    }

    interface View : IBaseView {
        fun setAboutPageInfo(response: String)

    }
}
