/*
 * Pairs a search-results view that receives a raw response string with a presenter that requests
 * pages of results.
 */
package com.belnofen.top.home.SearchResultMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * des:搜索结果页面契约类
 */
interface SearchResultContract {
    interface View : IBaseView {
        /**
         * 设置搜索结果数据
         */
        fun setSearchResultInfo(response: String)
    }

    /**
     * Callers pass the endpoint URL, so one presenter type serves several search tabs.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 请求搜索结果
         */
        fun requestSearchResult(page: Int, size: Int, intputText: String,url: String)
    }
}
