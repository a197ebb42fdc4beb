/*
 * Fills the layout used for project reviews with a reply aimed at the user, putting different
 * fields into the same ids: the replier's nick goes in the title slot and the reply text in the
 * second line. It also registers a child click on project_item_url, so the taps reach whichever
 * item-child listener the owning screen sets on the adapter.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.ReplyToMeBean
import com.belnofen.top.util.GlideUtil

class ReplyToMeAdapter : BaseQuickAdapter<ReplyToMeBean.DataBeanX.DataBean , BaseViewHolder>(R.layout.projectreview_item_layout2) {
    override fun convert(helper: BaseViewHolder?, item: ReplyToMeBean.DataBeanX.DataBean?) {

        bindReplyToMe(helper, item)

    }

    protected fun bindReplyToMe(helper: BaseViewHolder?, review: ReplyToMeBean.DataBeanX.DataBean?) {
        // This registers the view with BaseQuickAdapter's item-child click mechanism; the adapter
        // itself does not handle the tap.
        helper?.addOnClickListener(R.id.project_item_url)
        // review!! throws on a null item. The icon is picked by commentTypeId 1, 2 or 3; any other
        // value loads nothing into the image view.
        when(review!!.commentTypeId){
            1-> GlideUtil.loadImage(mContext,R.mipmap.my_comments_project,helper?.getView(R.id.project_review_iv))
            2-> GlideUtil.loadImage(mContext,R.mipmap.my_comments_report,helper?.getView(R.id.project_review_iv))
            3-> GlideUtil.loadImage(mContext,R.mipmap.my_comments_news,helper?.getView(R.id.project_review_iv))
        }

        GlideUtil.loadFilletImage(mContext,review?.imagePath,helper?.getView(R.id.project_review_new_dis_right_iv))
        helper?.setText(R.id.project_review_title_two, review?.context)
        helper?.setText(R.id.project_review_title, review?.replyNick)
        helper?.setText(R.id.project_review_time, review?.createDt)
        helper?.setText(R.id.project_review_new_dis, review?.details)
        helper?.setText(R.id.project_review_new_title, review?.title)
    }

}
