package com.belnofen.top.adapter

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ProjectFocusBean
import com.belnofen.top.util.GlideUtil

class ProjectContentAdapter:BaseQuickAdapter<ProjectFocusBean.DataBeanX.DataBean,BaseViewHolder>(R.layout.item_project_bottom){
    override fun convert(helper: BaseViewHolder?, item: ProjectFocusBean.DataBeanX.DataBean?) {
        bindProjectItem(helper,item)
    }
    protected fun bindProjectItem(helper: BaseViewHolder?,review:ProjectFocusBean.DataBeanX.DataBean?){
        // review!! throws on a null item, so the later ?. calls on review never short-circuit.
        GlideUtil.loadImage(mContext,review!!.imagePath,helper?.getView(R.id.icon_img))
        helper?.setVisible(R.id.hot_count_tv,false)
        // Shows "name(symbol)"; a null field appears as the text "null".
        helper?.setText(R.id.name_tv,review?.name+"("+review.symbol+")")
        helper?.setText(R.id.state_name_tv,review?.hotScore.toString())

        helper?.setText(R.id.tag_name_tv,review?.tags)

        helper?.setText(R.id.state_tv, "热度")
        helper?.setText(R.id.time_name_tv,review?.begin+"-"+review?.end)
        helper?.setText(R.id.project_btn, review?.grade + "/" +review?.score)

        // B is checked before A, so a grade such as "AB" gets the gray-blue color. A null grade
        // throws.
        if(review?.grade!!.contains("B")){
            (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_blue_color))?.setUseShape()
        }else if(review?.grade!!.contains("A")){
            (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.project_blue))?.setUseShape()
        }else{
        (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_yellow))?.setUseShape()
        }
    }

}
