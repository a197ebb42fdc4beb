/*
 * Binds home-page hot projects: onCreateViewHolder inflates item_project_grid into a
 * ProjectViewHolder, and onBind fills its logo, name, tags, hot score and status label from one
 * AndroidProjectBean.
 */
package com.belnofen.top.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.top.R
import com.belnofen.top.base.BaseRecyclerAdapter
import com.belnofen.top.base.BaseViewHolder
import com.belnofen.top.entity.HomeResult
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.viewholder.ProjectViewHolder

/**
 * 首页热门项目：图标、名称、标签、热度与状态
 */
class ProjectAdapter : BaseRecyclerAdapter<HomeResult.AndroidProjectBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ProjectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_project_grid, parent, false))
    }

    override fun onBind(holder: BaseViewHolder, item: HomeResult.AndroidProjectBean) {
        // The cast holds because onCreateViewHolder creates only ProjectViewHolder.
        val projectHolder = holder as ProjectViewHolder
        GlideUtil.loadcircularImage(projectHolder.itemView.context, item.imagePath, projectHolder.logoImg, true)
        projectHolder.titleTv.text = item.name
        projectHolder.typeTv.text = item.tags
        projectHolder.hotCountTv.text = "热度 " + item.hotScore
        // 1 and 2 get their own labels; any other status, including the default 0, shows 将进行.
        projectHolder.stateTv.text = when (item.status) {
            1 -> "进行中"
            2 -> "已结束"
            else -> "将进行"
        }
    }
}
