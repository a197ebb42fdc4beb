/*
 * Declares the presenter and view pair for the market hot list. The presenter either loads a first
 * page or loads more, each by page, size and status, and the view receives raw response strings in
 * matching callbacks.
 */
package com.belnofen.top.market.MarketHotMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface MarketHotContract {

    /**
     * Page and size are Int for the first load but String for loading more.
     */
    interface Presenter : IPresenter<MarketHotContract.View> {
        /**
         * 默认加载
         * */
        fun requestMarketHot(page: Int, size: Int, status: String)

        /**
         * 加载更多
         * */
        fun getMoreData(page: String, size: String, status: String)

    }

    interface View : IBaseView {

        /**
         * Unlike the two callbacks below, it carries no response data.
         */
        fun showEmpty()
        /**
         * 设置行情精品数据
         * @param response 返回的数据
         * */
        fun setMarketHotList(response: String)

        /**
         * 返回更多数据
         * @param response 返回的数据
         * */
        fun getMoreData(response: String)


    }
}
