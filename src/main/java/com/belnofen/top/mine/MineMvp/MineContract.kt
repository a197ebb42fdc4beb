/*
 * Pairs the mine page's view, which receives the raw member-info response string, with a presenter
 * that requests that response.
 */
package com.belnofen.top.mine.MineMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface MineContract {

    interface View : IBaseView {
        fun setMinePageInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestMineInfo()
    }
}
