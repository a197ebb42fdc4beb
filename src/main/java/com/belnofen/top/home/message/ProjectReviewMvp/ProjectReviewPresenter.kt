/*
 * Presenter bound to ProjectReviewContract.View that carries the page request the contract
 * declares.
 */
package com.belnofen.top.home.message.ProjectReviewMvp

import com.hazz.kotlinmvp.base.BasePresenter

class ProjectReviewPresenter : BasePresenter<ProjectReviewContract.View>(), ProjectReviewContract.Presenter {
    override fun requestProjectReviewPageList(page: Int, price: String, gain: String) {
        TODO("not implemented")
    }

}
