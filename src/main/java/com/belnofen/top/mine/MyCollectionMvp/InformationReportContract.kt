/*
 * Pairs a presenter that requests paged data by URL, page, size and sort, all as strings, with a
 * view that receives the raw response.
 */
package com.belnofen.top.mine.MyCollectionMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface InformationReportContract {

    interface  Presenter : IPresenter<View>{
        fun requestArticleAndPresentationInfo(url: String,page: String, size: String, sort: String)
    }

    interface  View : IBaseView {
        fun setArticleAndPresentationInfo(response: String)
    }
}
