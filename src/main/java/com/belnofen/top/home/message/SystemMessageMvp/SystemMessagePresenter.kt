/*
 * Fetches one page of system messages. Page and size go into a string query map, and the request
 * runs through ServiceFactory. The raw response string is passed unparsed to the attached view.
 */
package com.belnofen.top.home.message.SystemMessageMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

 class SystemMessagePresenter :   BasePresenter<SystemMessageContract.View>(), SystemMessageContract.Presenter   {
     override fun requestSystemMessagePageList(page: Int, size: Int) {
         val map = HashMap<String,String>()
         map["page"] = page.toString()
         map["size"] = size.toString()
         checkViewAttached()
         mRootView?.showLoading()

         ServiceFactory.getInstance()
                 .getQueryObservable(map,"https://portal.example/app/v1/system/indexSystem")
                 .compose(ServiceFactory.io_main())
                 .subscribe(object : SimperSubscriber<String>(false) {
                     // Registers the subscription with the presenter through addSubscription; a
                     // null disposable is skipped.
                     override fun bindDisposable(disposable: Disposable?) {
                         disposable?.let {
                             addSubscription(disposable)
                         }
                     }

                     override fun _onNext(response: String?) {
                         // A null response fails here at !!, and parsing is left to the view.
                         mRootView?.setSystemMessagePageInfo(response!!)
                     }

                 })
     }
 }
