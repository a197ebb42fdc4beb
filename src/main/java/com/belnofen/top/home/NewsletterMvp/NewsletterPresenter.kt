/*
 * Builds the page and size query for the newsletter list, requests the fixed endpoint through
 * ServiceFactory, and hands each raw response string to the view. The subscription is registered
 * with the base presenter through addSubscription.
 */
package com.belnofen.top.home.NewsletterMvp

import android.text.TextUtils
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class NewsletterPresenter : BasePresenter<NewsletterContract.View>(), NewsletterContract.Presenter {

    override fun requestNewsletter(page: Int, size: Int, sort: String) {
        val maps = HashMap<String, String>()
        maps["page"] = page.toString()
        maps["size"] = size.toString()
        // An empty sort is left out of the query entirely rather than sent as an empty value.
        if (!TextUtils.isEmpty(sort)) {
            maps["sort"] = sort
        }

        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(maps, "https://api.example/app/v1/information/queryInformationFlash")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // A null disposable is skipped instead of being registered.
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.setNewsletterInfo(response!!)
                    }
                })
    }
}
