/*
 * Binds project search rows from SearchProjectBean.DataBeanX.DataBean, putting name in the
 * product-name view and bname in the full-name view.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.SearchProjectBean

class SearchAllAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.search_all_item_layout2){
    override fun convert(holder: BaseViewHolder, item: Any) {
        fillSearchAllItem(holder, item as SearchProjectBean.DataBeanX.DataBean)
    }

    protected fun fillSearchAllItem(holder: BaseViewHolder?, bean: SearchProjectBean.DataBeanX.DataBean?) {
        // Non-null assertion: a null bean throws NullPointerException here, and the lines below
        // can then use it without safe calls.
        bean!!
        holder?.setText(R.id.search_all_product_name, bean.name)
        holder?.setText(R.id.search_all_full_name, bean.bname)
    }
}
