/*
 * Binds a ProjectReview into one row: the title and description, a circular project image, a
 * rounded news image, the time, and the news title and summary. It keeps no state and sets no
 * click handling, so every bind depends only on the item.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ProjectReview
import com.belnofen.top.util.GlideUtil

class ProjectReviewAdapter : BaseQuickAdapter<ProjectReview , BaseViewHolder>(R.layout.projectreview_item_layout2) {
    override fun convert(helper: BaseViewHolder?, item: ProjectReview?) {

        bindReview(helper, item)

    }

    protected fun bindReview(helper: BaseViewHolder?, review: ProjectReview?) {
        helper?.setText(R.id.project_review_title, review?.title)

        // The circular project image is loaded with true as its last argument, whereas the comment
        // adapter passes false for avatars.
        GlideUtil.loadcircularImage(mContext, review?.projectImgUrl,helper?.getView(R.id.project_review_iv),true)
        GlideUtil.loadFilletImage(mContext,review?.newsIamgeUrl,helper?.getView(R.id.project_review_new_dis_right_iv))
        helper?.setText(R.id.project_review_title_two, review?.dis)
        helper?.setText(R.id.project_review_time, review?.projectTime)
        helper?.setText(R.id.project_review_new_dis, review?.newsTitleDis)
        helper?.setText(R.id.project_review_new_title, review?.newsTitle)
    }

}
