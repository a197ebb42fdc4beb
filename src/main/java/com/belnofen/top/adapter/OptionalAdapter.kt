/*
 * Binds each OptionBean.DataBeanX.DataBean into item_optional inside a BaseItemDraggableAdapter
 * that starts with no data. convert delegates to bindOptional, which shows the name and rate. It
 * then colours applies_tv and sets its icon from the sign of percentChange, in the same way as the
 * fund-flow list.
 */
package com.belnofen.top.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.OptionBean

/**
 * des:行情自选列表
 */
class OptionalAdapter : BaseItemDraggableAdapter<OptionBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_optional, null) {
    override fun convert(helper: BaseViewHolder?, item: OptionBean.DataBeanX.DataBean?) {
        bindOptional(helper, item)
    }

    protected fun bindOptional(holder: BaseViewHolder?, bean: OptionBean.DataBeanX.DataBean?) {
        // Both the item and its percentChange must be non-null; either assertion throws otherwise.
        bean!!
        holder?.setText(R.id.my_optional_tv, bean.name)
        // The rate is shown as the latest price through plain toString, with no formatting.
        holder?.setText(R.id.latest_price_tv, bean.rate.toString())
        // A minus sign anywhere marks a fall: "-0.50%" goes red with the fall icon, and anything
        // else, including "0.00%", goes green with the rise icon.
        val isDown: Boolean = bean.percentChange!!.contains("-")
        if (isDown) {
            holder?.setTextColor(R.id.applies_tv,mContext!!.resources.getColor(R.color.project_detail_red))
            val drawable = mContext!!.resources.getDrawable(R.mipmap.market_fall)
            // Bounds must be set for setCompoundDrawables to draw; starting them at (2, 2) trims
            // two pixels from the icon's width and height.
            drawable.setBounds(2, 2, drawable.minimumWidth, drawable.minimumHeight)
            holder?.getView<TextView>(R.id.applies_tv)?.setCompoundDrawables(drawable, null, null, null)
            holder?.setText(R.id.applies_tv, bean.percentChange!!)
        } else {
            val drawable = mContext!!.resources.getDrawable(R.mipmap.market_up)
            drawable.setBounds(2, 2, drawable.minimumWidth, drawable.minimumHeight)
            holder?.getView<TextView>(R.id.applies_tv)?.setCompoundDrawables(drawable, null, null, null)
            holder?.setTextColor(R.id.applies_tv,mContext!!.resources.getColor(R.color.market_green_text))
            holder?.setText(R.id.applies_tv, bean.percentChange!!)

        }
    }
}
