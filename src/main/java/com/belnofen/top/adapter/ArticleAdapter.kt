/*
 * Binds each ArticleDetailBean data item into an item_information_report row: title, cover image,
 * description, date, and the view and collect counts. convert only forwards to bindArticle.
 */
package com.belnofen.top.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ArticleDetailBean
import com.belnofen.top.util.GlideUtil

class ArticleAdapter:BaseQuickAdapter<ArticleDetailBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_information_report){
    override fun convert(holder: BaseViewHolder?, item: ArticleDetailBean.DataBeanX.DataBean?) {
        bindArticle(holder,item)
    }

    protected fun bindArticle(holder: BaseViewHolder?,item:ArticleDetailBean.DataBeanX.DataBean?){
        // A null item throws here. A null holder skips every setText call through the safe calls.
        item!!
        holder?.setText(R.id.my_collection_title,item.title)
        GlideUtil.loadImage(mContext,item.cover,holder?.getView<ImageView>(R.id.my_collection_iv),true)
        holder?.apply {
            setText(R.id.my_collection_dis,item.description)
            setText(R.id.my_collection_from,item.date)
            // The templates turn the counts into strings, so setText always uses the text overload
            // and never the one that takes a string resource id.
            setText(R.id.my_collection_read,"${item.views}")
            setText(R.id.my_collection_comment,"${item.collects}")
        }
    }
}
