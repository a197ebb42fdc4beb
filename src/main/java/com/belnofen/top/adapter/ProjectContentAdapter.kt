/*
 * Binds one followed-project row: the icon, name with its symbol, hot score under a fixed label,
 * tags, a begin-end range, and grade/score text on a button whose fill colour depends on the
 * grade.
 */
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
    protected fun bindProjectItem(helper: BaseViewHolder?,project:ProjectFocusBean.DataBeanX.DataBean?){
        // project!! throws on a null item, so the later ?. calls on project never short-circuit.
        GlideUtil.loadImage(mContext,project!!.imagePath,helper?.getView(R.id.icon_img))
        // The hot count view is hidden; the hot score appears in state_name_tv instead.
        helper?.setVisible(R.id.hot_count_tv,false)
        // A name "Foo" with symbol "F" shows as "Foo(F)"; a null field is joined in as "null".
        helper?.setText(R.id.name_tv,project?.name+"("+project.symbol+")")
        helper?.setText(R.id.state_name_tv,project?.hotScore.toString())

        helper?.setText(R.id.tag_name_tv,project?.tags)

        helper?.setText(R.id.state_tv, "热度")
        helper?.setText(R.id.time_name_tv,project?.begin+"-"+project?.end)
        helper?.setText(R.id.project_btn, project?.grade + "/" +project?.score)

        // "B" is tested before "A", so a grade containing both letters, such as "AB", gets
        // gray-blue; a grade with neither gets gray-yellow. A null grade throws at !!.
        if(project?.grade!!.contains("B")){
            (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_blue_color))?.setUseShape()
        }else if(project?.grade!!.contains("A")){
            (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.project_blue))?.setUseShape()
        }else{
        (helper?.getView(R.id.project_btn) as SuperButton?)?.setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_yellow))?.setUseShape()
        }
    }

}
