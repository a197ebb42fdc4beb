/*
 * Implements the report detail presenter by turning each request into an HTTP call through
 * ServiceFactory and delivering the raw response string to the attached view. Every request method
 * first calls checkViewAttached, then subscribes a SimperSubscriber whose disposable is registered
 * with addSubscription and whose _onNext forwards the response to mRootView. Reads use getResult
 * with a hand-built query string. The comment, collect and like calls pass a map to getObservable,
 * with state carried in the URL. The share report uses getQueryObservable.
 */
package com.belnofen.top.home.ReportDetailMvp

import android.text.TextUtils
import android.util.Log

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.net.ServiceFactory
import com.belnofen.top.net.SimperSubscriber

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * ReportDetail请求Prensent
 */
class ReportDetailPresenter : BasePresenter<ReportContract.View>(), ReportContract.Presenter {

    /**
     * Appends userId only when it is non-empty: id "7" with userId "" ends the URL in ?id=7, and
     * with userId "3" it ends in ?id=7&userId=3.
     */
    override fun requestReportDetail(id: String, userId: String) {
        checkViewAttached()
        val urlBuilder = StringBuffer().append("https://api.example/app/v1/information/queryReportDetailsFor?id=")
            .append(id)
        if (!TextUtils.isEmpty(userId)) {
            urlBuilder.append("&userId=").append(userId)
        }
        Log.e("ReportDetailPresenter",urlBuilder.toString())
        ServiceFactory.getInstance()
                .getResult(urlBuilder.toString())
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.apply { addSubscription(this) }
                    }

                    override fun _onNext(response: String?) {
                        // response!! throws if the subscriber delivers null, and the view call is
                        // skipped when mRootView is null.
                        mRootView?.setReportDetailInfo(response!!)
                    }
                })
    }

    /**
     * Fetches one page of comments, with the values concatenated into the query string without
     * encoding; for example, id 5, page 1, size 10 and state 2 give ?id=5&page=1&size=10&state=2.
     */
    override fun requestArticleComment(id: String, page: String, size: String, state: String) {
        checkViewAttached()
        val articleCommentRequest = HashMap<String, String>()
        articleCommentRequest.put(id,id)
        articleCommentRequest.put(page, page)
        articleCommentRequest.put(size,size)
        articleCommentRequest.put(state, state)
        // The logged URL is built from the same pieces as the one requested below.
        Log.e("articleDetailPresenter", StringBuffer().append("https://api.example/v1/member_action/comment?id=")
            .append(id).append("&page=").append(page).append("&size=").append(size).append("&state=").append(state).toString())


        ServiceFactory.getInstance()
                .getResult("https://api.example/v1/member_action/comment?id=" +id +
                        "&page="+page+"&size="+size+"&state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.apply { addSubscription(this) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.setNewsComment(response!!)
                    }
                })
    }

    /**
     * id must be a decimal integer string, because Integer.parseInt throws NumberFormatException
     * before any request is made. commentConfig is only carried through to getCommentResult.
     */
    override fun requestSendComment(id: String, comment: String, state: String, commentConfig: CommentConfig) {
        checkViewAttached()
        val jsonMap = HashMap<String, Any>()
        jsonMap.put("id", Integer.parseInt(id))
        jsonMap.put("context", comment)


        // Logs the state URL followed by the JSON form of jsonMap, for example
        // {"id":5,"context":"hi"}, with key order following the HashMap.
        Log.e("articleDetailPresenter", StringBuffer()
            .append("https://api.example/v1/members/comment?state=").append(state)
            .append("....").append(JSONObject(jsonMap).toString()).toString())
        ServiceFactory.getInstance()
                .getObservable(jsonMap,"https://api.example/v1/members/comment?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.apply { addSubscription(this) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.getCommentResult(response!!,commentConfig)

                    }
                })
    }

    /**
     * Sends id and status, both parsed as integers, so non-numeric input throws before the call.
     * state travels only in the URL query.
     */
    override fun requestCollect(id: String, status: String, state: String) {
        checkViewAttached()
        val jsonMap = HashMap<String, Any>()
        jsonMap.put("id", Integer.parseInt(id))
        jsonMap.put("status", Integer.parseInt(status))


        Log.e("articleDetailPresenter", StringBuffer()
            .append("https://api.example/v1/members/collects?state=").append(state).append("....")
            .append(JSONObject(jsonMap).toString()).toString())
        ServiceFactory.getInstance()
                .getObservable(jsonMap, "https://api.example/v1/members/collects?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.apply { addSubscription(this) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.getCollect(response!!)
                    }
                })
    }

    /**
     * Has the same shape as requestCollect but targets the thumbs endpoint. position is not sent
     * and is only returned to getLike with the response.
     */
    override fun requestLike(id: String, status: String, state: String, position: String) {
        checkViewAttached()
        val jsonMap = HashMap<String, Any>()
        jsonMap.put("id", Integer.parseInt(id))
        jsonMap.put("status", Integer.parseInt(status))


        Log.e("articleDetailPresenter", StringBuffer()
            .append("https://api.example/v1/members/thumbs?state=").append(state).append("....")
            .append(JSONObject(jsonMap).toString()).toString())

        ServiceFactory.getInstance()
                .getObservable(jsonMap,"https://api.example/v1/members/thumbs?state="+state)
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        disposable?.apply { addSubscription(this) }
                    }

                    override fun _onNext(response: String?) {
                        mRootView?.getLike(response!!, position)
                    }
                })
    }

    /**
     * 发送完成分享后的通知给服务端
     */
    override fun requestShareTask(id: String, type: String) {
        // Unlike the other posting requests, id and type stay as strings and go in a map to
        // getQueryObservable instead of being parsed as integers.
        checkViewAttached()

        ServiceFactory.getInstance()
                .getQueryObservable(hashMapOf<String, String>().apply {
                    put("id", id)
                    put("type", type)
                },"https://api.example/app/v1/mine/teskShare")
                .compose(ServiceFactory.io_main())
                .subscribe(object : SimperSubscriber<String>(false) {
                    override fun bindDisposable(disposable: Disposable?) {
                        addSubscription(disposable!!)
                    }
                    override fun _onNext(response: String?) {
                        mRootView?.resultShareTask(response!!)
                    }
                })
    }
    override fun loadMoreData() {

    }
}
