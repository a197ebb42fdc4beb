/*
 * Pairs a view that takes one raw response string with a presenter that requests a page of that
 * info by page, pagination, size and state.
 */
package com.belnofen.top.mine.MyCollectionMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface ArticleAndPresentationContract {
    interface View : IBaseView {
        fun setArticleAndPresentationInfo(response: String)
    }

    interface Presenter : IPresenter<ArticleAndPresentationContract.View> {
        fun requestArticleAndPresentationInfo(page: Int, pagination: String,size: Int, state: String)
    }
}
