/*
 * Binds typed project entries into item_project_bottom rows through convert and
 * bindTypeProjectStatus. It shows the hot score in hot_count_tv and a status label in
 * state_name_tv. The icon, tags, symbol, begin-end span and grade/score button are filled the same
 * way as in TypeProjectAdapter, which uses the same layout.
 */
package com.belnofen.top.adapter

import android.widget.ImageView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.TypeProjectBean
import com.belnofen.top.util.GlideUtil

class TypeProjectStatusAdapter() : BaseQuickAdapter<TypeProjectBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_project_bottom) {


    override fun convert(helper: BaseViewHolder?, item: TypeProjectBean.DataBeanX.DataBean?) {
        bindTypeProjectStatus(helper, item)
    }


    protected fun bindTypeProjectStatus(helper: BaseViewHolder?, item: TypeProjectBean.DataBeanX.DataBean?) {
        // Throws when the entry is null, while a null holder skips every set below.
        item!!
        GlideUtil.loadcircularImage(
            mContext,
            item.imagePath,
            helper?.getView<ImageView>(R.id.icon_img),
            true
        )
        helper?.setText(R.id.hot_count_tv, "" + item.hotScore)
        // Only statuses 0, 1 and 2 set a label; any other value leaves state_name_tv as it was.
        when (item.status) {
            0 -> {
                helper?.setText(R.id.state_name_tv, "将开始")
            }
            1 -> {
                helper?.setText(R.id.state_name_tv, "进行中")
            }
            2 -> {
                helper?.setText(R.id.state_name_tv, "已结束")
            }
        }
        helper?.setText(R.id.tag_name_tv, item.tags)
        // The string template yields the text "null" when symbol is null.
        helper?.setText(R.id.name_tv, "${item.symbol}")
        helper?.setText(R.id.time_name_tv, item.begin + "-" + item.end)
        helper?.setText(R.id.project_btn, item.grade + "/" + item.score)

        // Checked in the order B, then A, then else: "AB" gets gray-blue, "A+" gets blue and "C"
        // gets gray-yellow. A null grade throws at the !!.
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
