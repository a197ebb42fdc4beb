/*
 * Binds one upcoming-listing row. convert casts each item to CalendarModelListBean, and
 * bindUpcomingItem copies name, cname, time and price into the four text views.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.MarketCalenderBean

class CoinUpComingAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_upcoming) {

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindUpcomingItem(holder, item as MarketCalenderBean.DataBeanX.DataBean.CalendarModelListBean?)
    }

    protected fun bindUpcomingItem(holder: BaseViewHolder?, bean: MarketCalenderBean.DataBeanX.DataBean.CalendarModelListBean?) {
        // A null bean throws a NullPointerException here, so the list must hold no null entries.
        // When the holder is null, every setText below is skipped.
        bean!!
        holder?.setText(R.id.currency_name_tv,bean.name)
        holder?.setText(R.id.full_name_tv,bean.cname)
        holder?.setText(R.id.market_time_tv,bean.time)
        holder?.setText(R.id.ico_price_tv, bean.price.toString())
    }
}
