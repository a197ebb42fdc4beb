/*
 * Presenter for the project review screen, with three network actions: fetching a page of
 * comments, posting a comment and setting a like. Each one checks that the view is attached, shows
 * loading, starts its request and registers the disposable through addSubscription. It then passes
 * the raw response string to one view callback. Values the caller supplies, such as commentConfig
 * and position, are handed back through that callback unchanged, so the view receives them
 * alongside the response.
 */
package com.belnofen.top.project.ProjectReviewMvp

import android.util.Log
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ProjectReviewPresenter : BasePresenter<ProjectReviewContract.View>(), ProjectReviewContract.Presenter{

    override fun requestArticleComment(id: String, page: String, size: String, state: String) {
        checkViewAttached()

        mRootView?.showLoading()
        val map = HashMap<String, String>()
        map.put(id,id)
        map.put(page,page)
        map.put(size,size)
        map.put(state,state)
        // Each value is concatenated into the query as given; id "5", page "1", size "10" and
        // state "0" give ?id=5&page=1&size=10&state=0.
        Log.e("articleDetailPresenter","https://api.example/v1/member_action/comment"+"?id="+id+"&page="+page+"&size="+size+"&state="+state)
        ServiceFactory.getInstance()
                .getResult("https://api.example/v1/member_action/comment"+"?id="+id+"&page="+page+"&size="+size+"&state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            setNewsComment(response!!)
                        }
                    }
                })
    }

    override fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig) {
        checkViewAttached()

        mRootView?.showLoading()
        val map = HashMap<String, Any>()
        // id must parse as an Int, so a non-numeric id throws NumberFormatException before any
        // request is started; the comment text goes under the key "context".
        map.put("id",id.toInt())
        map.put("context",comment)
        // Logs the target URL with state, followed by the JSON form of the body map.
        Log.e("articleDetailPresenter","https://api.example/v1/members/comment"+"?state="+state+"...."+JSONObject(map).toString())
        ServiceFactory.getInstance()
                .getObservable(map,"https://api.example/v1/members/comment"+"?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            // commentConfig is the same object the caller passed in, returned
                            // together with the response.
                            getCommentResult(response!!,commentConfig)
                        }
                    }
                })
    }

    /**
     * status is the like status to set, and it is sent as an Int.
     */
    override fun requestLike(id: String, status: String, state: String, position: String) {
        checkViewAttached()

        mRootView?.showLoading()
        val map = HashMap<String, Any>()
        // Both id and status must parse as integers. For example, id "12" and status "1" give the
        // map {id=12, status=1}, while state goes into the query string.
        map.put("id",id.toInt())
        map.put("status",status.toInt())
        ServiceFactory.getInstance()
                .getObservable(map,"https://api.example/v1/members/thumbs"+"?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false){
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.let { addSubscription(it) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.run {
                            // position is passed back unchanged with the response.
                            getLike(response!!,position)
                        }
                    }
                })

    }


    override fun requestProjectList() {

    }

    override fun loadMoreData() {
    }

}
