/*
 * Binds market-calendar coin rows: name, full name, listing time, latest price and percentage
 * change. The change string decides the direction. A '-' anywhere marks a fall, which turns the
 * text red and shows the fall icon. Otherwise the row shows the up icon and green text.
 */
package com.belnofen.top.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.MarketCalenderBean

class CoinListAdapter:BaseQuickAdapter<MarketCalenderBean.DataBeanX.DataBean.CalendarListModelListBean, BaseViewHolder>(R.layout.item_market_listed){
    override fun convert(holder: BaseViewHolder?, item: MarketCalenderBean.DataBeanX.DataBean.CalendarListModelListBean?) {
            bindCoin(holder,item)
    }

    protected fun bindCoin(holder: BaseViewHolder?,item:MarketCalenderBean.DataBeanX.DataBean.CalendarListModelListBean?){
        // A null item throws here. percentChange must also be non-null, because the !! below
        // throws otherwise.
        item!!
        holder?.apply {
            setText(R.id.listed_currency_name_tv,item.name)
            setText(R.id.full_name_tv,item.cname)
            setText(R.id.listed_market_time_tv,item.time)
            setText(R.id.latest_price_tv,"${item.newPrice}")
        }
        val persent = item.percentChange
        var isDown = false
        // Direction comes only from the sign in the string. For example, "-3.2%" is a fall, while
        // "3.2%" and "0%" both count as up.
        if (persent!!.contains("-")) {
            isDown = true
            holder?.setTextColor(R.id.applies_tv,mContext.resources.getColor(R.color.project_detail_red))
        }
        val drawable: Drawable
        if (isDown) {
           drawable= mContext.resources.getDrawable(R.mipmap.market_fall)
            // The bounds start at 2,2 but end at the minimum size, so the icon is drawn 2px
            // smaller in each dimension and offset by 2px.
            drawable.setBounds(2, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            holder?.getView<TextView>(R.id.applies_tv)?.setCompoundDrawables(drawable, null, null, null)
            holder?.setText(R.id.applies_tv,item.percentChange!!)
        } else {
            drawable= mContext.resources.getDrawable(R.mipmap.market_up)
            drawable.setBounds(2, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            holder?.getView<TextView>(R.id.applies_tv)?.setCompoundDrawables(drawable, null, null, null)
            // Green is set here and red is set in the check above, so each state overwrites the
            // colour left in a reused row.
            holder?.setTextColor(R.id.applies_tv,mContext.resources.getColor(R.color.market_green_text))
            holder?.setText(R.id.applies_tv,item.percentChange!!)
        }
    }
}
