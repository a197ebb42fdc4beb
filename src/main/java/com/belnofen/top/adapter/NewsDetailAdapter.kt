/*
 * Declares a row adapter for FeedbackStatus items on news_detail_comments_item_layout. convert
 * hands each row to bindFeedbackStatus, whose body sets no views, so each row shows the layout as
 * inflated.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.FeedbackStatus

class NewsDetailAdapter : BaseQuickAdapter<FeedbackStatus , BaseViewHolder>(R.layout.news_detail_comments_item_layout) {
    override fun convert(helper: BaseViewHolder?, item: FeedbackStatus?) {
        bindFeedbackStatus(helper,item)
    }
    protected fun bindFeedbackStatus(holder: BaseViewHolder?, status: FeedbackStatus?) {

    }
}
