/*
 * Pairs a view that takes raw hot-item JSON and exposes the typed query with a presenter that
 * requests hot items.
 */
package com.belnofen.top.home.SearchMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * @describe 搜索
 */
interface SearchContract {
    interface View : IBaseView {
        fun setSearchPageHotInfo(response: String)
        fun getSerrchWhat(): String
    }

    interface Presenter : IPresenter<View> {
        fun requestSearchPageHotInfo()
    }
}
