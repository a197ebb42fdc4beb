/*
 * Pairs a project-review view, which receives a raw response string, with a presenter that
 * requests a page by price and gain.
 */
package com.belnofen.top.home.message.ProjectReviewMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 *项目公式
 *
 * @name ProjectReview
 */

interface ProjectReviewContract {
    interface View : IBaseView {
        fun setProjectReviewPageInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectReviewPageList(page: Int, price: String, gain: String)
    }
}
