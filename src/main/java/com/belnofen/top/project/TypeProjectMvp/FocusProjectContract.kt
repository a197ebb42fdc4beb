/*
 * Pairs a view that receives paged project list responses as raw strings with a presenter that
 * requests them by page and size.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface FocusProjectContract{
    interface View: IBaseView {
        fun setProjectInfo(response: String)
        fun setProjectMoreInfo(response: String)
    }
    interface Presenter: IPresenter<View> {
        fun requestProjectList(page: Int, size: Int)
        fun loadMoreData()
    }
}
