/*
 * Binds each collected NewDetailBean.DataBeanX.DataBean into my_collection_item_layout. convert
 * delegates to bindCollectionItem, which sets the title, cover image, a flattened description, the
 * date and the view count.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.NewDetailBean
import com.belnofen.top.util.GlideUtil

/**
 * des:我的收藏适配器
 */
class MyItemReportAdapter : BaseQuickAdapter<NewDetailBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.my_collection_item_layout) {
    override fun convert(helper: BaseViewHolder?, item: NewDetailBean.DataBeanX.DataBean?) {
        bindCollectionItem(helper, item)

    }
    protected fun bindCollectionItem(holder: BaseViewHolder?, bean: NewDetailBean.DataBeanX.DataBean?) {
        // A null item throws here, before any view is set.
        bean!!
        holder?.setText(R.id.my_collection_title, bean.title)
        GlideUtil.loadImage(mContext, bean.cover, holder?.getView(R.id.my_collection_iv), true)

        // Removes every newline and tab without putting spaces in their place, so "line
        // one\n\tline two" shows as "line oneline two"; a null context stays null.
        holder?.setText(R.id.my_collection_dis, bean.context?.replace("\n", "")?.replace("\t", ""))
        holder?.setText(R.id.my_collection_from, bean.date)
        holder?.setText(R.id.my_collection_read, bean.views.toString())
    }
}
