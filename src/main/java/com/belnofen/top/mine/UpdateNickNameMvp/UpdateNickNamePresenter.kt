/*
 * Submits a new nickname as the "nick" entry of a request map and returns the server's response
 * string to the attached view. The subscription is registered through addSubscription so the base
 * presenter can manage it. Only success is handled here, so dismissLoading and setUserInfo run
 * only when a value arrives, and mRootView?. skips them when no view is attached.
 */
package com.belnofen.top.mine.UpdateNickNameMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

class UpdateNickNamePresenter : BasePresenter<UpdateNickNameContract.View>(), UpdateNickNameContract.Presenter {
    override fun requestUserInfo(userName:String) {

        checkViewAttached()
        mRootView?.showLoading()
        val map = HashMap<String, String>()
        map.put("nick", userName)
        ServiceFactory.getInstance().getObservable(map, "https://api.sample.example/v1/members/nick").compose(ServiceFactory.io_main()).subscribe(object : SimperSubscriber<String>(false) {
            override fun bindDisposable(d: Disposable?) {
                addSubscription(d!!)
            }

            override fun _onNext(t: String?) {
                mRootView?.dismissLoading()
                mRootView?.setUserInfo(t!!)
            }

        })
    }

}
