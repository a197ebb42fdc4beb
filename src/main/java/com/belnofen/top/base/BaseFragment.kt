/*
 * Base fragment that inflates getLayoutId, binds ButterKnife, attaches its presenter, calls
 * initView and then runs loadData once per view lifetime. Loading needs both a prepared view and a
 * true userVisibleHint; either may come first, so onViewCreated and setUserVisibleHint(true) both
 * try it. onDestroyView clears the flags and detaches, so a recreated view builds a new presenter
 * and loads again.
 */
package com.belnofen.top.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import com.hazz.kotlinmvp.base.BasePresenter
import com.hazz.kotlinmvp.base.IBaseView

/**
 * Fragment基类：布局、Presenter、ButterKnife 绑定，以及可见时才加载数据的懒加载
 */
abstract class BaseFragment : Fragment() {

    var mPresenter: BasePresenter<*>? = null

    /**
     * Assigned in onAttach; reading it before then throws.
     */
    lateinit var mContext: Context

    /** 视图是否加载完毕 */
    private var isViewPrepare = false

    /** 数据是否加载过了 */
    private var hasLoadData = false

    private var mBind: Unbinder? = null

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): BasePresenter<*>?

    /** Runs in onViewCreated, so the view and its synthetic ids are there. */
    abstract fun initView()

    /** Runs once, the first time the fragment is visible with its view prepared. */
    abstract fun loadData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind = ButterKnife.bind(this, view)
        mPresenter = createPresenter()
        // With a null presenter neither the attach nor the cast runs; otherwise the fragment must
        // implement IBaseView or this throws.
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<IBaseView>?)?.attachView(this as IBaseView)
        isViewPrepare = true
        initView()
        lazyLoadDataIfPrepared()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    private fun lazyLoadDataIfPrepared() {
        // In a ViewPager an early setUserVisibleHint(true) finds no view and waits for
        // onViewCreated; outside one the hint stays at its default true, so loading happens in
        // onViewCreated.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            hasLoadData = true
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewPrepare = false
        hasLoadData = false
        mBind?.unbind()
        mPresenter?.detachView()
    }

    /** The fragment's view; only valid from onViewCreated to onDestroyView. */
    fun requireView(): View = view!!

    fun gotoActivity(clz: Class<*>) {
        gotoActivity(clz, false, null)
    }

    /**
     * 跳转activity 传递数据；isCloseCurrentActivity 关闭宿主 activity
     */
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean, ex: Bundle?) {
        val intent = Intent(mContext, clz)
        if (ex != null) intent.putExtras(ex)
        startActivity(intent)
        // activity is null once detached, and then nothing is finished.
        if (isCloseCurrentActivity) activity?.finish()
    }
}
