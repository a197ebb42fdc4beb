/*
 * Defines the login screen's MVP contract. The view exposes the current phone, code and invite
 * text and accepts raw responses for code sending and login.
 */
package com.belnofen.top.home.LoginMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface LoginContract {
    interface View : IBaseView {
        val phoneNumer: String
        val yzmCode: String
        val inviteCode: String

        fun setVerificationCode(response: String)
        fun setLoginInfo(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestVerificationCode(telephone: String)
        fun requestLogin(telephone: String, yzcode: String)
    }
}
