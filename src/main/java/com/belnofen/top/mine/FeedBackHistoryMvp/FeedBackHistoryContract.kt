/*
 * Pairs a paged feedback-history request (url, page, size) with a view callback that receives the
 * raw response string.
 */
package com.belnofen.top.mine.FeedBackHistoryMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface FeedBackHistoryContract {
    interface Presenter : IPresenter<View> {

        fun requestFeedBackHistoryInfo(url:String,page:Int,size:Int)
    }

    interface View : IBaseView {
        fun setFeedBackHistoryInfo(response: String)

    }
}
