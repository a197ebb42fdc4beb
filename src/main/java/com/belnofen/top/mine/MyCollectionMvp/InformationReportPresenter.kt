/*
 * Loads paged data for a given URL and returns the raw response string to the view. It follows the
 * same flow as InformationNewsPresenter, except that page and size arrive already as strings and
 * go into the query map unchanged.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.text.TextUtils
import android.util.Log
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class InformationReportPresenter : BasePresenter<InformationReportContract.View>(), InformationReportContract.Presenter {


    override fun requestArticleAndPresentationInfo(url: String,page: String, size: String, sort: String) {
        val param = HashMap<String, String>()
        param["page"] = page
        param["size"] = size
        // An empty sort leaves the key out of the query map rather than sending an empty value.
        if (!TextUtils.isEmpty(sort)){
            param["sort"] = sort
        }
        checkViewAttached()
        mRootView?.showLoading()
        // Logs the request URL at error level under a fixed tag before the call starts.
        Log.e("infornewPresenter",url)
        ServiceFactory.getInstance()
                .getQueryObservable(param,url)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(d: Disposable?) {
                        addSubscription(d!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                         mRootView?.setArticleAndPresentationInfo(response!!)
                    }
                })
    }
}
