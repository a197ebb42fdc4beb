/*
 * Pairs a view that takes one raw page response string with a presenter that requests a page by
 * number and size.
 */
package com.belnofen.top.home.message.MyCommentsMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface IReleasedContract {

    interface View : IBaseView {
        fun setIReleasedPageInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestIReleasedPageList(page : Int, size: Int)
    }
}
