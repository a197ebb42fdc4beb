/*
 * Builds a paged query for a given URL and hands the raw response string to the attached view. It
 * fills a string map with page and size, adds sort only when it is non-empty, and shows the view's
 * loading state. It then subscribes through ServiceFactory with io_main applied and registers the
 * subscription with the presenter. On each reply it hides loading before passing the body on.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.text.TextUtils
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class InformationNewsPresenter : BasePresenter<InformationNewsContract.View>(), InformationNewsContract.Presenter {



    override fun requestArticleAndPresentationInfo(url: String, page: Int, size: Int, sort: String) {
        val param = HashMap<String, String>()
        param["page"] = page.toString()
        param["size"] = size.toString()
        if (!TextUtils.isEmpty(sort)){
            param["sort"] = sort
        }
        checkViewAttached()
        mRootView?.showLoading()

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
