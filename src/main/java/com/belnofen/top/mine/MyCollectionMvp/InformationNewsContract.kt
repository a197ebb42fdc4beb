/*
 * Pairs a view that takes one raw response string with a presenter that requests info from a given
 * url by page, size and sort.
 */
package com.belnofen.top.mine.MyCollectionMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface InformationNewsContract {
    interface View : IBaseView {
        fun setArticleAndPresentationInfo(response: String)
    }

    interface Presenter : IPresenter<InformationNewsContract.View> {
        fun requestArticleAndPresentationInfo(url: String,page: Int, size: Int, sort: String
        )
    }
}
