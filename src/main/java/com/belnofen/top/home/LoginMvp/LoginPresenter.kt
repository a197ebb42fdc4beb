/*
 * Sends the two login requests and routes the raw responses to the view. requestVerificationCode
 * posts the phone number through ServiceFactory, while requestLogin sends the phone and code as a
 * GET through LoginServiceFactory. Both switch threads with ServiceFactory.io_main. Each one
 * checks that the view is attached, shows loading, and registers its subscription with
 * addSubscription. On a response it dismisses loading before calling the view's setter.
 */
package com.belnofen.top.home.LoginMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.LoginServiceFactory
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable
import java.util.HashMap

class LoginPresenter : BasePresenter<LoginContract.View>() ,LoginContract.Presenter{
    override fun requestVerificationCode(telephone: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val map: MutableMap<String, String> = HashMap()
        // The phone number travels under the key name, alongside checked set to "0".
        map["checked"] = "0"
        map["name"] = telephone
        ServiceFactory.getInstance().postObservable(map, "https://portal.service.example/v1/resources/verification/login")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String?>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    addSubscription(disposable!!)
                }

                // Loading is dismissed only here, when a response is delivered.
                override fun _onNext(response: String?) {
                    mRootView?.dismissLoading()
                    mRootView?.setVerificationCode(response!!)
                }
            })
    }

    override fun requestLogin(telephone: String, yzcode: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val map = HashMap<String, String>()
        // Login sends the phone under name and the SMS code under verificationCode.
        map["name"] = telephone
        map["verificationCode"] = yzcode
        LoginServiceFactory.getInstance().getObservable(map, "https://portal.service.example/v1/resources/login/app")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String?>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    addSubscription(disposable!!)
                }

                override fun _onNext(response: String?) {
                    mRootView?.dismissLoading()
                    mRootView?.setLoginInfo(response!!)
                }
            })

    }
}
