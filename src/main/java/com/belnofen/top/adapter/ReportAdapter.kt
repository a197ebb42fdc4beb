/*
 * Binds home-page report covers: each row is an item_report_card in a ReprotViewholder that shows
 * only the report's imagePath.
 */
package com.belnofen.top.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.top.R
import com.belnofen.top.base.BaseRecyclerAdapter
import com.belnofen.top.base.BaseViewHolder
import com.belnofen.top.entity.HomeResult
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.viewholder.ReprotViewholder

/**
 * 首页热门报告：横向的报告封面
 */
class ReportAdapter : BaseRecyclerAdapter<HomeResult.NewReportBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ReprotViewholder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_card, parent, false))
    }

    override fun onBind(holder: BaseViewHolder, item: HomeResult.NewReportBean) {
        // The cast holds because onCreateViewHolder creates only ReprotViewholder.
        val reportHolder = holder as ReprotViewholder
        GlideUtil.loadImage(reportHolder.itemView.context, item.imagePath, reportHolder.reportImg, false)
    }
}
