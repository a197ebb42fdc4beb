/*
 * Presenter for the project screen. getbannerList is the only method here that issues a request:
 * it fetches the banner list once and passes the raw response string to the view's setBannerInfo.
 * The subscription's disposable is registered through addSubscription so the base presenter keeps
 * hold of it.
 */
package com.belnofen.top.project.ProjectMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class ProjectPresenter : BasePresenter<ProjectContract.View>(), ProjectContract.Presenter{

    override fun requestProjectList() {

    }
    /**
     * 获取轮播图
     */
    override fun getbannerList() {
        // Runs before any use of mRootView, and the view is then asked to show loading.
        checkViewAttached()

        mRootView?.showLoading()
        ServiceFactory.getInstance().getResult("https://api.example/app/v1/projects/projectBannerAndroid?id=1")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // A null disposable is skipped; any other is added to the presenter's
                        // subscriptions.
                        disposable?.let { addSubscription(it) }
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.run { setBannerInfo(response!!) }
                    }
                })


    }

    override fun loadMoreData() {
    }

}
