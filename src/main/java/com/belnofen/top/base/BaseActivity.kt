package com.belnofen.top.base

import android.os.Bundle
import com.hazz.kotlinmvp.base.BasePresenter
import com.hazz.kotlinmvp.base.IBaseView

/**
 * Activity基类：创建 Presenter 并绑定到本页面，页面销毁时解绑
 */
abstract class BaseActivity : TopBaseActivity() {

    var mPresenter: BasePresenter<*>? = null

    abstract fun createPresenter(): BasePresenter<*>?

    /**
     * Runs once the layout is set and the views are bound, with the presenter attached.
     */
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<IBaseView>?)?.attachView(this as IBaseView)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }
}
