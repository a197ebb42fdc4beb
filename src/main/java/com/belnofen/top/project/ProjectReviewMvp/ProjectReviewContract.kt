/*
 * Contract for the project review screen: the presenter loads comments, posts comments and sets
 * likes, and the view receives each raw response string.
 */
package com.belnofen.top.project.ProjectReviewMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.belnofen.top.entity.CommentConfig

interface ProjectReviewContract{
    interface View : IBaseView {
        fun setProjectInfo(response: String)

        fun setProjectMoreInfo(response: String)

        fun setNewsComment(response: String)

        /**
         * The CommentConfig given to requestSendComment and the position given to requestLike come
         * back unchanged with their responses.
         */
        fun getCommentResult(response: String, commentConfig: CommentConfig)

        fun getLike(response: String, position: String)
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectList()

        fun loadMoreData()

        fun requestArticleComment(id: String, page: String, size: String, state: String)

        fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig)

        fun requestLike(id: String, status: String, state: String, position: String)
    }
}
