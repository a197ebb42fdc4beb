/*
 * Requests invite-code data through getResult with no parameters, after a view check and
 * showLoading. On a response, it dismisses loading and passes the raw string to the view's
 * getInviteInfo. Like the focus presenter, it registers each disposable through addSubscription.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class InvitePresenter : BasePresenter<InviteContract.View>(), InviteContract.Presenter {
    override fun requestInviteInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://portal.example/v1/members/invite_code")
                .compose(ServiceFactory.io_main<String>())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        mRootView?.getInviteInfo(response!!)
                    }
                })
    }

}
