/*
 * Declares the view and presenter pair for a paged newsletter list, whose responses reach the view
 * as raw strings.
 */
package com.belnofen.top.home.NewsletterMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface NewsletterContract {
    interface View : IBaseView {
        fun setNewsletterInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestNewsletter(page: Int, size: Int, sort: String)
    }
}
