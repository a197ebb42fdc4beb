/*
 * Fetches project detail data for the contract's View. Each request method checks that the view is
 * attached, shows loading, builds its request from the arguments, and subscribes through
 * ServiceFactory with io_main composition. Every subscriber registers its disposable with
 * addSubscription and passes the raw string response to one View setter. If mRootView is null when
 * the response arrives, the safe call drops the result. A null response throws at the !!
 * assertion.
 */
package com.belnofen.top.project.ProjectDetailMvp

import android.text.TextUtils
import android.util.Log

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

class ProjectDetailPresenter : BasePresenter<ProjectDetailContract.View>(), ProjectDetailContract.Presenter {
    override fun requestProjectToday(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The id is appended exactly as given, so the caller must supply it in query-ready form.
        val url = "https://api.example/app/v1/market/marketPerformance?id=" + id
        Log.e("ProjectDetailPresenter", url)
        ServiceFactory.getInstance()
                .getResult(url)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {

                    // The disposable is handed to addSubscription so the presenter keeps hold of
                    // it; d?.let skips a null disposable instead of failing.
                    override fun bindDisposable(d: Disposable?) {
                        d?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            setProjectToday(response!!)
                        }
                    }
                })
    }

    override fun getKLineData(coin:String,interval:String,limit:String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The coin parameter is always present, while interval and limit are appended only when
        // non-empty. For example, coin BTC, an empty interval and limit 100 give
        // klines?coin=BTC&limit=100.
        val sb=StringBuffer("https://api.example/app/v1/market/klines?coin=" + coin)
        if (!TextUtils.isEmpty(interval)) {
            sb.append("&interval=" + interval)
        }
        if (!TextUtils.isEmpty(limit)) {
            sb.append("&limit=" + limit)
        }
        Log.e("ProjectDetailPresenter", sb.toString())
        ServiceFactory.getInstance()
                .getResult(sb.toString())
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {

                    override fun bindDisposable(d: Disposable?) {
                        d?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            setKLine(response!!)
                        }
                    }
                })
    }

    /**
     * Fetches one project's info for the given id and delivers the raw string to setProjectInfo.
     */
    override fun requestProjectList(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val url = "https://api.example/app/v1/projects/projectInfoAndroid?id=" + id
        Log.e("ProjectDetailPresenter", url)
        ServiceFactory.getInstance()
                .getResult(url)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {

                    override fun bindDisposable(d: Disposable?) {
                        d?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            setProjectInfo(response!!)
                        }
                    }
                })
    }

    override fun loadMoreData() {
    }

    /**
     * Sends id and status as a parameter map through getQueryObservable and passes the string
     * result to getCollect.
     */
    override fun requestCollect(id: String, status: String, state: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = id
        params["status"] = status
        ServiceFactory.getInstance()
                .getQueryObservable(params, "https://api.example/app/v1/market/compile")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    // Asserts the disposable is non-null before registering it, so a null here
                    // throws rather than being skipped.
                    override fun bindDisposable(d: Disposable?) {
                        addSubscription(d!!)
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.run {
                            getCollect(t!!)
                        }
                    }
                })
    }

    /**
     * Follows the same flow as requestCollect, with id and type in the map, and delivers the
     * response to resultShareTask.
     */
    override fun requestShareTask(id: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = id
        params["type"] = type
        ServiceFactory.getInstance()
                .getQueryObservable(params, "https://api.example/app/v1/mine/teskShare")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {
                        addSubscription(d!!)
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.run {
                            resultShareTask(t!!)
                        }
                    }
                })
    }
}
