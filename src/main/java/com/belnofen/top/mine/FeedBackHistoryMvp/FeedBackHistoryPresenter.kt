/*
 * Fetches one page of feedback history. Page and size become string query parameters, and
 * ServiceFactory sends them to the caller's URL. The response string goes unchanged to
 * setFeedBackHistoryInfo. The view's loading state is shown before the request and dismissed when
 * a response arrives.
 */
package com.belnofen.top.mine.FeedBackHistoryMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class FeedBackHistoryPresenter :BasePresenter<FeedBackHistoryContract.View>(),FeedBackHistoryContract.Presenter{

    override fun requestFeedBackHistoryInfo(url: String, page:Int,size:Int) {
        checkViewAttached()
        mRootView?.showLoading()
        // For page 2 and size 10, the map holds page=2 and size=10.
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("size", size.toString())
        ServiceFactory.getInstance()
                .getQueryObservable(map,url)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable ?: throw NullPointerException())
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        mRootView?.setFeedBackHistoryInfo(response?: throw NullPointerException())

                    }

                })
    }


}
