/*
 * Defines the view callback that receives the raw reward-detail response and the presenter request
 * that takes a page number and a page size.
 */
package com.belnofen.top.mine.TaskCenterDetailMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

/**
 * 奖励明细
 */
interface TaskCenterDetailContract {

    interface View : IBaseView {
        fun setTaskCenterDetailInfo(response: String)
    }

    interface Presenter : IPresenter<TaskCenterDetailContract.View> {
        fun requestTaskCenterDetailInfo(page: Int, size: Int)
    }
}
