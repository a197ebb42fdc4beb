/*
 * Presenter for the project detail screen. Each request method checks that the view is attached,
 * shows loading, sends one request through ServiceFactory and hands the raw response string to a
 * single view callback; loadMoreData does nothing. requestSendComment builds an id and text map
 * for the comment endpoint. requestCollect and requestShareTask instead pass their string values
 * to getQueryObservable rather than building the URL by hand.
 */
package com.belnofen.top.project.ProjectSecondMvp

import android.util.Log
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ProjectSecondPresenter : BasePresenter<ProjectSecondContract.View>(), ProjectSecondContract.Presenter{



    override fun requestProjectList(id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Logs the same URL that the next call fetches, with id appended as given.
        Log.e("projectSecondPresenter", "https://api.example/app/v1/projects/projectInfoAndroid"+"?id="+id)
        ServiceFactory.getInstance()
                .getResult("https://api.example/app/v1/projects/projectInfoAndroid"+"?id="+id)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run{
                            setProjectInfo(response!!)
                        }
                    }
                })
    }
    override fun loadMoreData() {

    }
    /**
     * requestSendComment
     */
    override fun requestSendComment(id: String, comment: String, state: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val map = HashMap<String, Any>()
        // id must parse as an Int, so a non-numeric id throws before the request is built; the
        // comment text is stored under "context".
        map.put("id",id.toInt())
        map.put("context",comment)
        // Logs the URL with state, followed by the JSON form of the body map.
        Log.e("articleDetailPresenter", "https://api.example/v1/members/comment"+"?state="+state+"...."+ JSONObject(map).toString())
        ServiceFactory.getInstance()
                .getObservable(map, "https://api.example/v1/members/comment"+"?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            getCommentResult(response!!)
                        }
                    }
                })
    }
    /**
     * requestCollect
     */
    override fun requestCollect(id: String, status: String, state: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Unlike in requestSendComment, id and status stay strings here and are handed to
        // getQueryObservable.
        val map = HashMap<String, String>()
        map.put("id",id)
        map.put("status",status)
        ServiceFactory.getInstance()
                .getQueryObservable(map, "https://api.example/app/v1/market/compile")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        // Here the disposable is asserted non-null before it is registered,
                        // whereas the other methods skip a null disposable with let.
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            // getCollect receives only the raw response; none of the request's
                            // values are passed along with it.
                            getCollect(response!!)
                        }
                    }
                })
    }
    override fun requestShareTask(id: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Follows the same steps as requestCollect, with the keys id and type; the response goes
        // to resultShareTask.
        val map = HashMap<String, String>()
        map.put("id",id)
        map.put("type",type)
        ServiceFactory.getInstance()
                .getQueryObservable(map, "https://api.example/app/v1/mine/teskShare")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            resultShareTask(response!!)
                        }
                    }
                })
    }
}
