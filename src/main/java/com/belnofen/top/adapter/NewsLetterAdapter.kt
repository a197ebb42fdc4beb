/*
 * Binds each NewsLetterResult.DataBean into news_letter_item_layout and wires up its share button.
 * convert delegates to bindNewsLetter, which sets the time, title, text and two counters. It then
 * passes the text to ExpandableTextView together with the adapter-wide mCollectionsMap and the
 * row's layout position. When the share button is clicked, it reads the login flag from SharedData
 * at that moment and opens either LoginActivity or ShareActivity.
 */
package com.belnofen.top.adapter

import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.NewsLetterResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.mine.ShareMvp.ShareActivity
import com.belnofen.top.util.SharedData
import com.belnofen.top.view.ExpandableTextView

class NewsLetterAdapter : BaseQuickAdapter<NewsLetterResult.DataBean, BaseViewHolder>(R.layout.news_letter_item_layout) {
    // One map for the adapter's life, so a row keeps its expanded or collapsed state when rebound.
    private val mCollectionsMap = SparseBooleanArray()

    override fun convert(helper: BaseViewHolder?, item: NewsLetterResult.DataBean?) {
        bindNewsLetter(helper, item)
    }

    protected fun bindNewsLetter(holder: BaseViewHolder?, item: NewsLetterResult.DataBean?) {
        holder?.setText(R.id.new_letter_time, item?.createDt)
        holder?.setText(R.id.new_letter_title, item?.title)
        holder?.setText(R.id.expandable_text, item?.context)
        // Each count is appended after a fixed label and a space, so a negativeNum of 3 shows as
        // the label followed by " 3".
        holder?.setText(R.id.new_letter_likong, "利空 " + item?.negativeNum.toString())
        holder?.setText(R.id.new_letter_ligood, "利好 " + item?.profitableNum.toString())
        // The row's layout position is the key into mCollectionsMap, so a single map serves every
        // row.
        holder?.getView<ExpandableTextView>(R.id.new_letter_expand_text_view)?.setText(item?.context, mCollectionsMap, holder.layoutPosition)
        // A new listener is set on each bind, so a recycled view's button always acts on the item
        // bound most recently.
        holder?.getView<TextView>(R.id.new_letter_share)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!SharedData.getInstance().isLogin){
                    val intent = Intent(mContext, LoginActivity().javaClass)
                    mContext.startActivity(intent)
                }else{
                    // The extras carry the title, the item's context under "content", and the
                    // time.
                    val intent = Intent(mContext, ShareActivity().javaClass)
                    intent.putExtra("title",item?.title)
                    intent.putExtra("content",item?.context)
                    intent.putExtra("time",item?.time)
                    mContext.startActivity(intent)
                }

            }

        })
    }
}
