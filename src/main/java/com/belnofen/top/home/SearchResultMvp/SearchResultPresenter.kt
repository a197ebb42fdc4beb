/*
 * Sends a paged search query to the given url and hands the raw string reply to the attached view,
 * which does its own parsing. The subscription's disposable is passed to addSubscription, and only
 * successful replies reach the view through _onNext.
 */
package com.belnofen.top.home.SearchResultMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

class SearchResultPresenter  : BasePresenter<SearchResultContract.View>(), SearchResultContract.Presenter {
    override fun requestSearchResult(page: Int, size: Int,  intputText:String, url: String) {
        // Page and size travel as strings; for page 2, size 20 and text "pump", the map holds
        // name=pump, page=2 and size=20.
        val params = HashMap<String,String>()
        params["name"] = intputText
        params["page"] = "$page"
        params["size"] = "$size"
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(params,url)
                .compose(ServiceFactory.io_main())
                .subscribe(object :SimperSubscriber<String>(false){
                    override fun bindDisposable(d: Disposable?) {
                        addSubscription(d!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.setSearchResultInfo(response!!)
                    }
                })
    }


}
