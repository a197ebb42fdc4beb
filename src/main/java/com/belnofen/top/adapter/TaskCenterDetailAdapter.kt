/*
 * Shows task-center detail entries as rows made of one SuperTextView each; BaseQuickAdapter calls
 * convert for every visible row, and convert passes the holder and entry to bindDetail, which
 * fills three text slots of that view.
 */
package com.belnofen.top.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.TaskCenterDetailBean

class TaskCenterDetailAdapter() : BaseQuickAdapter<TaskCenterDetailBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.task_center_detail_item_layout) {


    override fun convert(helper: BaseViewHolder?, item: TaskCenterDetailBean.DataBeanX.DataBean?) {
        bindDetail(helper, item)
    }


    protected fun bindDetail(helper: BaseViewHolder?, item: TaskCenterDetailBean.DataBeanX.DataBean?) {
        // A null entry throws here before any text is set, while a null holder turns each set
        // below into a no-op.
        item!!
        helper?.getView<SuperTextView>(R.id.task_center_detail)?.apply {
            setLeftString(item.date)
        }
        helper?.getView<SuperTextView>(R.id.task_center_detail)?.apply {
            // A number of 5 shows as "+5".
            setRightString("+" + item.number)
        }

        helper?.getView<SuperTextView>(R.id.task_center_detail)?.apply {
            setLeftTopString(item.name +"("+ item.type+")")
        }

    }


}
