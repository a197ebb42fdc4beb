/*
 * Fetches the search page's hot items on the io_main schedulers and hands the raw response string
 * to the attached view.
 */
package com.belnofen.top.home.SearchMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

/**
 * @describe  搜索
 */
class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {
    override fun requestSearchPageHotInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://portal.app-host.example/app/v1/market/addPage").compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // The disposable goes to addSubscription so the presenter keeps track of
                        // the request.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        // The string is passed on unparsed for the view to decode; a null response
                        // throws here.
                        mRootView?.setSearchPageHotInfo(response!!)
                    }
                })
    }

}
