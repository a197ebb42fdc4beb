/*
 * Loads the market's hot-token list for the view by sending page, size and status as string query
 * parameters to the marketHeat endpoint. Both methods build the same map and call the same
 * endpoint. requestMarketHot delivers the raw response string to setMarketHotList for the first
 * load. getMoreData delivers it to getMoreData for further pages. Each call needs an attached view
 * and shows loading before the request.
 */
package com.belnofen.top.market.MarketHotMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

/**
 * 市场-热门代币
 */
class MarketHotPresenter : BasePresenter<MarketHotContract.View>(), MarketHotContract.Presenter {
    override fun requestMarketHot(page: Int, size: Int, status: String) {
        // page and size are converted to strings here, so page 1 and size 20 are sent as "1" and
        // "20".
        var map = HashMap<String, String>()

        checkViewAttached()
        map.put("page",page.toString())
        map.put("size",size.toString())
        map.put("status",status)
        mRootView?.showLoading()

        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.market-data.example/app/v1/market/marketHeat")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    // A null disposable is skipped rather than passed to addSubscription.
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.setMarketHotList(response!!)
                    }
                })
    }

    /**
     * Page and size already arrive as strings, so they go into the map unchanged.
     */
    override fun getMoreData(page: String, size: String, status: String) {

        var map = HashMap<String, String>()
        map.put("page",page)
        map.put("size",size)
        map.put("status",status)
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.market-data.example/app/v1/market/marketHeat")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.getMoreData(response!!)
                    }
                })

    }

}
