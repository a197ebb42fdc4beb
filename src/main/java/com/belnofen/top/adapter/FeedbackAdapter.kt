/*
 * Draws one feedback-type button. convert casts the item to FeedbackStatus, and bindFeedbackStatus
 * sets the button text from title, then chooses the background and text colour from isCheck.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.FeedbackStatus

class FeedbackAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.feedback_item_layout) {
    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindFeedbackStatus(holder, item as FeedbackStatus?)
    }

    protected fun bindFeedbackStatus(holder: BaseViewHolder?, status: FeedbackStatus?) {
        holder?.setText(R.id.feed_back_item_btn, status?.title)
        // The look depends only on isCheck, so each branch sets the background and the text colour
        // together. A null status or a null isCheck throws here.
        if (status?.isCheck!!) {
            holder?.setBackgroundRes(R.id.feed_back_item_btn, R.drawable.feedback_type_press)
            holder?.setTextColor(R.id.feed_back_item_btn, mContext.resources.getColor(R.color.white))
        } else {
            holder?.setBackgroundRes(R.id.feed_back_item_btn, R.drawable.feedback_type_unpress)
            holder?.setTextColor(R.id.feed_back_item_btn, mContext.resources.getColor(R.color.main_gray_type))
        }
    }
}
