/*
 * Binds each article recommendation row: cover image, title, summary, a source line and the view
 * count. Each item is cast to ReportDetailResult.ReportRecommendModelListBean in convert, so items
 * of any other type throw.
 */
package com.belnofen.top.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ReportDetailResult
import com.belnofen.top.util.GlideUtil

class ReportRecommendAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_article_recommend){
    override fun convert(holder: BaseViewHolder, item: Any) {
        fillRecommendItem(holder, item as ReportDetailResult.ReportRecommendModelListBean)
    }

    protected fun fillRecommendItem(holder: BaseViewHolder?, bean: ReportDetailResult.ReportRecommendModelListBean?) {
        GlideUtil.loadImage(mContext, bean?.imagePath, holder?.getView<View>(R.id.my_collection_iv) as ImageView?)
        holder?.setText(R.id.my_collection_title, bean?.title)
        holder?.setText(R.id.my_collection_dis, bean?.context)
        // For sourceName "A" and createDt "B" this reads "A·B"; a null part appears as the text
        // "null".
        holder?.setText(R.id.my_collection_from, bean?.sourceName +"·"+bean?.createDt)
        holder?.setText(R.id.my_collection_read, bean?.views.toString())


    }
}
