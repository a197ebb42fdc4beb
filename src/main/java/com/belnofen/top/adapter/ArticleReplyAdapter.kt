/*
 * Shows a list of MultiItemEntity rows and picks the layout for each row by its item type: 0 uses
 * the parent reply layout and 1 uses the child reply layout. convert passes each row to
 * bindMultiItem.
 */
package com.belnofen.top.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belnofen.top.R

class ArticleReplyAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data){
    /**
     * Registering in init ties each item-type value to its layout before any row is created.
     */
    init {
        //item type 类型
        addItemType(TYPE_LEVEL_0,R.layout.article_detail_item_reply_layout)
        addItemType(TYPE_LEVEL_1, R.layout.article_detail_item_reply_layout2)
    }
    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        bindMultiItem(holder,item)
    }

    companion object{
        //父类布局
        val TYPE_LEVEL_0 = 0
        //子类布局
        val TYPE_LEVEL_1 = 1

        private const val TAG = "ArticleReplyAdapter"
    }
    protected fun bindMultiItem(holder: BaseViewHolder?,item:MultiItemEntity?){

    }
}
