/*
 * Fetches data for the market page and passes the raw response strings to the view.
 * requestMarketTop sends status, page and size as a query map to the currency endpoint and
 * delivers the result through setMarketPageInfo. requsetMarketHistogram calls the trend endpoint
 * with no parameters and delivers the result through setMarketHistogram. Each method checks that a
 * view is attached and shows loading before it subscribes.
 */
package com.belnofen.top.market.MarketMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

/**
 * 市场页面实现
 */
class MartketPresenter : BasePresenter<MarketContract.View>(), MarketContract.Presenter {


    /**
     * 请求市场-币种page
     */
    override fun requestMarketTop(status: String,page:Int,size:Int) {
        checkViewAttached()
        mRootView?.showLoading()
        // Every map value must be a String, so page 2 and size 50 are stored as "2" and "50".
        var map = HashMap<String, String>()
        map.put("status",status)
        map.put("page",page.toString())
        map.put("size",size.toString())
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.market-data.example/app/v1/market/currency")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.setMarketPageInfo(response!!)
                    }
                })

    }


    /**
     * 市场-24小时总额
     */
    override fun requsetMarketHistogram() {
        checkViewAttached()
        mRootView?.showLoading()
        // Uses getResult with only the URL, because this request sends no query map.
        ServiceFactory.getInstance().getResult("https://portal.market-data.example/app/v1/market/trend")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.setMarketHistogram(response!!)
                    }
                })
    }
}
