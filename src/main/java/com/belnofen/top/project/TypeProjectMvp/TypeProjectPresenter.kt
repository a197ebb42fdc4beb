/*
 * Turns page, size and state into a string map, sends it as a query through ServiceFactory
 * composed with io_main(), and passes the raw response string to the attached view's
 * setProjectInfo after calling dismissLoading.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import java.util.HashMap

class TypeProjectPresenter : BasePresenter<TypeProjectContract.View>(), TypeProjectContract.Presenter {

    override fun loadMoreData() {
        TODO("not implemented")
    }

    override fun requestProjectList(page: Int, size: Int, state: String) {
        val map = HashMap<String, String>()
        // Every value goes in as a string, so page 2 with size 10 is sent as page=2 and size=10.
        map["page"] = page.toString()
        map["size"] = size.toString()
        map["state"] = state

        checkViewAttached()
        mRootView?.showLoading()

        ServiceFactory.getInstance().getQueryObservable(map,
                "https://portal.example/app/v1/projects/getForAndroid")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {

                    override fun _onNext(response: String?) {
                        mRootView?.dismissLoading()
                        // The fragments parse this string and set current and pages from its
                        // pagination, which decides the next load-more page.
                        mRootView?.setProjectInfo(response!!)
                    }

                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }
                })
    }
}
