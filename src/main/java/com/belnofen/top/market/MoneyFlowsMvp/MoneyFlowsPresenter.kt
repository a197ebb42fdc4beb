/*
 * Sends the fund flow query for a page, size and status as string parameters on an io-to-main
 * observable, and passes the raw JSON string back to the attached view's setMoneyFlows.
 */
package com.belnofen.top.market.MoneyFlowsMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class MoneyFlowsPresenter : BasePresenter<MoneyFlowsContract.View>(), MoneyFlowsContract.Presenter {
    override fun requestMoneyFlows(page: Int, size: Int, status: String) {
        checkViewAttached()
        mRootView?.showLoading()
        var params = HashMap<String, String>()
        params["status"] = status
        params["page"] = page.toString()
        params["size"] = size.toString()
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory
                .getInstance()
                .getQueryObservable(params, "https://portal.example/app/v1/market/fundFlow")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {
                        // The subscription is handed to addSubscription in BasePresenter; a null
                        // disposable throws here.
                        addSubscription(d!!)
                    }

                    override fun _onNext(t: String?) {
                        // A null reply throws here instead of reaching setMoneyFlows; with no view
                        // attached, the reply is dropped.
                        mRootView?.setMoneyFlows(t!!)
                    }
                })
    }
}
