/*
 * Builds a page and size query, runs it off the main thread and forwards the unparsed string
 * result to the attached view.
 */
package com.belnofen.top.home.message.MyCommentsMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

import java.util.HashMap

class IReleasedPresenter : BasePresenter<IReleasedContract.View>(), IReleasedContract.Presenter {

    override fun requestIReleasedPageList(page: Int, size: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()

        // Runs before the view is used, so a request needs an attached view.
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.example/app/v1/mine/release")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {

                    override fun bindDisposable(disposable: Disposable?) {
                        // Registering the disposable lets the presenter dispose this request with
                        // its other subscriptions.
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        // The view, not the presenter, parses this JSON string.
                        mRootView?.setIReleasedPageInfo(response!!)

                    }


                })
    }

}
