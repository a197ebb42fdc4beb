/*
 * Sends the status, page and size as string query parameters to the market endpoint and hands the
 * raw response string to the attached view.
 */
package com.belnofen.top.home.CurrencyMarketMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class CurrencyMarketPresenter : BasePresenter<CurrencyMarketContract.View>(), CurrencyMarketContract.Presenter {

    override fun requestCurrencyMarketList(status: String, page: Int, size: Int) {
        val map = HashMap<String, String>()
        map["status"] = status
        map["page"] = "${page}"
        map["size"] = "${size}"
        // Checked before the request is made, so no request starts without a view to receive it.
        checkViewAttached()
        mRootView?.showLoading()
        val observable = ServiceFactory.getInstance().getQueryObservable(map, "https://portal.example/app/v1/market/currency").compose(ServiceFactory.io_main())
        val simperSubscriber = object : SimperSubscriber<String>(false) {
            override fun bindDisposable(d: Disposable?) {
                // Registers the subscription with the base presenter, which keeps it with the
                // presenter's other subscriptions.
                addSubscription(d!!)
            }

            override fun _onNext(response: String?) {
                // Each response goes to the view unparsed; a null response throws here.
                mRootView?.setCurrencyMarketInfo(response!!)
            }

        }
        observable.subscribe(simperSubscriber)
    }

    override fun loadMoreData() {
        TODO("not implemented")
    }
}
