/*
 * Fetches one page of reward details from the remote query endpoint and hands the raw response
 * string to the attached view.
 */
package com.belnofen.top.mine.TaskCenterDetailMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class TaskCenterDetailPresenter : BasePresenter<TaskCenterDetailContract.View>(), TaskCenterDetailContract.Presenter {

    override fun requestTaskCenterDetailInfo(page: Int, size: Int) {
        // Requires an attached view; page and size are sent as string query parameters.
        checkViewAttached()
        mRootView?.showLoading()
        val startParams = HashMap<String, String>()
        startParams["page"] = page.toString()
        startParams["size"] = size.toString()
        ServiceFactory.getInstance().getQueryObservable(startParams, "https://portal.example/app/v1/mine/teskReward")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // Registers the subscription with the base presenter so it is tracked with
                        // its other subscriptions.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        // Passes the body on unparsed; the view does the JSON parsing.
                        mRootView?.setTaskCenterDetailInfo(response!!)
                    }
                })
    }
}
