/*
 * Binds search suggestion rows by casting each item to SearchBean.DataBean and showing its name
 * and bname in two text views.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.SearchBean

class SearchAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.search_all_item_layout){
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException for items of any other type.
        fillSearchItem(holder, item as SearchBean.DataBean)
    }

    protected fun fillSearchItem(holder: BaseViewHolder?, bean: SearchBean.DataBean?) {
        holder?.setText(R.id.search_all_full_name, bean?.name)
        holder?.setText(R.id.search_all_product_name, bean?.bname)
    }
}
