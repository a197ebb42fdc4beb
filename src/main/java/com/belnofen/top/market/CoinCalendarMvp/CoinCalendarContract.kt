/*
 * Declares the view and presenter pair for a paged new-coin list, requested by page, size and
 * type.
 */
package com.belnofen.top.market.CoinCalendarMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface CoinCalendarContract {

    interface View: IBaseView{
        fun setNewCoin(response: String)
    }

    interface Presenter: IPresenter<View> {
        fun requestNewCoinList(page:Int,size:Int,type:String)
    }
}
