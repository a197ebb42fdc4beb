/*
 * Declares the money-flow contract: the presenter requests a paged, status-filtered list, and the
 * view receives either the raw response or an empty-data page.
 */
package com.belnofen.top.market.MoneyFlowsMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface MoneyFlowsContract{

    interface View : IBaseView {
        // 设置市场资金流入流出的page币对
        fun setMoneyFlows(response: String)
        // 显示服务器返回空数据的错误页面
        fun showEmpty()

    }
    interface  Presenter : IPresenter<View>{
        // 请求资金流入流出
        fun requestMoneyFlows(page: Int, size: Int,status:String)
    }
}
