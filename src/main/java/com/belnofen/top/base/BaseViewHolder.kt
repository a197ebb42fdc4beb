package com.belnofen.top.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * ViewHolder 基类，供 BaseRecyclerAdapter 的子类使用
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
