/*
 * Binds one fund-flow row per FundFlowBean.DataBeanX.DataBean into item_market_money_flows.
 * convert passes each holder and item to bindMoneyFlow, which fills in the position, the names and
 * the net inflow, then styles drop_tv from the sign of percentChange.
 */
package com.belnofen.top.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.FundFlowBean

/**
 * des:资金仪表盘
 */
class MoneyFlowsAdapter : BaseQuickAdapter<FundFlowBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_market_money_flows) {
    override fun convert(helper: BaseViewHolder?, item: FundFlowBean.DataBeanX.DataBean?) {
        bindMoneyFlow(helper, item)
    }

    protected fun bindMoneyFlow(holder: BaseViewHolder?, bean: FundFlowBean.DataBeanX.DataBean?) {
        // The item must be non-null; this bare assertion throws before any view is touched.
        bean!!
        // Shows the zero-based adapter position, so the first row reads 0.
        holder?.setText(R.id.number_tv, holder?.adapterPosition.toString())
        holder?.setText(R.id.name_tv, bean.name)
        holder?.setText(R.id.full_name_tv, bean.fname)
        holder?.setText(R.id.money_tv, bean.netInflow.toString())
        // A minus sign anywhere in the text counts as a fall, so "-1.20%" takes the red fall
        // branch while "0.00%" or "1.20%" take the green rise branch; a null percentChange throws
        // here.
        val isDown: Boolean = bean.percentChange!!.contains("-")
        if (isDown) {
            holder?.setTextColor(R.id.drop_tv,mContext.resources.getColor(R.color.project_detail_red))
            val drawable = mContext.resources.getDrawable(R.mipmap.market_fall)
            // setCompoundDrawables draws nothing unless bounds are set; starting them at (2, 2)
            // means a 20x20 icon is drawn at 18x18.
            drawable.setBounds(2, 2, drawable.minimumWidth, drawable.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(drawable, null, null, null)
            holder?.setText(R.id.drop_tv, bean?.percentChange.toString())
        } else {
            val drawable = mContext!!.resources.getDrawable(R.mipmap.market_up)
            drawable.setBounds(2, 2, drawable.minimumWidth, drawable.minimumHeight)
            holder?.getView<TextView>(R.id.drop_tv)?.setCompoundDrawables(drawable, null, null, null)
            holder?.setTextColor(R.id.drop_tv,mContext.resources.getColor(R.color.market_green_text))
            holder?.setText(R.id.drop_tv, bean?.percentChange.toString())

        }


    }
}
