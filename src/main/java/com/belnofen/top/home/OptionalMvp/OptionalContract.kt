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
         * The implementation sends the second and third arguments as size and status.
         */
        fun requestOptionalPageList(page: Int, price: String, gain: String)
        fun removeOptionalPageListItem(id: String, status: String)
    }
}
