/*
 * Binds one top-level comment per row (avatar, text, like count, nick and date) plus a nested list
 * of its child replies. Tapping a reply or the like count first checks login through SharedData
 * and opens LoginActivity if the user is logged out. Otherwise the tap is handed to the fragment
 * given to setFragment, so that call must come before taps do anything. Likes update the row at
 * once: sendLikeComment gets the state before the toggle, then the item's thumbed and thumbs
 * fields are flipped in place and the icon and count are redrawn.
 */
package com.belnofen.top.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.project.ProjectReviewMvp.ProjectReviewFragment
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.view.comment.CommentListView

class ProjectCommentAdapter : BaseQuickAdapter<CommentResult.DataBean, BaseViewHolder>(R.layout.article_detail_item_layout) {

    /**
     * Stays null until setFragment is called; while null, reply and like taps by a logged-in user
     * do nothing.
     */
    private var mFragment: ProjectReviewFragment? = null

    override fun convert(helper: BaseViewHolder?, item: CommentResult.DataBean?) {
        bindComment(helper, item)
    }

    fun setFragment(mFragment: ProjectReviewFragment) {
        this.mFragment = mFragment
    }

    protected fun bindComment(helper: BaseViewHolder?, review: CommentResult.DataBean?) {
        GlideUtil.loadcircularImage(mContext,review?.avatar,helper?.getView(R.id.article_detail_image),false)
        helper?.setText(R.id.article_detail_dis, review?.context)
        helper?.setText(R.id.article_detail_give_hand_up, review?.thumbs.toString())
        helper?.setText(R.id.article_detail_name, review?.nick)
        helper?.setText(R.id.article_detail_time, review?.date)

        val commentListView = helper?.getView<CommentListView>(R.id.comment_list_view)
        // A null or empty childrens list hides the reply view, so rows without replies collapse.
        commentListView?.datas = review?.childrens
        if (review?.childrens != null && review?.childrens!!.size > 0) {
            commentListView?.visibility = View.VISIBLE
        } else {
            commentListView?.visibility = View.GONE
        }
        // The listener is set again on every bind because rows are recycled, and each closure
        // captures that bind's review.
        commentListView?.setOnItemClickListener(object : CommentListView.OnItemClickListener {
            override fun onItemClick(commentChilderPosition: Int) {
                if (!SharedData.getInstance().isLogin) {
                    val intent = Intent(mContext, LoginActivity().javaClass)
                    mContext.startActivity(intent)
                    return
                }
                if (mFragment != null) {
                    val config = CommentConfig()
                    config.commentType = CommentConfig.Type.REPLY
                    // layoutPosition is read at tap time, not bind time, so it matches the row's
                    // current position; together with the reply index it locates the child being
                    // answered.
                    config.commentPosition = helper!!.layoutPosition
                    config.commentChilderPosition = commentChilderPosition
                    // This is the tapped child reply's id, not the parent's; a null id becomes the
                    // text "null" through toString.
                    config.commentId = review?.childrens?.get(commentChilderPosition)?.id.toString()
                    config.name = review?.childrens?.get(commentChilderPosition)?.nick
                    mFragment!!.showEditTextBody(config)
                }
            }
        })
        val view = helper?.getView<TextView>(R.id.article_detail_give_hand_up)

        // Only thumbed == 0 shows the plain icon; any other value, including null, shows the red
        // one.
        if (review?.thumbed == 0){
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the icon has no size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view?.setCompoundDrawables(drawable, null,null,null)
        }else{
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view?.setCompoundDrawables(drawable, null,null,null)
        }
        view?.setOnClickListener { v ->
            if (!SharedData.getInstance().isLogin) {
                val intent = Intent(mContext, LoginActivity().javaClass)
                mContext.startActivity(intent)
                return@setOnClickListener
            }
            if (mFragment != null) {
                // The pre-toggle thumbed value is sent, for example "0" when the user is liking,
                // and the local flip follows.
                mFragment!!.sendLikeComment(review?.id.toString(), review?.thumbed.toString(), helper!!.layoutPosition.toString())
                if (review?.thumbed == 0) {
                    val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view?.setCompoundDrawables(drawable, null, null, null)
                    // For example, thumbs 5 with thumbed 0 becomes 6 with thumbed 1, and the else
                    // branch takes 6 back to 5. The model is changed in place so a later rebind
                    // shows the new state.
                    review?.thumbs =  review?.thumbs!! + 1
                    review?.thumbed = 1
                    view!!.setText(review?.thumbs!!.toString())

                }else{
                    val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view?.setCompoundDrawables(drawable, null, null, null)
                    review?.thumbs =  review?.thumbs!! - 1
                    review?.thumbed = 0
                    view!!.setText(review?.thumbs!!.toString())

                }
            }
        }
    }

}
