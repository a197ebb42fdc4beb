/*
 * Fetches the member record with no parameters and passes the raw response string to the view,
 * which parses it. As in the nickname presenter, the subscription is registered via
 * addSubscription and only successful values are handled, with mRootView?. skipping calls when no
 * view is attached.
 */
package com.belnofen.top.mine.UserinfoMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

class UserinfoPresenter : BasePresenter<UserinfoContract.View>(), UserinfoContract.Presenter {
    override fun requestUserInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://api.sample.example/v1/members").compose(ServiceFactory.io_main()).subscribe(object : SimperSubscriber<String>(false) {
            override fun bindDisposable(d: Disposable?) {
                addSubscription(d!!)
            }

            override fun _onNext(t: String?) {
                mRootView?.dismissLoading()
                mRootView?.setUserInfo(t!!)
            }

        })
    }

}
