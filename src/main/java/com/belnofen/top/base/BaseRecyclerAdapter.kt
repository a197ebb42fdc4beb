/*
 * Keeps rows in mDatas, binds each through onBind and sends whole-row clicks to one listener.
 * addData appends and refreshes; clearData empties without notifying, so the view refreshes on the
 * next addData.
 */
package com.belnofen.top.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * RecyclerView 适配器基类：持有数据，整行点击回调位置
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    protected val mDatas = ArrayList<T>()

    private var mListener: OnItemClick? = null

    interface OnItemClick {
        fun onItemClick(view: View?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClick) {
        mListener = listener
    }

    fun clearData() {
        mDatas.clear()
    }

    fun addData(datas: List<T>) {
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    /** Fills one row from its data. */
    abstract fun onBind(holder: BaseViewHolder, item: T)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBind(holder, mDatas[position])
        // Position is read at click time, so it follows later moves; a removed row reports
        // NO_POSITION (-1).
        holder.itemView.setOnClickListener { mListener?.onItemClick(it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = mDatas.size
}
