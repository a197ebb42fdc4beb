/*
 * Pairs the sign-in presenter, which fetches status and submits a sign-in, with the view that
 * receives each raw JSON response string.
 */
package com.belnofen.top.mine.SignMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * kotlinMvp
 * description:MvpContract
 */
interface SignContract {
    // present （控制器）

    interface Presenter : IPresenter<View> {

        fun querySign()
        fun sign()

    }

    // view (UI控制)

    interface View : IBaseView {

        fun querySignInfo(response: String)

        fun sign(response: String)

    }

}
