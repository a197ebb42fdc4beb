/*
 * Binds one tile of the top-market strip using the same CurrencyMarketResult bean as the currency
 * list. bindMarketTopItem loads the icon through GlideUtil.loadcircularImage and shows the name.
 * It then colours both the change text and the price text red or green from the sign of
 * percentChange.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.CurrencyMarketResult
import com.belnofen.top.util.GlideUtil

class MarketTopAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_top) {
    /**
     * Unlike the other adapters, both parameters are declared non-null, so Kotlin rejects a null
     * holder or item as soon as convert is entered.
     */
    public override fun convert(holder: BaseViewHolder, item: Any) {
        bindMarketTopItem(holder , item as CurrencyMarketResult.DataBeanX.DataBean)
    }

    protected fun bindMarketTopItem(helper:BaseViewHolder, item: CurrencyMarketResult.DataBeanX.DataBean) {
        GlideUtil.loadcircularImage(mContext, item.imagePath, helper?.getView(R.id.market_icon_img), true)
        //货币名称
        helper?.setText(R.id.market_name_tv,item.name);
        //上升、下降
        if (item.percentChange!!.contains("-")) {
            //下降
            helper?.setTextColor(R.id.market_drop_tv, mContext.resources.getColor(R.color.project_detail_red));
            // For example, "-1.2%" takes this branch and turns both the change and price views
            // red, while "0.5%" takes the other and turns both green. A null percentChange throws
            // on the test above.
            helper?.setText(R.id.market_drop_tv, item.percentChange);
            helper?.setTextColor(R.id.market_money_tv, mContext.resources.getColor(R.color.project_detail_red));
        } else {
            //上升
            helper?.setTextColor(R.id.market_drop_tv, mContext.resources.getColor(R.color.market_green_text));
            helper?.setText(R.id.market_drop_tv, item.percentChange);
            helper?.setTextColor(R.id.market_money_tv, mContext.resources.getColor(R.color.market_green_text));
        }
        // The branches only colour market_money_tv; its text is set here for both paths, as rate
        // converted to a string.
        helper?.setText(R.id.market_money_tv,item.rate.toString())
    }
}
