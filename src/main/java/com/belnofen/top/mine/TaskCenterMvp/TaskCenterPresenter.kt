/*
 * Fetches the task-center JSON as a string through ServiceFactory, switches the threads with
 * io_main, and passes the body to the attached view.
 */
package com.belnofen.top.mine.TaskCenterMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

class TaskCenterPresenter : BasePresenter<TaskCenterContract.View>(), TaskCenterContract.Presenter {

    override fun requestTaskCenterInfo() {
        // Runs before any request, so an unattached view stops it before the call is made.
        checkViewAttached()
        // Loading is dismissed on the answer and on a failed request.
        mRootView?.showLoading()
        ServiceFactory.getInstance()
                .getResult("https://portal.taskapp.example/app/v1/mine/tesk")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // Registers the subscription with the presenter through addSubscription.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        // Passes the raw string to the view, which parses it itself; a null
                        // response fails here.
                        mRootView?.setTaskCenterInfo(response!!)
                    }

                    override fun _onError(e: Throwable?) {
                        // On error the view keeps whatever it showed before, because nothing is
                        // set.
                        mRootView?.dismissLoading()
                    }
                })
    }
}
