/*
 * Extends TopBaseActivity, whose onCreate has already set the layout and bound views, then
 * remembers itself and calls initView before initData, so subclasses build views before loading
 * data.
 */
package com.belnofen.top.base

import android.app.Activity
import android.os.Bundle

import com.gyf.barlibrary.ImmersionBar

/**
 * Activity基类
 */
abstract class BaseNormalActivity : TopBaseActivity() {
    protected var mImmersionBar: ImmersionBar? = null
    private var mActivity: Activity? = null

    abstract override fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        initView()
        initData()
    }

    protected abstract fun initData()

    protected abstract fun initView()
}
