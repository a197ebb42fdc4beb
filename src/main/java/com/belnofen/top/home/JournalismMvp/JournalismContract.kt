/*
 * Pairs a presenter that fetches a journalism page by number and type with a view that receives
 * the raw response string.
 */
package com.belnofen.top.home.JournalismMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface JournalismContract {
    interface View : IBaseView {
        fun setJournalismPageInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestJournalismPageList(page: Int , type :String)
    }
}
