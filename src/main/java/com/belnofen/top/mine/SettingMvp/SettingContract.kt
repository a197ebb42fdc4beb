/*
 * Declares the settings MVP contract: the presenter fetches version info with no arguments, and
 * the view gets it back as a raw response string.
 */
package com.belnofen.top.mine.SettingMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface SettingContract {
    interface View : IBaseView {
        fun setUpdateInfo(response : String)   //设置版本更新信息
    }
    /**
     * Presenter 层
     */
    interface Presenter : IPresenter<SettingContract.View> {
        fun requestSettingUpdateInfo() //请求版本更新信息

    }

}
