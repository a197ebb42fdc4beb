/*
 * Fills my_collection_item_layout rows from BaseNewsResult items: title, image, text, a
 * source·time line and the check count. convert only forwards to bindReport.
 */
package com.belnofen.top.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.BaseNewsResult
import com.belnofen.top.util.GlideUtil

/**
 * @Description : 文章和资讯
 */
class ArticleAndReportAdapter:BaseQuickAdapter<BaseNewsResult, BaseViewHolder>(R.layout.my_collection_item_layout){
    override fun convert(holder: BaseViewHolder?, item: BaseNewsResult?) {
            bindReport(holder,item)
    }

    protected fun bindReport(holder: BaseViewHolder?,item:BaseNewsResult?){
        // Every field is read through item?., so a null item sets null values instead of throwing.
        holder?.setText(R.id.my_collection_title,item?.title)
        GlideUtil.loadImage(mContext,item?.imageUrl,holder?.getView<ImageView>(R.id.my_collection_iv),false)
        holder?.apply {
            setText(R.id.my_collection_dis,item?.text)
            // Source and time are joined with a middle dot. A null item or field is written as the
            // word null, for example "null·null".
            setText(R.id.my_collection_from,"${item?.source}·${item?.time}")
            setText(R.id.my_collection_read,"${item?.check}")
        }
    }
}
