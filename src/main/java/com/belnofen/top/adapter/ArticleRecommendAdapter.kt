/*
 * Binds recommended-article rows in the article body from NewRecommendModelArrayListBean items:
 * image from url, title, text, a source·createDate line and views. convert only forwards to
 * bindRecommend.
 */
package com.belnofen.top.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.NewsDetailResult
import com.belnofen.top.util.GlideUtil

/**
 * @Description : 正文中推荐文章adapter
 */
class ArticleRecommendAdapter:BaseQuickAdapter<NewsDetailResult.NewRecommendModelArrayListBean, BaseViewHolder>(R.layout.item_article_recommend){
    override fun convert(holder: BaseViewHolder?, item: NewsDetailResult.NewRecommendModelArrayListBean?) {
        bindRecommend(holder,item)
    }

    protected fun bindRecommend(holder: BaseViewHolder?,item:NewsDetailResult.NewRecommendModelArrayListBean?){
        // This calls the three-argument loadImage, without the trailing flag the other adapters
        // pass.
        GlideUtil.loadImage(mContext,item?.url,holder?.getView<ImageView>(R.id.my_collection_iv))
        holder?.apply {
            setText(R.id.my_collection_title,item?.title)
            setText(R.id.my_collection_dis,item?.text)
            // A null item or field is written as null in this line, for example "null·null".
            setText(R.id.my_collection_from,"${item?.source}·${item?.createDate}")
            setText(R.id.my_collection_read,item?.views)
        }
    }
}
