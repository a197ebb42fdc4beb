/*
 * Binds comment rows on the article detail screen: avatar, text, thumb count, nick and date, plus
 * a CommentListView of child replies. Tapping a child reply or the thumb icon first checks login
 * through SharedData and opens LoginActivity when the user is logged out. Otherwise it calls back
 * into the ArticleDetailActivity given to setActivity, so these taps do nothing until setActivity
 * has been called. The thumb click also flips thumbed, changes thumbs on the bound item and swaps
 * the icon right away, without waiting for a reply.
 */
package com.belnofen.top.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentResult
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.view.comment.CommentListView

/**
 * @Description : 文章详情 评论的adapter
 */
class ArticleDetailAdapter:BaseQuickAdapter<CommentResult.DataBean, BaseViewHolder>(R.layout.article_detail_item_layout){
    override fun convert(holder: BaseViewHolder?, item: CommentResult.DataBean?) {
            bindComment(holder,item)
    }

    protected fun bindComment(holder: BaseViewHolder?,data:CommentResult.DataBean?){
        GlideUtil.loadcircularImage(mContext,data?.avatar,holder?.getView<ImageView>(R.id.article_detail_image),false)
        holder?.setText(R.id.article_detail_dis,data?.context)
        holder?.setText(R.id.article_detail_give_hand_up,"${data?.thumbs}")
        holder?.setText(R.id.article_detail_name,data?.nick)
        holder?.setText(R.id.article_detail_time,data?.date)
        val clv = holder?.getView<CommentListView>(R.id.comment_list_view)
        // Visibility is set in both branches because row views are reused and would otherwise keep
        // the previous row's state. A null or empty list hides the nested view.
        if (data?.childrens != null && data?.childrens!!.size > 0) {
             clv?.visibility = View.VISIBLE
        } else {
            clv?.visibility = View.GONE
        }
        clv?.setDatas(data?.childrens)
        clv?.setOnItemClickListener(object : CommentListView.OnItemClickListener {
            override fun onItemClick(commentChilderPosition: Int) {
                if (!SharedData.getInstance().isLogin()) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    mContext.startActivity(intent)
                    return
                }
                if (mActivity != null) {
                    val config = CommentConfig()
                    config.commentType = CommentConfig.Type.REPLY
                    // The reply config records this row's layout position, the tapped child index,
                    // and that child's id and nick, so showEditTextBody can target the reply. A
                    // null child id becomes the string "null".
                    config.commentPosition = holder!!.getLayoutPosition()
                    config.commentChilderPosition = commentChilderPosition
                    config.commentId = "${data?.childrens?.get(commentChilderPosition)?.id}"
                    config.name = data?.childrens?.get(commentChilderPosition)?.nick
                    mActivity!!.showEditTextBody(config)
                }
            }
        })
        val giveHandUp = holder?.getView<TextView>(R.id.article_detail_give_hand_up)
        // A thumbed value of 0 means not liked and shows the plain icon. Any other value,
        // including null, shows the red icon. setBounds is required because setCompoundDrawables
        // draws nothing without bounds.
        if(data?.thumbed==0){
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
            drawable.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
            giveHandUp?.setCompoundDrawables(drawable,null,null,null)

        }else{
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
            drawable.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
            giveHandUp?.setCompoundDrawables(drawable,null,null,null)
        }
        giveHandUp?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!SharedData.getInstance().isLogin()) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    mContext.startActivity(intent)
                    return
                }
                if (mActivity != null) {
                    // The current thumbed value is sent before the toggle below, so the activity
                    // gets the state from before this tap, for example "0" when liking.
                    mActivity!!.sendLikeComment("${data?.id}", "${data?.thumbed}",
                            "${holder!!.getLayoutPosition()}")
                    if(data?.thumbed==0){
                        val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
                        drawable.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
                        giveHandUp?.setCompoundDrawables(drawable,null,null,null)
                        // The count and flag are changed on the bound item itself, so a later
                        // rebind of this row shows the new state. thumbs must be non-null here, or
                        // !! throws.
                        data?.thumbs = data?.thumbs!! + 1
                        data?.thumbed = 1
                        giveHandUp?.text = "${data?.thumbs!!}"
                    }else{
                        val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
                        drawable.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
                        giveHandUp?.setCompoundDrawables(drawable,null,null,null)
                        data?.thumbs = data?.thumbs!! - 1
                        data?.thumbed = 0
                        giveHandUp?.text = "${data?.thumbs!!}"
                    }
                }
            }
        })
    }

    /**
     * The click listeners use this to call showEditTextBody and sendLikeComment. While it is null,
     * those taps stop after the login check.
     */
    private var mActivity: ArticleDetailActivity? = null
    fun setActivity(mActivity: ArticleDetailActivity) {
        this.mActivity = mActivity
    }
}
