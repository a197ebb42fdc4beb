/*
 * Defines the view and presenter contract for a report detail screen: the presenter's request
 * methods start network calls, and the view receives the raw response strings through its matching
 * callbacks.
 */
package com.belnofen.top.home.ReportDetailMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.belnofen.top.entity.CommentConfig

interface ReportContract {
    interface View : IBaseView {
        fun setReportDetailInfo(response: String)

        fun setMoreInfo(): String

        fun setNewsComment(response: String)

        /**
         * commentConfig is the same object passed to requestSendComment, handed back unchanged
         * with the response.
         */
        fun getCommentResult(response: String, commentConfig: CommentConfig)

        fun getCollect(response: String)

        /**
         * position is the value passed to requestLike, returned with the response.
         */
        fun getLike(response: String, position: String)

        fun resultShareTask(response: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestReportDetail(id: String, userId: String)

        fun loadMoreData()

        fun requestArticleComment(id: String, page: String, size: String, state: String)

        fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig)

        fun requestCollect(id: String, status: String, state: String)

        fun requestLike(id: String, status: String, state: String, position: String)

        fun requestShareTask(id: String, type: String)
    }
}
