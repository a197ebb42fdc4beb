/*
 * Fetches one page of replies for the attached view. It puts page and size into a query map and
 * calls the reply endpoint through ServiceFactory with io_main scheduling. The raw response string
 * goes to setReplyToMePageInfo. Each subscription's Disposable is passed to addSubscription.
 */
package com.belnofen.top.home.message.ReplyToMeMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class ReplyToMePresenter : BasePresenter<ReplyToMeContract.View>(), ReplyToMeContract.Presenter {
    override fun requestReplyToMePageList(page: Int, size: Int) {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("size", size.toString())
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.example/app/v1/mine/Reply")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    if (disposable != null) {
                        addSubscription(disposable)
                    }
                }

                override fun _onNext(response: String?) {
                    // response!! throws if the subscriber delivers null. mRootView?. skips
                    // delivery when no view is set.
                    mRootView?.setReplyToMePageInfo(response!!)
                }
            })
    }
}
