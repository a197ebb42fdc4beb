/*
 * Fetches the app version info over the network for the settings screen and passes the response
 * string on to the view.
 */
package com.belnofen.top.mine.SettingMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class SettingPresenter : BasePresenter<SettingContract.View>(),SettingContract.Presenter{
    override fun requestSettingUpdateInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://portal.example/app/v1/system/version")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    // The disposable goes to the presenter's addSubscription and must be non-null
                    // for the !! to pass.
                    override fun bindDisposable(disposable: Disposable?) {
                        this@SettingPresenter.addSubscription(disposable!!)
                    }

                    // dismissLoading is reached only on this success path; response must be
                    // non-null, or the !! throws before setUpdateInfo runs.
                    override fun _onNext(response : String?) {
                        mRootView?.dismissLoading()
                        mRootView?.setUpdateInfo(response!!)
                    }
                })
    }
}
