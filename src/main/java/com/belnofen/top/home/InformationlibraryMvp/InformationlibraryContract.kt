/*
 * Declares the information library contract: the presenter requests banner data for a given size,
 * and the view receives the raw response.
 */
package com.belnofen.top.home.InformationlibraryMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface InformationlibraryContract {
    interface View : IBaseView {
        fun setInformationlibraryPageInfo(response: String)

    }

    interface Presenter : IPresenter<View> {
        fun requestInformationlibraryPageBanner(size: String)

    }
}
