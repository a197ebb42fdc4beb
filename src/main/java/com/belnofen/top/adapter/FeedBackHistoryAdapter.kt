/*
 * Binds one entry of the feedback history list. convert casts the item to
 * FeedBackHistoryBean.DataBeanX.DataBean. bindFeedBackHistoryItem picks a Chinese title and an
 * icon from the numeric type, then fills the date and message text.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.FeedBackHistoryBean
import com.belnofen.top.util.GlideUtil

class FeedBackHistoryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.feedback_history_item_layout) {

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindFeedBackHistoryItem(holder, item as FeedBackHistoryBean.DataBeanX.DataBean?)
    }

    protected fun bindFeedBackHistoryItem(holder: BaseViewHolder?, bean: FeedBackHistoryBean.DataBeanX.DataBean?) {
        // A null bean throws here before anything is bound. Only types 1, 2 and 3 set the title
        // and icon; for any other value those two views are left as they were, while the date and
        // text are still filled.
        when (bean!!.type) {
            //   1 产品建议 2 账号问题 3 其他问题
            1 -> {
                holder?.setText(R.id.history_title,"产品建议")
               GlideUtil.loadImage(mContext,R.mipmap.history_chan,holder?.getView(R.id.system_msg_iv))
            }
            2 -> {
                holder?.setText(R.id.history_title,"账号问题")
               GlideUtil.loadImage(mContext,R.mipmap.history_admin,holder?.getView(R.id.system_msg_iv))
            }
            3 -> {
                holder?.setText(R.id.history_title,"其他问题")
               GlideUtil.loadImage(mContext,R.mipmap.history_tec,holder?.getView(R.id.system_msg_iv))
            }
        }
        holder?.setText(R.id.history_time,bean.date)
        holder?.setText(R.id.history_dis,bean.text)
    }
}
