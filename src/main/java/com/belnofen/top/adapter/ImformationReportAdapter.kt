/*
 * Binds one report or news item. convert casts the item to InformationReportResult.DataBean, and
 * bindInformationReportItem fills the title, image, summary, a "source·date" line, the view count
 * and the collect count.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.InformationReportResult
import com.belnofen.top.util.GlideUtil

class  ImformationReportAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_information_report)  {

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindInformationReportItem(holder,item as InformationReportResult.DataBean?)
    }

    protected fun bindInformationReportItem(holder: BaseViewHolder?, bean: InformationReportResult.DataBean?) {
        // Every access uses ?., so a null bean binds without throwing. The text views receive
        // null, and the string concatenation turns the source line into "null·null".
        holder?.setText(R.id.my_collection_title, bean?.title);
        GlideUtil.loadImage(mContext, bean?.imagePath, holder?.getView(R.id.my_collection_iv), false);
        holder?.setText(R.id.my_collection_dis, bean?.context);
        holder?.setText(R.id.my_collection_from, bean?.sourceName + "·" + bean?.createDt);
        holder?.setText(R.id.my_collection_read, bean?.views?.toString());
        holder?.setText(R.id.my_collection_comment, bean?.collect?.toString());
    }
}
