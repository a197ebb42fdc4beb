/*
 * Declares the contract for an article detail screen. The Presenter side starts network requests
 * for the article, its comments, posting a comment, collect, like and a report's details. The View
 * side gets each raw response body as a String. ArticleDetailPresenter calls the matching View
 * method for each request.
 */
package com.belnofen.top.home.ArticleDetaiMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.belnofen.top.entity.CommentConfig

interface ArticleContract {
    interface Presenter : IPresenter<View> {
        /**
         * In ArticleDetailPresenter, id and source are always sent, and userId is added only when
         * it is non-empty.
         */
        fun requestArticleDetail(id: String, source: String, userId: String)
        /**
         * 请求更多数据
         */
        fun loadMoreData()

        /**
         * 评论列表
         */
        fun requestArticleComment(id: String, page: String, size: String, state: String)

        /**
         * 发表评论
         */
        fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig)

        /**
         * 收藏
         */
        fun requestCollect(id: String, status: String, state: String)

        /**
         * 点赞
         */
        fun requestLike(id: String, status: String, state: String,position:String)
        /**
         * The result is delivered to View.setReportDetailInfo.
         */
        fun requestReportDetail(id: String, userId: String)

    }

    /**
     * Callbacks receive the unparsed response body. The presenter skips them when no view is
     * attached.
     */
    interface View : IBaseView {
        /**
         * 访问网络成功后显示返回的结果
         */
        fun setArticleDetailInfo(response: String)

        /**
         * 暂无更多数据
         */
        fun setMoreInfo(): String

        /**
         * 评论详情
         */
        fun setNewsComment(response: String)

        /**
         * 发表评论结果
         */
        fun getCommentResult(response: String, commentConfig: CommentConfig)

        /**
         * 收藏
         */
        fun getCollect(response: String)

        /**
         * 点赞
         */
        fun getLike(response: String,position:String)
        /**
         * Receives the raw body returned by requestReportDetail.
         */
        fun setReportDetailInfo(response: String)
    }

}
