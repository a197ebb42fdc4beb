/*
 * Binds the push-management presenter contract to BasePresenter, which supplies the view reference
 * and subscription helpers that SettingPresenter uses.
 */
package com.belnofen.top.mine.PushManagementMvp

import com.hazz.kotlinmvp.base.BasePresenter

class PushManagementPresenter : BasePresenter<PushManagementContract.View>() ,PushManagementContract.Presenter{
    override fun requestPushManagementInfo(userId: String) {

    }

    override fun requestPushStatus(userId: String, status: String) {

    }
}
