/*
 * Binds one of the user's released comments. convert casts the item to
 * IRealeaseBean.DataBeanX.DataBean. bindReleasedItem picks a type icon from commentTypeId, loads
 * imagePath through GlideUtil.loadFilletImage, and fills the comment text, creation time, details
 * and title.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.IRealeaseBean
import com.belnofen.top.util.GlideUtil

class  IReleasedAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.projectreview_item_layout)  {
    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindReleasedItem(holder, item as IRealeaseBean.DataBeanX.DataBean?)
    }

    protected fun bindReleasedItem(holder: BaseViewHolder?, bean: IRealeaseBean.DataBeanX.DataBean?) {
        // Makes project_item_url a child click target, so the adapter's child click listener
        // receives taps on it.
        holder?.addOnClickListener(R.id.project_item_url);
        // A null bean throws here. Values 1, 2 and 3 each load one icon into my_comments_iv; any
        // other commentTypeId loads none and leaves that view as it was.
        when (bean!!.commentTypeId) {
            // 评论类型 1：项目 2：研报 3：资讯
            1 -> {
                GlideUtil.loadImage(mContext, R.mipmap.my_comments_project, holder?.getView(R.id.my_comments_iv));
            }
            2 -> {

                GlideUtil.loadImage(mContext, R.mipmap.my_comments_report, holder?.getView(R.id.my_comments_iv));
            }
            3 -> {

                GlideUtil.loadImage(mContext, R.mipmap.my_comments_news, holder?.getView(R.id.my_comments_iv));
            }

        }
        GlideUtil.loadFilletImage(mContext, bean.imagePath, holder?.getView(R.id.my_comments_new_dis_right_iv));

        // The bean's context field fills my_comments_title_two, and its title field fills
        // my_comments_new_title, paired as written.
        holder?.setText(R.id.my_comments_title_two, bean.context);
        holder?.setText(R.id.my_comments_time, bean.createDt);
        holder?.setText(R.id.my_comments_new_dis, bean.details);
        holder?.setText(R.id.my_comments_new_title, bean.title);
    }
}
