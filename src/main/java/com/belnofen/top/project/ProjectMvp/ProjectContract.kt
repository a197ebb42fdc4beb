/*
 * Declares the view and presenter pair for the project screen. The presenter issues requests, and
 * each raw response string goes back to one view callback.
 */
package com.belnofen.top.project.ProjectMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface ProjectContract{
    interface View : IBaseView {
        fun setProjectInfo(response: String)

        fun setProjectMoreInfo(response: String)

        fun setBannerInfo(response:String)
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectList()

        fun loadMoreData()

        fun getbannerList()

    }
}
