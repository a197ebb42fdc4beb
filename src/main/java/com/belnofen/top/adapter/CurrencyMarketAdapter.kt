/*
 * Fills one row of the currency market list. convert casts the untyped item to
 * CurrencyMarketResult.DataBeanX.DataBean. bindCurrencyMarketItem then writes the row number,
 * name, rate and full name, and styles the change column as a fall or a rise from the sign in
 * percentChange.
 */
package com.belnofen.top.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.CurrencyMarketResult

// 货币市场:
class  CurrencyMarketAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_currency_market) {

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindCurrencyMarketItem(holder, item as CurrencyMarketResult.DataBeanX.DataBean?)
    }

    protected fun bindCurrencyMarketItem(holder: BaseViewHolder?, bean: CurrencyMarketResult.DataBeanX.DataBean?) {
        bean!!
        // The number is the holder's layout position, not a bean field, so the first row of the
        // list shows "0".
        holder?.setText(R.id.number_tv,holder.layoutPosition.toString())
        holder?.setText(R.id.name_tv,bean.name)
        holder?.setText(R.id.latest_price_tv, bean.rate.toString())
        // A minus sign anywhere in the string counts as a fall. For example, "-2.3%" gets red text
        // and the fall icon, while "1.8%" takes the else branch with green and the up icon. A null
        // percentChange throws on this test.
        if(bean.percentChange!!.contains("-")){
            holder?.setTextColor(R.id.drop_tv, mContext.resources.getColor(R.color.project_detail_red))
            val draw = mContext.resources.getDrawable(R.mipmap.market_fall)
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set first. They run from 2,2 to the drawable's minimum size.
            draw.setBounds(2, 2, draw.minimumWidth, draw.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(draw, null, null, null)
            holder?.setText(R.id.drop_tv,bean.percentChange!!)
        }else{
            val draw = mContext.resources.getDrawable(R.mipmap.market_up)
            draw.setBounds(2, 2, draw.minimumWidth, draw.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(draw, null, null, null)
            holder?.setTextColor(R.id.drop_tv, mContext.resources.getColor(R.color.market_green_text))
            holder?.setText(R.id.drop_tv,bean.percentChange!!)
        }
        holder?.setText(R.id.full_name_tv,bean.cname)
    }
}
