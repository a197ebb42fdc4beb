/*
 * Runs each article action as a network request through ServiceFactory, composed with
 * ServiceFactory.io_main(), and passes the response string to the matching View callback. Every
 * request method first calls checkViewAttached. It then registers its Disposable with
 * addSubscription so BasePresenter can track it. It reports through mRootView?, so a result that
 * arrives while no view is attached is dropped. Detail, report and comment-list reads pass their
 * parameters in the URL. Send-comment, collect and like send a map body through getObservable,
 * with state in the query string.
 */
package com.belnofen.top.home.ArticleDetaiMvp

import android.text.TextUtils
import android.util.Log

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class ArticleDetailPresenter : BasePresenter<ArticleContract.View>(), ArticleContract.Presenter {
    /**
     * Builds the GET URL for report details. For example, id "7" with an empty userId gives
     * "...queryReportDetailsFor?id=7" with no userId parameter.
     */
    override fun requestReportDetail(id: String, userId: String) {
        checkViewAttached()
        val URL = StringBuffer("https://api.example/app/v1/information/queryReportDetailsFor?id="+id)
        if (!TextUtils.isEmpty(userId)){
            URL.append("&userId=$userId")
        }
        ServiceFactory.getInstance().getResult(URL.toString())
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    // A null Disposable is ignored. Any other is added to the presenter's
                    // subscriptions so it can be disposed together with the rest.
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        // Forwards the body unchanged. Parsing is left to the view.
                        mRootView?.setReportDetailInfo(t!!)
                    }

                })
    }

    override fun loadMoreData() {

    }

    /**
     * Uses the same pattern as requestReportDetail. For example, id "12", source "3", userId "u1"
     * gives "...news/info?id=12&source=3&userId=u1".
     */
    override fun requestArticleDetail(id: String, source: String, userId: String) {

        checkViewAttached()
        val URL = StringBuffer("https://api.example/app/v1/news/info?id=" + id + "&source=" + source)
        if (!TextUtils.isEmpty(userId)){
            URL.append("&userId=$userId")
        }
        Log.e("articleDetailPresenter",URL.toString())

        ServiceFactory.getInstance().getResult(URL.toString()).compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.setArticleDetailInfo(t!!)
                    }

                })
    }

    override fun requestArticleComment(id: String, page: String, size: String, state: String) {
        checkViewAttached()
        val maps = HashMap<String, String>()
        maps.put(id,id)
        maps.put(page,page)
        maps.put(size,size)
        maps.put(state,state)

        // Logs the exact URL requested on the next line.
        Log.e("articleDetailPresenter","https://api.example/v1/member_action/comment?id=" + id + "&page=" + page + "&size=" + size + "&state=" + state)

        // Each argument is concatenated into the query string as passed. For example, id "12",
        // page "1", size "10", state "0" gives "...comment?id=12&page=1&size=10&state=0".
        ServiceFactory.getInstance().getResult("https://api.example/v1/member_action/comment?id=" + id + "&page=" + page + "&size=" + size + "&state=" + state).compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.setNewsComment(t!!)
                    }

                })
    }

    /**
     * id.toInt() throws NumberFormatException for a non-numeric id before any request is made.
     * commentConfig is not sent. It is handed back to getCommentResult with the response.
     */
    override fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig) {
        checkViewAttached()
        val maps = HashMap<String, Any>()
        maps.put("id",id.toInt())
        maps.put("context",comment)
        // Logs the target URL and the JSON body, for example {"id":12,"context":"hi"}.
        Log.e("articleDetailPresenter","https://api.example/v1/members/comment?state=" + state+"...."+ JSONObject(maps).toString())
        ServiceFactory.getInstance().getObservable(maps,"https://api.example/v1/members/comment?state=" + state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.getCommentResult(t!!, commentConfig)
                    }

                })

    }

    /**
     * Both id and status must parse as Int. For example, id "5" and status "1" send the body
     * {"id":5,"status":1} to "...collects?state=" plus state.
     */
    override fun requestCollect(id: String, status: String, state: String) {
        checkViewAttached()
        val maps = HashMap<String,Any>()
        maps.put("id",id.toInt())
        maps.put("status",status.toInt())
        Log.e("articleDetailPresenter","https://api.example/v1/members/collects?state=" + state+"...."+ JSONObject(maps).toString())

        ServiceFactory.getInstance().getObservable(maps,"https://api.example/v1/members/collects?state=" + state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        mRootView?.getCollect(t!!)
                    }

                })
    }

    /**
     * Sends the same body shape as requestCollect, to the thumbs endpoint. position is not sent.
     * It is returned with the response through getLike so the view knows which item the result
     * belongs to.
     */
    override fun requestLike(id: String, status: String, state: String,position:String) {
        checkViewAttached()
        val maps = HashMap<String,Any>()
        maps.put("id",id.toInt())
        maps.put("status",status.toInt())
        Log.e("articleDetailPresenter","https://api.example/v1/members/thumbs?state=" + state+"...."+JSONObject(maps).toString())

        ServiceFactory.getInstance().getObservable(maps,"https://api.example/v1/members/thumbs?state=" + state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(d: Disposable?) {

                        if (d != null) {
                            addSubscription(d)
                        }
                    }

                    override fun _onNext(t: String?) {
                        // position is passed through unchanged alongside the raw body.
                        mRootView?.getLike(t!!,position)
                    }

                })
    }


}
