/*
 * Loads the about-page data for an attached view. The presenter shows the view's loading state and
 * asks ServiceFactory for the result of one fixed URL. It then passes the response string
 * unchanged to setAboutPageInfo. Each subscription's Disposable is handed to addSubscription.
 */
package com.belnofen.top.mine.AboutMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class AboutPresenter :BasePresenter<AboutContact.View>(),AboutContact.Presenter{

    override fun requestAboutInfo() {
        checkViewAttached()
        mRootView?.showLoading()

        ServiceFactory.getInstance()
                .getResult("https://api.example/app/v1/mine/about")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable ?: throw NullPointerException())
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        // A null response throws here, after the loading state has already been
                        // dismissed.
                        mRootView?.setAboutPageInfo(response?: throw NullPointerException())

                    }

                })
    }


}
