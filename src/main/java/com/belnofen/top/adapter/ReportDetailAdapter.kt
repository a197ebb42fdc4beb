/*
 * Binds each comment row of a report detail list: avatar, comment text, like count, nickname,
 * date, a nested list of replies and a like button. The list holds plain objects, and convert
 * casts each one to CommentResult.DataBean before filling the row. Tapping a reply or the like
 * button first checks SharedData's login flag and opens LoginActivity when it is false. When
 * logged in, the work goes to the ReportDetailActivity passed to setActivity, so setActivity has
 * to be called before clicks can do anything. The like button also updates the bean's thumbs and
 * thumbed fields locally, so a rebind shows the new state without a reload.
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
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.view.comment.CommentListView

class ReportDetailAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.article_detail_item_layout) {

    /**
     * Host screen that receives reply and like requests; while it is null, both click handlers
     * stop after the login check.
     */
    private var mActivity: ReportDetailActivity? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // An item of any other type added to the list makes this cast throw ClassCastException.
        fillCommentItem(holder, item as CommentResult.DataBean)
    }

    protected fun fillCommentItem(holder: BaseViewHolder?, bean: CommentResult.DataBean?) {
        GlideUtil.loadcircularImage(mContext, bean?.avatar, holder?.getView<View>(R.id.article_detail_image) as ImageView?, false)

        holder?.setText(R.id.article_detail_dis, bean?.context)
        holder?.setText(R.id.article_detail_give_hand_up, bean?.thumbs.toString())
        holder?.setText(R.id.article_detail_name, bean?.nick)
        holder?.setText(R.id.article_detail_time, bean?.date)


            // Replies are handed to the nested list on every bind, and the list is hidden when
            // there are none; a null children list counts as zero through the elvis default.
            holder?.getView<CommentListView>(R.id.comment_list_view)?.setDatas(bean?.childrens)
            if (bean?.childrens?.size?:0 > 0) {
                holder?.getView<CommentListView>(R.id.comment_list_view)?.visibility =  View.VISIBLE
            } else {
                holder?.getView<CommentListView>(R.id.comment_list_view)?.visibility =  View.GONE
            }
            // A new listener is set on each bind and captures this row's holder and bean, so a
            // recycled view acts on the comment it currently shows.
            holder?.getView<CommentListView>(R.id.comment_list_view)?.setOnItemClickListener(object : CommentListView.OnItemClickListener {
                override fun onItemClick(commentChilderPosition: Int) {
                    val instance: SharedData = SharedData.getInstance()
                    if(!instance.isLogin){
                        val intent: Intent = Intent(mContext,LoginActivity().javaClass)
                        mContext.startActivity(intent)
                        return
                    }
                    if (mActivity != null) {
                        val config = CommentConfig()
                        config.commentType = CommentConfig.Type.REPLY
                        // The layout position and the tapped reply's index, id and nick tell the
                        // activity which reply is being answered; tapping the second reply under
                        // the fourth row gives commentPosition 3 and commentChilderPosition 1.
                        config.commentPosition = holder?.getLayoutPosition()!!
                        config.commentChilderPosition = commentChilderPosition
                        config.commentId = bean?.childrens?.get(commentChilderPosition)?.id.toString()
                        config.name =  bean?.childrens?.get(commentChilderPosition)?.nick
                        mActivity?.showEditTextBody(config)
                        bean?.childrens?.get(commentChilderPosition)
                    }
                }
            })


        val give_hand_up = holder?.getView<View>(R.id.article_detail_give_hand_up) as TextView?
        if (bean != null && bean.thumbed == 0) {
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its minimum size first; thumbed 0 picks the grey icon and any other value
            // picks the red one.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            give_hand_up?.setCompoundDrawables(drawable, null, null, null)

        } else {
            val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            give_hand_up?.setCompoundDrawables(drawable, null, null, null)
        }
        give_hand_up?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val instance: SharedData = SharedData.getInstance()
                if(!instance.isLogin){
                    val intent: Intent = Intent(mContext,LoginActivity().javaClass)
                    mContext.startActivity(intent)
                    return
                }
                if (mActivity != null) {
                    // The request carries thumbed as it was before the toggle below, so the
                    // activity can tell a like from an unlike; the row position is sent as a
                    // string.
                    mActivity?.sendLikeComment(bean?.id.toString(), bean?.thumbed.toString(),holder?.getLayoutPosition()!!.toString())
                    // Local toggle: from thumbed 0, thumbs 5 becomes 6, thumbed becomes 1 and the
                    // icon turns red.
                    if (bean != null && bean.thumbed == 0) {
                        val redDrawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up_red)
                        redDrawable.setBounds(0, 0, redDrawable.minimumWidth, redDrawable.minimumHeight)
                        give_hand_up?.setCompoundDrawables(redDrawable, null, null, null)
                        bean.setThumbs(bean.thumbs + 1)
                        bean.setThumbed(1)

                        give_hand_up!!.setText(bean.thumbs.toString())
                    } else {
                        val drawable = mContext.resources.getDrawable(R.mipmap.article_give_hand_up)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        give_hand_up?.setCompoundDrawables(drawable, null, null, null)
                        // Any other thumbed value counts as liked, so thumbs 6 drops back to 5 and
                        // thumbed returns to 0 with the grey icon.
                        bean?.setThumbs(bean.thumbs - 1)
                        bean?.setThumbed(0)
                        give_hand_up!!.setText(bean!!.thumbs.toString())
                    }
                }
            }
        })
    }

    /**
     * Must be called by the host screen before reply and like taps can reach it.
     */
    fun setActivity(mActivity: ReportDetailActivity) {
        this.mActivity = mActivity
    }

}
