/*
 * Issues the two sign-in requests through ServiceFactory and hands each raw response string back
 * to the view. Both methods call checkViewAttached, show loading, compose the request with io_main
 * and register the subscription through addSubscription in bindDisposable. Loading is dismissed
 * only inside _onNext. Calls on mRootView are null-safe, so a reply is dropped whenever mRootView
 * is null.
 */
package com.belnofen.top.mine.SignMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

/**
 * kotlinMvp  control 层 具体实现类
 * description:MvpPresenter
 */
class SignPresenter : BasePresenter<SignContract.View>(), SignContract.Presenter {
    override fun querySign() {

        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance()
            .getResult("https://api.example/app/v1/mine/querySign")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    addSubscription(disposable!!)

                }

                override fun _onNext(response: String?) {
                    // 回调
                    mRootView?.dismissLoading()

                    // Throws if the response is null. The view parses the JSON itself.
                    mRootView?.querySignInfo(response!!)

                }

            })
    }

    override fun sign() {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance()
            .getResult("https://api.example/app/v1/mine/Sign")
            .compose(ServiceFactory.io_main())
            .subscribe(object : SimperSubscriber<String>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    addSubscription(disposable!!)

                }

                override fun _onNext(response: String?) {
                    // 回调
                    mRootView?.dismissLoading()

                    mRootView?.sign(response!!)

                }

            })
    }


}
