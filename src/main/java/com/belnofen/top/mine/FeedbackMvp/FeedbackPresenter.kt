/*
 * Sends the feedback as a query map and hands the raw string reply back to the attached view. The
 * view's loading hooks are called around the request. The subscription is registered with the
 * presenter through addSubscription.
 */
package com.belnofen.top.mine.FeedbackMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class FeedbackPresenter : BasePresenter<FeedbackContract.View>(), FeedbackContract.Presenter {
    override fun requestFeedbackInfo(feedbackType:String,feedbackDis:String) {

        // "type" carries a code such as "1" to "3", and "text" carries the user's feedback.
        val map = HashMap<String, String>()
        map["type"] = feedbackType
        map["text"] = feedbackDis
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.example/app/v1/mine/submit")
            .compose(ServiceFactory.io_main<String>())
            .subscribe(object : SimperSubscriber<String>(false) {
                override fun bindDisposable(disposable: Disposable?) {
                    // The disposable is registered with the presenter so that the subscription is
                    // tracked with its others.
                    addSubscription(disposable!!)
                }
                // Hides loading, then forwards the unparsed reply; the view parses the JSON code
                // itself.
                override fun _onNext(response: String?) {
                    mRootView?.dismissLoading()
                    mRootView?.setFeedbackPageInfo(response!!)
                }


            })
    }
}
