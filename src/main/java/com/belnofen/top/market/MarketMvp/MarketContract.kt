/*
 * Declares the market page contract: the presenter requests a paged currency list or a 24-hour
 * chart, and the view receives each as a raw response string.
 */
package com.belnofen.top.market.MarketMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * 市场页面
 */
interface MarketContract{

    // 调用VIEW层
    interface View : IBaseView {
        // 设置市场默认列表
        fun setMarketPageInfo(response: String)
        // 市场-24小时流通量
        fun setMarketHistogram(response: String)
    }
    interface  Presenter : IPresenter<View>{
        // 请求市场页面
        fun requestMarketTop(status: String,page:Int,size:Int)
        // 请求市场-24小时流通量
        fun requsetMarketHistogram()
    }
}
