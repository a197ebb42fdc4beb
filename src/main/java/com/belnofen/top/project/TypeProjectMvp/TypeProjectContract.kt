/*
 * Matches the focus contract, except that the presenter's list request also takes a state string
 * along with page and size.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface TypeProjectContract{
    interface View: IBaseView {
        fun setProjectInfo(response: String)
        fun setProjectMoreInfo(response: String)
    }
    interface Presenter: IPresenter<View> {
        fun requestProjectList(page: Int, size: Int, state: String)
        fun loadMoreData()
    }
}
