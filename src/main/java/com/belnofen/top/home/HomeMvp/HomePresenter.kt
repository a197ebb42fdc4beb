/*
 * Fetches the home page query as a raw string and hands it to the attached view. The request's
 * disposable is registered with the presenter through addSubscription, so it is tracked with the
 * presenter's other subscriptions.
 */
package com.belnofen.top.home.HomeMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

/**
 *
 * 描述：首页
 */
class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {
    override fun requestHomePageList() {
        checkViewAttached()
        ServiceFactory.getInstance().getResult("https://portal.app.example/app/v1/Query/Query")
                .compose(ServiceFactory.io_main()).subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        // A null body throws NullPointerException here instead of reaching the
                        // view, whose setter takes a non-null String.
                        mRootView?.setHomePageInfo(response ?: throw NullPointerException())
                    }
                })
    }

    override fun loadMoreData() {
    }

}
