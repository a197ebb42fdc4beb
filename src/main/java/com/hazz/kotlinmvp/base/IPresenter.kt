/*
 * The attach and detach contract between a view and its presenter.
 */
package com.hazz.kotlinmvp.base

/**
 * Presenter 基类
 */
interface IPresenter<in V : IBaseView> {

    fun attachView(mRootView: V)

    fun detachView()
}
