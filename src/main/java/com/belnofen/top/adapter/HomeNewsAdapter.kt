/*
 * Binds one news card on the home list. convert casts the item to HomeResult.NewBean with no null
 * check. bindHomeNewsItem shows the section header on a single row, sets the title, body and a
 * "source·time" line, and loads the cover image through GlideUtil.loadRoundAngleImage.
 */
package com.belnofen.top.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.HomeResult
import com.belnofen.top.util.GlideUtil

class HomeNewsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_news)  {

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindHomeNewsItem(holder,item as HomeResult.NewBean)
    }

    protected fun bindHomeNewsItem(holder: BaseViewHolder?, item: HomeResult.NewBean) {

        // Registers titles_ll as a child click target, so taps on it go to the adapter's
        // item-child click listener.
        holder?.addOnClickListener(R.id.titles_ll);
        val title_ll = holder?.getView<LinearLayout>(R.id.title_ll)
        // The header title_ll is shown only at layout position 1; every other position hides it.
        // Both branches set visibility, so a reused row never keeps a stale header state.
        if (holder?.layoutPosition == 1) {
            title_ll?.visibility=View.VISIBLE
        } else {
            title_ll?.visibility=View.GONE
        }

        // 设置标题
        holder?.setText(R.id.content_title_tv, item.title)
        // 设置内容
        holder?.setText(R.id.content_content_tv,item.text)
        // 设置 资讯来源 时间
        holder?.setText(R.id.name_time_tv,item.source +"·" +item.time)
        // 设置图片路径
        GlideUtil.loadRoundAngleImage(mContext, item.imageUrl, holder?.getView(R.id.title_img))
    }
}
