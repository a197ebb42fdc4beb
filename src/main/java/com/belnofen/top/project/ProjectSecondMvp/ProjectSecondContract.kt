/*
 * Contract for the project detail screen: the presenter loads project info, posts comments, sends
 * a collect status and reports a share task. The view receives each raw response string.
 */
package com.belnofen.top.project.ProjectSecondMvp

interface ProjectSecondContract{
    interface View : com.hazz.kotlinmvp.base.IBaseView {
        fun setProjectInfo(response: String)

        fun setProjectMoreInfo(response: String)

        fun getCommentResult(response: String)

        fun getCollect(response: String)

        fun resultShareTask(response: String)
    }

    interface Presenter : com.hazz.kotlinmvp.base.IPresenter<ProjectSecondContract.View> {
        fun requestProjectList(id:String)

        fun loadMoreData()

        fun requestSendComment(id:String,comment:String,state:String)

        fun requestCollect(id:String,status:String,state:String)

        fun requestShareTask(id: String, type: String)
    }
}
