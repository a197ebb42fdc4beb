/*
 * Pairs a view that receives a raw system-message page response with a presenter that requests
 * pages by number and size.
 */
package com.belnofen.top.home.message.SystemMessageMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface SystemMessageContract {

    interface View: IBaseView{
        fun setSystemMessagePageInfo(response: String)
    }

    interface Presenter: IPresenter<View> {
        fun requestSystemMessagePageList(page: Int, size:Int)
    }
}
