/*
 * Declares the MVP contract for a project detail screen. The Presenter takes ids and query values
 * and starts the requests. The View gets each response back as a raw string, through one callback
 * per request.
 */
package com.belnofen.top.project.ProjectDetailMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface ProjectDetailContract{

    interface View : IBaseView {
        fun setProjectToday(response: String)
        fun setProjectInfo(response: String)
        fun setProjectMoreInfo(response: String)
        fun setKLine(response: String)
        fun getCollect(response: String)
        fun resultShareTask(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectList(id: String)
        fun requestProjectToday(id: String)
        fun getKLineData(coin:String,interval:String,limit:String)
        fun requestCollect(id: String, status: String, state: String)
        fun requestShareTask(id: String, type: String)
        fun loadMoreData()

    }
}
