/*
 * Holds the attached view and collects the RxJava subscriptions the presenter starts, clearing
 * them when the view detaches. Subclasses call checkViewAttached before work that needs the view.
 */
package com.hazz.kotlinmvp.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view while it is attached; the requests it starts are disposed when it detaches.
 */
open class BasePresenter<T : IBaseView> : IPresenter<T> {

    var mRootView: T? = null
        private set

    private var compositeDisposable = CompositeDisposable()

    override fun attachView(mRootView: T) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
        // 保证activity结束时取消所有正在执行的订阅
        if (!compositeDisposable.isDisposed) {
            // clear disposes the held subscriptions but keeps the container usable, so the
            // presenter can be attached again and add new ones.
            compositeDisposable.clear()
        }
    }

    private val isViewAttached: Boolean
        get() = mRootView != null

    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private class MvpViewNotAttachedException internal constructor() :
        RuntimeException("Please call IPresenter.attachView(IBaseView) before" + " requesting data to the IPresenter")
}
