/*
 * Requests the information library banner, placing the size argument into the query string, and
 * passes the raw response string to the attached view. The request's disposable is registered with
 * the presenter through addSubscription.
 */
package com.belnofen.top.home.InformationlibraryMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class InformationlibraryPresenter : BasePresenter<InformationlibraryContract.View>(), InformationlibraryContract.Presenter {
    override fun requestInformationlibraryPageBanner(size: String) {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://portal.app.example/app/v1/information/banner?size=$size")
                .compose(ServiceFactory.io_main()).subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }
                    override fun _onNext(response: String?) {
                        // A null response throws NullPointerException rather than reaching the
                        // view's non-null String parameter.
                        mRootView?.setInformationlibraryPageInfo(response ?: throw NullPointerException())
                    }
                })
    }
}
