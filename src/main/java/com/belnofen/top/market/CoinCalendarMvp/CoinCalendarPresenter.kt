/*
 * Builds a query of page, size and type, shows loading on the view, and fetches the new coin
 * calendar endpoint as a raw string. The request runs through io_main, which schedules it between
 * IO and main threads. The response string is handed unparsed to the view's setNewCoin. The
 * subscription is registered with addSubscription as soon as it exists.
 */
package com.belnofen.top.market.CoinCalendarMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class CoinCalendarPresenter : BasePresenter<CoinCalendarContract.View>(), CoinCalendarContract.Presenter {
    override fun requestNewCoinList(page: Int, size: Int, type: String) {
        val queryMap = HashMap<String, String>()
        checkViewAttached()
        queryMap["page"] = page.toString()
        queryMap["size"] = size.toString()
        queryMap["type"] = type
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(queryMap, "https://api.example/app/v1/market/NewCalendar")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // The disposable can arrive as null, so it is registered only when
                        // present.
                        disposable?.let { addSubscription(it) }

                    }

                    override fun _onNext(response: String?) {
                        // The non-null assertion throws if the response arrives as null.
                        mRootView?.setNewCoin(response!!)

                    }

                })

    }
}
