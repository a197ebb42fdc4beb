/*
 * Declares the push-screen MVP contract: the view receives page info as a raw response string, and
 * the presenter takes a user id to fetch that info or to send an options status string.
 */
package com.belnofen.top.mine.PushManagementMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface PushManagementContract {
    interface View : IBaseView {
        fun setPushManagementPageInfo(response : String)   //设置推送管理页面信息
    }
    /**
     * Presenter 层
     */
    interface Presenter : IPresenter<PushManagementContract.View> {
        fun requestPushManagementInfo(userId : String) //请求推送管理页面请求
        fun requestPushStatus(userId : String, status : String) //推送各个选项状态
    }

}
