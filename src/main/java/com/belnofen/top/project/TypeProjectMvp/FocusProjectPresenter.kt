/*
 * Requests one page of a project list. The page and size go into a query map, and the call runs
 * through the io_main transformer. On a response, the loading state is dismissed and the raw
 * string goes to the view's setProjectInfo. Each subscription's disposable is handed to the base
 * presenter.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable

class FocusProjectPresenter : BasePresenter<FocusProjectContract.View>(), FocusProjectContract.Presenter {

    /**
     * 分页请求关注的项目列表
     */
    override fun requestProjectList(page: Int, size: Int) {
        // Both values are sent as strings, so page 2 and size 10 become "2" and "10".
        val map = HashMap<String, String>()
        map.put("page", "$page")
        map.put("size", "$size")
        // This check comes before showLoading and before the request is built.
        checkViewAttached()
        mRootView?.showLoading()
        ServiceFactory.getInstance().getQueryObservable(map, "https://portal.example/app/v1/mine/attentionProject")
                .compose(ServiceFactory.io_main<String>())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        // Passes the disposable to addSubscription, so the base presenter holds it
                        // rather than it being dropped.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        // Loading is dismissed before the view gets the data, so the view's
                        // handler runs with loading already cleared.
                        mRootView?.dismissLoading()
                        mRootView?.setProjectInfo(response!!)
                    }
                })
    }


    override fun loadMoreData() {
        TODO("not implemented")
    }


}
