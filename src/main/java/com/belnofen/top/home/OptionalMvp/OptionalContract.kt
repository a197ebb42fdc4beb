package com.belnofen.top.home.OptionalMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface OptionalContract {
    interface View : IBaseView {
        fun setOptionalPageInfo(response: String)
        fun getRemoveResult(response: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * size is the page length and status the sort type; both are sent as given.
         */
        fun requestOptionalPageList(page: Int, size: String, status: String)
        fun removeOptionalPageListItem(id: String, status: String)
    }
}
