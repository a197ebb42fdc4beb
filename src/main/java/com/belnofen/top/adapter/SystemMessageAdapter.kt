/*
 * Binds system message rows from SystemMsg.DataBeanX.DataBean: title, date and content text, plus
 * a notice icon with rounded corners.
 */
package com.belnofen.top.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.SystemMsg
import com.belnofen.top.util.GlideUtil

class SystemMessageAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.system_message_item_layout) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        fillSystemMessageItem(holder, item as SystemMsg.DataBeanX.DataBean)
    }

    protected fun fillSystemMessageItem(holder: BaseViewHolder?, bean: SystemMsg.DataBeanX.DataBean?) {
        // Non-null assertion: a null bean throws before any view is set.
        bean!!
        holder?.setText(R.id.system_msg_title, bean.title)
        // The icon is a local resource rather than a field of the bean, so it is the same on every
        // row.
        GlideUtil.loadFilletImage(mContext, R.mipmap.my_comments_notice,holder?.getView<ImageView>(R.id.system_msg_iv))
        holder?.setText(R.id.system_msg_time, bean.date)
        holder?.setText(R.id.system_msg_new_title, bean.content)
    }
}
