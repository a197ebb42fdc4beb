/*
 * Binds typed project entries into item_project_bottom rows through convert and bindTypeProject.
 * It loads a circular icon, then fills the tags, the symbol, a begin-end span and a grade/score
 * button colored by grade. Unlike TypeProjectStatusAdapter, which uses the same layout, it puts
 * the hot score into state_name_tv under a fixed caption and hides hot_count_tv.
 */
package com.belnofen.top.adapter

import android.widget.ImageView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.TypeProjectBean
import com.belnofen.top.util.GlideUtil

class TypeProjectAdapter() : BaseQuickAdapter<TypeProjectBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_project_bottom) {


    override fun convert(helper: BaseViewHolder?, item: TypeProjectBean.DataBeanX.DataBean?) {
        bindTypeProject(helper, item)
    }


    protected fun bindTypeProject(helper: BaseViewHolder?, item: TypeProjectBean.DataBeanX.DataBean?) {
        // A null entry throws here, and a null holder makes every later set a no-op.
        item!!
        GlideUtil.loadcircularImage(
            mContext,
            item.imagePath,
            helper?.getView<ImageView>(R.id.icon_img),
            true
        )
        helper?.setText(R.id.state_tv, "热度")
        helper?.setText(R.id.state_name_tv, "" + item.hotScore)
        helper?.setVisible(R.id.hot_count_tv, false)
        helper?.setText(R.id.tag_name_tv, item.tags)
        helper?.setText(R.id.name_tv, "" + item.symbol)
        // Begin and end are joined with a hyphen exactly as given, so "09:00" and "18:00" read
        // "09:00-18:00".
        helper?.setText(R.id.time_name_tv, item.begin + "-" + item.end)
        helper?.setText(R.id.project_btn, item.grade + "/" + item.score)

        // Grades containing "B" win over "A", and any other grade, including one with neither
        // letter, falls to the gray-yellow fill.
        when {
            item.grade!!.contains("B") -> {
                helper?.getView<SuperButton>(R.id.project_btn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_blue_color))
                        ?.setUseShape();
                }
            }
            item.grade!!.contains("A") -> {
                helper?.getView<SuperButton>(R.id.project_btn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.project_blue))
                        ?.setUseShape();
                }
            }
            else -> {
                helper?.getView<SuperButton>(R.id.project_btn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_yellow))
                        ?.setUseShape();
                }
            }
        }

    }


}
