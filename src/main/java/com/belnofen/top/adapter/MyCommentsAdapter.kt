/*
 * Binds each ProjectReview into projectreview_item_layout. convert delegates to bindReview, which
 * loads two images through GlideUtil and copies four text fields into their views. Fields are read
 * with safe calls, so a null item is passed on as nulls instead of throwing here.
 */
package com.belnofen.top.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ProjectReview
import com.belnofen.top.util.GlideUtil

class MyCommentsAdapter : BaseQuickAdapter<ProjectReview, BaseViewHolder>(R.layout.projectreview_item_layout) {
    override fun convert(helper: BaseViewHolder?, item: ProjectReview?) {
        bindReview(helper,item)
    }
    protected fun bindReview(holder: BaseViewHolder?, review: ProjectReview?) {
        // The project image and the news image use different GlideUtil loaders and go into
        // separate image views.
        GlideUtil.loadcircularImage(mContext,review?.projectImgUrl,holder?.getView<ImageView>(R.id.my_comments_iv),true)
        GlideUtil.loadFilletImage(mContext,review?.newsIamgeUrl,holder?.getView<ImageView>(R.id.my_comments_new_dis_right_iv))
        holder?.setText(R.id.my_comments_title_two,review?.dis)
        holder?.setText(R.id.my_comments_time,review?.projectTime)
        holder?.setText(R.id.my_comments_new_dis,review?.newsTitleDis)
        holder?.setText(R.id.my_comments_new_title,review?.newsTitle)
    }
}
