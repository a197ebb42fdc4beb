/*
 * Implements the presenter side of the web contract on top of the shared base presenter type.
 */
package com.belnofen.top.home.WebMvp

import com.hazz.kotlinmvp.base.BasePresenter

class WebPresenter : BasePresenter<WebContract.View>(), WebContract.Presenter {

    override fun requestFollowResult() {
        TODO("not implemented")
    }

    override fun requestShare() {
        TODO("not implemented")
    }

}
