/*
 * Pairs the member-info view, which receives the raw response string, with a presenter that
 * requests it.
 */
package com.belnofen.top.mine.UserinfoMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface UserinfoContract {
    interface View : IBaseView {
        fun setUserInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestUserInfo()
    }
}
