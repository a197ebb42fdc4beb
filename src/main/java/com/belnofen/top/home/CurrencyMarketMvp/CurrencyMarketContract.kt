/*
 * Pairs the market view, which receives each reply as a raw JSON string, with a presenter that
 * requests one page by status code, page and size.
 */
package com.belnofen.top.home.CurrencyMarketMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * mvp  协议类
 */
interface CurrencyMarketContract {
    interface View : IBaseView{

        fun setCurrencyMarketInfo(response: String)
        fun setMoreInfo(): String

    }


    interface Presenter : IPresenter<View> {
        fun requestCurrencyMarketList(status: String, page:Int, size:Int)// status:币种状态（0：降序，1:升序，2:涨幅降序，3：涨幅升序）page:页码 size:分页大小
        fun loadMoreData()

    }
}
