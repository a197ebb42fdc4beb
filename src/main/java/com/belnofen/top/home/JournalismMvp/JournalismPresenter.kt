/*
 * Fetches a journalism page over the network and passes the response text back to the attached
 * view. A request first checks that the view is attached and shows loading. It then sends page,
 * type and clientType as GET parameters, switches threads through io_main, and hands each result
 * to setJournalismPageInfo.
 */
package com.belnofen.top.home.JournalismMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable
import java.util.HashMap

class JournalismPresenter  : BasePresenter<JournalismContract.View>() ,JournalismContract.Presenter{
    override fun requestJournalismPageList(page: Int, type: String) {
        checkViewAttached()
        mRootView?.showLoading()

        val map: MutableMap<String, String> = HashMap()
        map["page"] = page.toString()
        map["type"] = type
        map["clientType"] = ""
        ServiceFactory.getInstance().getObservable(map, "https://portal.service.example/")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String?>(false) {
                // Registers the subscription with the presenter so it is tracked along with its
                // other subscriptions.
                override fun bindDisposable(disposable: Disposable?) {
                    addSubscription(disposable!!)
                }

                override fun _onNext(response: String?) {
                    mRootView?.setJournalismPageInfo(response!!)
                }
            })

    }
}
