/*
 * Pairs a reply-to-me view, which gets each page as a raw JSON string, with a presenter that
 * requests a page by number and size.
 */
package com.belnofen.top.home.message.ReplyToMeMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 *
 *回复我的
 *@name ReplyToMe
 *
 */

interface ReplyToMeContract {
    interface View : IBaseView {
        fun setReplyToMePageInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestReplyToMePageList(page: Int, size: Int)
    }
}
