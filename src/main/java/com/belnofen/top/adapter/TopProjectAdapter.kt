/*
 * Binds top-project entries into item_project_top rows. Convert passes each row to bindProject,
 * which writes the hot score, a status label, the circular project image, the symbol, and a
 * grade/score button whose fill color follows the grade. The button's text is set before the color
 * branch runs.
 */
package com.belnofen.top.adapter

import android.widget.ImageView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.TopProjectBean
import com.belnofen.top.util.GlideUtil

class TopProjectAdapter() : BaseQuickAdapter<TopProjectBean.DataBean, BaseViewHolder>(R.layout.item_project_top) {


    override fun convert(helper: BaseViewHolder, item: TopProjectBean.DataBean) {
        bindProject(helper, item)
    }


    protected fun bindProject(helper: BaseViewHolder, item: TopProjectBean.DataBean) {
        // Concatenating with a string passes text, not an int that setText would read as a string
        // resource id.
        helper.setText(R.id.hot_count_tv, "" + item.hotScore)
        when (item.status) {
            0 -> {
                helper.setText(R.id.state_tv, "将进行")
            }
            1 -> {
                helper.setText(R.id.state_tv, "进行中")
            }
            2 -> {
                helper.setText(R.id.state_tv, "已结束")
            }
            else -> {
                helper.setText(R.id.state_tv, "将进行")
            }
        }
        GlideUtil.loadcircularImage(
            mContext,
            item.imagePath,
            helper.getView<ImageView>(R.id.project_img),
            true
        )
        helper.setText(R.id.start_tv, item.symbol)
        val gradeSbtn: SuperButton = helper.getView(R.id.grade_sbtn)
        gradeSbtn.setText(item.grade + "/" + item.score)
        // The "B" check runs first, so a grade holding both letters, such as "AB", takes the
        // gray-blue fill. The grade must be non-null, or the !! throws.
        when {
            item.grade!!.contains("B") -> {
                helper.getView<SuperButton>(R.id.grade_sbtn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_blue_color))
                                            ?.setUseShape();
                }
            }
            item.grade!!.contains("A") -> {
                helper.getView<SuperButton>(R.id.grade_sbtn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.project_blue))
                        ?.setUseShape();
                }
            }
            else -> {
                helper.getView<SuperButton>(R.id.grade_sbtn)?.apply {
                    setShapeSolidColor(mContext.resources.getColor(R.color.main_gray_yellow))
                        ?.setUseShape();
                }
            }
        }

    }


}
