/*
 * Requests member info for the mine page and passes the raw response string to the attached view,
 * which does the parsing. The disposable is handed to addSubscription so the base presenter keeps
 * track of it.
 */
package com.belnofen.top.mine.MineMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class MinePresenter : BasePresenter<MineContract.View>(),
    MineContract.Presenter {
    override fun requestMineInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        val mService = ServiceFactory.getInstance()
        mService.getResult("https://portal.sample.example/v1/members")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String?>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    // A null disposable throws here through !!.
                    addSubscription(disposable!!)
                }

                override fun _onNext(response: String?) {
                    mRootView?.dismissLoading()
                    // A null response throws through !!; a non-null string goes to setMinePageInfo
                    // unparsed.
                    mRootView?.setMinePageInfo(response!!)

                }
            })
    }
}
