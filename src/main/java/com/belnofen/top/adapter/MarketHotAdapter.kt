/*
 * Binds one row of the hot money-flow list. convert casts the item to
 * MarketHotBean.DataBeanX.DataBean. bindMarketHotItem writes the position, both names and the hot
 * value, then colours rate_percent red with a fall icon or green with an up icon, depending on its
 * sign.
 */
package com.belnofen.top.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.MarketHotBean

// 热门资金流向
class MarketHotAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_money_flows) {
    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindMarketHotItem(holder, item as MarketHotBean.DataBeanX.DataBean?)
    }

    protected fun bindMarketHotItem(holder: BaseViewHolder?, bean: MarketHotBean.DataBeanX.DataBean?) {
        // A null bean throws here before any view is touched. The row number that follows comes
        // from adapterPosition, so in a list without headers the first row shows "0".
        bean!!
        //编号位置
        holder?.setText(R.id.number_tv,holder.adapterPosition.toString())
        //名称
        holder?.setText(R.id.name_tv,bean.name)
        //名称
        holder?.setText(R.id.full_name_tv,bean.mname)
        //热度
        holder?.setText(R.id.money_tv, bean.hotValue.toString())
        //上涨下跌
        if ((bean.rate_percent!!).contains("-")){
            // Reached when rate_percent contains a minus anywhere, such as "-0.8%"; "4.2%" goes to
            // the else branch instead. A null rate_percent has already thrown in the test above.
            holder?.setTextColor(R.id.drop_tv, mContext.resources.getColor(R.color.project_detail_red))
            val draw = mContext.resources.getDrawable(R.mipmap.market_fall)
            // Bounds are set before setCompoundDrawables because that call draws with the
            // drawable's existing bounds, here from 2,2 to its minimum size.
            draw.setBounds(2, 2, draw.minimumWidth, draw.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(draw, null, null, null)
            holder?.setText(R.id.drop_tv,bean.rate_percent!!)
        }else{
            // In this branch the icon is set before the green colour. Each call touches a
            // different property of drop_tv, so their order does not change the result.
            val draw = mContext.resources.getDrawable(R.mipmap.market_up)
            draw.setBounds(2, 2, draw.minimumWidth, draw.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(draw, null, null, null)
            holder?.setTextColor(R.id.drop_tv, mContext.resources.getColor(R.color.market_green_text))
            holder?.setText(R.id.drop_tv,bean.rate_percent!!)

        }


    }
}
