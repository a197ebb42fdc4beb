/*
 * Pairs a presenter that requests share and follow data with a view that receives each result as a
 * raw string.
 */
package com.belnofen.top.home.WebMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface WebContract {

    interface Presenter : IPresenter<View> {
        fun requestShare()
        fun requestFollowResult()
    }

    interface View : IBaseView {
        fun setFollowInfo(response: String)

        fun share(response: String)
    }
}
