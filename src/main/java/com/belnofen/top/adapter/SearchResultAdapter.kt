/*
 * Binds search result rows: each item is cast to SearchResult, and its productName and fullName
 * fill the product-name and full-name text views of the item layout.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.SearchResult

class SearchResultAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.search_item_layout) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        fillSearchResultItem(holder, item as SearchResult)
    }

    protected fun fillSearchResultItem(holder: BaseViewHolder?, result: SearchResult?) {
        holder?.setText(R.id.search_product_name, result?.productName)
        holder?.setText(R.id.search_full_name, result?.fullName)
    }
}
