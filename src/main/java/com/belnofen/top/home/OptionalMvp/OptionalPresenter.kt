/*
 * Handles two requests for the optional list: fetching one page, and removing an item by id and
 * status. Both check that a view is attached, show loading, build a string query map, and send it
 * through ServiceFactory's query observable composed with io_main. Each response string goes
 * unparsed to its matching view callback.
 */
package com.belnofen.top.home.OptionalMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class OptionalPresenter : BasePresenter<OptionalContract.View>(), OptionalContract.Presenter {

    /**
     * size and status are sent unchanged.
     */
    override fun requestOptionalPageList(page: Int, size: String, status: String) {
        // The attachment check runs before any request is built, so nothing is sent without a
        // view.
        checkViewAttached()
        mRootView?.showLoading()

        val maps = HashMap<String, String>()
        maps["page"] = page.toString()
        // Size is a string here and is sent exactly as the caller passes it, with no default.
        maps["size"] = size
        maps["status"] = status

        ServiceFactory.getInstance().getQueryObservable(maps, "https://api.example/app/v1/market/optional")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // Registering the disposable lets the base presenter cancel this request
                        // later.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.setOptionalPageInfo(response!!)
                    }
                })
    }

    override fun removeOptionalPageListItem(id: String, status: String) {
        checkViewAttached()
        mRootView?.showLoading()

        val maps = HashMap<String, String>()
        // The removal query carries only id and status, with no page information.
        maps["id"] = id
        maps["status"] = status

        ServiceFactory.getInstance().getQueryObservable(maps, "https://api.example/app/v1/market/compile")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        // The raw removal response is passed on, and the view decides what it
                        // means.
                        mRootView?.getRemoveResult(response!!)
                    }

                })
    }
}
