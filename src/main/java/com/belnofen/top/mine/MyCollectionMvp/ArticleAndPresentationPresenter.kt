/*
 * Packs the four request arguments into a string map, sends it as a query to one fixed endpoint,
 * and passes the raw response string to the attached view. Loading is shown before the request
 * goes out and dismissed in _onNext. The disposable is handed to addSubscription, so the base
 * presenter holds the subscription.
 */
package com.belnofen.top.mine.MyCollectionMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class ArticleAndPresentationPresenter :BasePresenter<ArticleAndPresentationContract.View>(), ArticleAndPresentationContract.Presenter {

    override fun requestArticleAndPresentationInfo(page: Int, pagination: String, size: Int, state: String) {
        // Every value is sent as a string, e.g. page 2 becomes "2".
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["pagination"] = pagination
        params["size"] =size.toString()
        params["state"] =state


        // Runs before mRootView is used, so the view is checked first.
        checkViewAttached()
        mRootView?.showLoading()

        ServiceFactory.getInstance().getQueryObservable(params,"https://api.example/v1/members/collects/list")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {
                        // The `!!` throws if the subscriber binds a null disposable.
                        addSubscription(d!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        // The `!!` throws if the subscriber delivers a null response.
                        mRootView?.setArticleAndPresentationInfo(response!!)

                    }
                })
    }
}
