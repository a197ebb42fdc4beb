/*
 * Pairs the nickname view, which supplies the typed text and receives the raw response string,
 * with a presenter that submits a nick.
 */
package com.belnofen.top.mine.UpdateNickNameMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface UpdateNickNameContract {
    interface View : IBaseView {
        fun setUserInfo(response: String)
        fun getText(): String

    }

    interface Presenter : IPresenter<View> {
        fun requestUserInfo(userName:String)
    }
}
