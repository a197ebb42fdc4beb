/*
 * Connects the task-center screen and its presenter: requestTaskCenterInfo triggers a fetch whose
 * raw response string reaches setTaskCenterInfo.
 */
package com.belnofen.top.mine.TaskCenterMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface TaskCenterContract {

    interface Presenter : IPresenter<View> {
        fun requestTaskCenterInfo()
    }

    interface View : IBaseView {
        fun setTaskCenterInfo(response: String)
    }
}
