/*
 * Shows one news article: its web page in a WebView, then recommended articles and a comment
 * thread, with like, collect, comment, reply and share actions for a logged-in user. initView
 * wires the lists and the WebView, then initEvent reads the intent extras and asks the
 * ArticleDetailPresenter for the article detail and its comments. The presenter answers through
 * the ArticleContract.View callbacks, which parse JSON with Gson into the shared fields. Taps
 * update icons, counts and the local comment list right after sending a request, and the reply
 * callbacks then store the server's status or new id. A JavaScript bridge measures the page height
 * for the jump-to-comments button.
 */
package com.belnofen.top.home.ArticleDetaiMvp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ArticleDetailAdapter
import com.belnofen.top.adapter.ArticleRecommendAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.CollectLikeResult
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentResult
import com.belnofen.top.entity.CommentSuccessResult
import com.belnofen.top.entity.NewsDetailResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.UMShareTools
import com.belnofen.top.view.CustomDialog
import com.belnofen.top.view.MyWebView
import com.belnofen.top.view.dialog.CommentDialog
import com.belnofen.top.view.dialog.DialogFragmentDataCallback
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.article_detail_layout.*

class ArticleDetailActivity : BaseActivity(), View.OnClickListener, ArticleContract.View,
    MyWebView.WebLoadFinish, DialogFragmentDataCallback {


    // Log tag; only the detail callback logs with it.
    private val TAG=ArticleDetailActivity::class.java.simpleName
    // Recommended articles from the last detail response; the recommend item click reads an entry
    // by adapter position, so this list and the adapter must hold the same order.
    private var mRecommendData=ArrayList<NewsDetailResult.NewRecommendModelArrayListBean>()
    // Backing list for the comment adapter. CommentConfig.commentPosition indexes into it, and
    // comments typed here are appended so that getCommentResult can find them at the last index.
    // setNewsComment replaces the reference.
    private var mArticleCommentData=ArrayList<CommentResult.DataBean>()
    // Comment draft kept between dialog openings through the DialogFragmentDataCallback getter and
    // setter; null reads back as an empty string.
    private var commentStr: String? = null
    private val mGson = Gson()
    private val mLinearLayoutManager by lazy{ LinearLayoutManager(this) }
    private val mRecommendLinearLayoutManager by lazy{ LinearLayoutManager(this) }
    private var mCommetAdapter = ArticleDetailAdapter()
    private var mRecommendAdapter = ArticleRecommendAdapter()
    // Bridge object registered as "mobile" in initWebView; webAfter also calls it directly from
    // native code.
    private var mobile=Mobile()
    // Article id from the intent; it is the target id for article like, collect and top-level
    // comment requests.
    private var news_id: String = ""
    // "0" or "1" flags for the article like and collect state. onClick flips them, while
    // setArticleDetailInfo, getLike and getCollect overwrite them with the server value converted
    // to a string.
    private var news_like: String = "0"
    private var news_collect: String = "0"
    // Share fields are filled from journalismModel in setArticleDetailInfo; newsDescribe also
    // takes the title.
    private var newsTitle: String = ""
    private var newsWebUrl: String = ""
    private var newsImageUrl: String = ""
    private var newsDescribe: String = ""
    private var selectCommentItemOffset: Int = 0
    // Measured page height in px, set on the UI thread by Mobile; it stays 0 until the page
    // reports.
    private var webViewHeight: Int = 0
    // 35 dp converted to px in initView and added into the jump-to-comments distance.
    private var textViewHeight: Int = 0
    // Zero means the view was last sent to the top; non-zero holds the offset of the last jump to
    // the comments.
    private var scrollDistance: Int = 0
    private var selectCircleItemH: Int = 0
    private var currentKeyboardH: Int = 0
    private var editTextBodyHeight: Int = 0
    private var screenHeight: Int = 0
    private var config: CommentConfig? = null
    private var currentItem: Int = 0
    // Optional "news_url" extra; when non-empty it is loaded instead of the address in the detail
    // response.
    private var newsUrl: String? = null
    // Created on the first showLoading and reused afterwards.
    private var customDialog: CustomDialog? = null
    // Starts from the server's thumbsUp count and is changed locally by one on each like tap.
    private var likeCount: Int = 0
    // Bound to this activity at construction and used only by SharePermission.
    private var rxPermissions: RxPermissions = RxPermissions(this@ArticleDetailActivity)


    // Share link from the detail's sharePath, used on API 23 and above; older devices share
    // newsWebUrl instead.
    private var shareUrl: String=""

    // Every mPresenter cast in this class relies on this returning an ArticleDetailPresenter.
    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()

    }

    override fun getLayoutId(): Int {
        return R.layout.article_detail_layout
    }

    // initWebView runs before initEvent, so the bridge and page clients are installed before the
    // detail request can lead to a URL load.
    override fun initView() {
        toolbar_title.text = "新闻详情"
        toolbar_left_click.setOnClickListener(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, all_toolbar_layout)
        textViewHeight = APIUtil.dp2px(this, 35.toFloat())
        //recycler_view中comment
        article_recycler.layoutManager = mLinearLayoutManager
        recommend_recycler.layoutManager = mRecommendLinearLayoutManager
        // With nested scrolling off, both lists move with the enclosing nested_scroll, which is
        // what the jump-to-comments offset assumes.
        article_recycler.isNestedScrollingEnabled = false
        recommend_recycler.isNestedScrollingEnabled = false
        article_recycler.adapter = mCommetAdapter
        recommend_recycler.adapter = mRecommendAdapter
        mCommetAdapter.setActivity(this)
        // Tapping a comment opens the dialog as PUBLIC with a commentId, which sendCommentText
        // treats as a reply to that comment rather than a new top-level comment.
        mCommetAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, commentPosition: Int) {
                val config = CommentConfig()
                config.commentType = CommentConfig.Type.PUBLIC
                config.commentPosition = commentPosition
                config.commentId=mArticleCommentData[commentPosition].id.toString()
                showEditTextBody(config)
            }

        })
        initWebView()
        initEvent()
    }

    override fun setReportDetailInfo(response: String) {

    }

    override fun setMoreInfo(): String {
        return ""

    }

    // Sets up the article WebView: script and DOM storage on, page scaled to screen width, the
    // "mobile" bridge added, and a loading dialog tied to page start and finish.
    private fun initWebView() {
        article_web.setWebLoadFinish(this)
        val setting: WebSettings = article_web.settings
        setting.javaScriptEnabled = true
        // Wide viewport together with overview mode makes the page lay out at its own width and
        // zoom out to fit the screen.
        setting.useWideViewPort = true // 关键语句
        setting.loadWithOverviewMode = true
        setting.builtInZoomControls = false//是否支持缩放按钮 true支持  false不支持
        setting.displayZoomControls = true
        setting.domStorageEnabled = true
        // Page scripts reach Mobile.onGetWebContentHeight under the name "mobile".
        article_web.addJavascriptInterface(mobile, "mobile")
        article_web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, i: Int) {
                super.onProgressChanged(webView, i)
            }
        }
        article_web.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the load, so such a page is not shown.
                handler?.cancel()
                super.onReceivedSslError(view, handler, error)
            }

            // The content block below the page is revealed 500 ms after the page finishes, while
            // onPageStarted hides it again for each new load.
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                dismissLoading()
                article_web.postDelayed({
                    data_constraint.visibility = View.VISIBLE
                }, 500)
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                showLoading()
                data_constraint.visibility = View.GONE
            }
        }
    }

    // Expects a "news_id" extra; "news_source" and "news_url" may be absent. Requests for the
    // detail and the comments are sent last, after all listeners are in place.
    fun initEvent() {
        news_id = intent.getStringExtra("news_id")
        val news_source = intent.getStringExtra("news_source")
        newsUrl = intent.getStringExtra("news_url")
        //评论
        comment_bg_tv.setOnClickListener(this)
        news_comment_img.setOnClickListener(this)
        //点赞
        article_sbtn.setOnClickListener(this)
        //分享
        news_share_img.setOnClickListener(this)
        //收藏
        news_collection_img.setOnClickListener(this)
        // A recommended item opens a new detail screen with source "1" and no "news_url", so that
        // screen loads the address from its own detail response.
        mRecommendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{

            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                var bundle=Bundle()
                bundle.putString("news_id",mRecommendData[i].id.toString())
                bundle.putString("news_source","1")
                gotoActivity(ArticleDetailActivity().javaClass,false,bundle)
            }
        })

        (mPresenter as ArticleDetailPresenter).requestArticleDetail(news_id, news_source, "")

        (mPresenter as ArticleDetailPresenter).requestArticleComment(news_id, "1", "10", "news")
    }

    // A new CommentDialog is built on each call; its text comes back through sendCommentText with
    // the same config. A config without commentId posts a top-level comment.
    fun showEditTextBody(commentConfig: CommentConfig?) {
        val dialog = CommentDialog(commentConfig)
        dialog.show(fragmentManager, "CommentDialog")
    }

    // One dialog instance is created once and shown again on each page start.
    override fun showLoading() {
        if (customDialog == null) customDialog = CustomDialog(this, R.style.CustomDialog)
        customDialog?.show()
    }

    protected fun newPresenter(): ArticleDetailPresenter {
        return ArticleDetailPresenter()
    }

    override fun dismissLoading() {
        if (customDialog != null) {
            // showLoading reuses one dialog, so this closes it however often the page started.
            customDialog?.dismiss()
        }
    }

    // Back and jump-to-comments work without login; comment, like, collect and share send a
    // logged-out user to LoginActivity instead.
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.toolbar_left_click -> {
                finish()
            }
            R.id.comment_bg_tv -> {
                if (!SharedData.getInstance().isLogin()) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                } else {
                    val commentConfig = CommentConfig()
                    commentConfig.commentType = CommentConfig.Type.PUBLIC
                    showEditTextBody(commentConfig)
                }
            }
            R.id.news_comment_img -> {
                // Toggles between top and comments. The first tap adds page height, recommend list
                // height, the 35 dp text height and the header height, for example 2000 + 600 +
                // 105 + 50 = 2755 px; the next tap resets to 0 and scrolls to the top.
                if (scrollDistance == 0) {
                    scrollDistance += webViewHeight
                    scrollDistance += recommend_recycler.computeVerticalScrollRange()
                    scrollDistance += textViewHeight
                    scrollDistance+=related_recommend_tv.height
                } else {
                    scrollDistance = 0
                }
                nested_scroll.scrollY = scrollDistance
            }
            R.id.news_collection_img -> {
                if (!SharedData.getInstance().isLogin()) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                } else {
                    // Sends the requested state, then flips the icon and flag at once; getCollect
                    // later overwrites the flag with the server's status.
                    if (news_collect == "0") {
                        //未收藏
                        (mPresenter as ArticleDetailPresenter).requestCollect(news_id, "1", "news")
                        news_collection_img.setImageResource(R.mipmap.market_red_collection)
                        news_collect = "1"
                    } else {
                        (mPresenter as ArticleDetailPresenter).requestCollect(news_id, "0", "news")
                        news_collection_img.setImageResource(R.mipmap.news_collection)
                        news_collect = "0"

                    }
                }
            }
            R.id.article_sbtn -> {
                if (!SharedData.getInstance().isLogin()) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                } else {
                    // The count moves with the toggle, for example 12 becomes 13 on like and 12
                    // again on unlike, and the icon and text colour switch with it.
                    if (news_like == "0") {
                        //未点赞
                        (mPresenter as ArticleDetailPresenter).requestLike(news_id, "1", "news", "")
                        val drawable = resources.getDrawable(R.mipmap.article_give_hand_up_red)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        article_sbtn.setCompoundDrawables(drawable, null, null, null)

                        article_sbtn.setTextColor(resources.getColor(R.color.project_detail_red))
                        likeCount++
                        article_sbtn.text = "" + likeCount
                        news_like="1"
                    } else {
                        (mPresenter as ArticleDetailPresenter).requestLike(news_id, "0", "news", "")
                        val drawable = resources.getDrawable(R.mipmap.article_give_hand_up)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        article_sbtn.setCompoundDrawables(drawable, null, null, null)
                        article_sbtn.setTextColor(resources.getColor(R.color.home_qqhui))
                        likeCount--
                        article_sbtn.text = "" + likeCount
                        news_like="0"
                    }
                }
            }
            R.id.news_share_img -> {
                if (!SharedData.getInstance().isLogin()) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                } else {
                    SharePermission()

                }
            }
        }
    }

    // On API 23 and above six permissions are requested together, and RxPermissions emits true
    // only if all are granted. One denial triggers a second request, and a second denial shows a
    // toast instead of sharing. Below API 23 the page address is shared without asking.
    private fun SharePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean) {
                            if (t) {
                                UMShareTools.openShare(
                                    this@ArticleDetailActivity, newsTitle, null,
                                    shareUrl, newsImageUrl, newsDescribe)
                            } else {
                                rxPermissions.request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.GET_ACCOUNTS)
                                        .subscribe(object : Consumer<Boolean> {
                                            override fun accept(t: Boolean) {
                                                if (t) {
                                                    UMShareTools.openShare(
                                                        this@ArticleDetailActivity, newsTitle, null,
                                                        shareUrl, newsImageUrl, newsDescribe)
                                                } else {
                                                    ToastUtil.showLong(this@ArticleDetailActivity,"分享必须权限")
                                                }
                                            }
                                        })
                            }
                        }
                    })
        } else {
            UMShareTools.openShare(
                this@ArticleDetailActivity, newsTitle, null,
                newsWebUrl, newsImageUrl, newsDescribe)
        }
    }

    // Inverts the current comment like status into the requested one, so "0" sends "1"; the
    // position string travels with the request so getLike updates that comment instead of the
    // article.
    fun sendLikeComment(id: String, status: String, position: String) {
        if (status == "0") {
            (mPresenter as ArticleDetailPresenter).requestLike(id, "1", "comment", position)
        } else {
            (mPresenter as ArticleDetailPresenter).requestLike(id, "0", "comment", position)
        }
    }

    // An empty or null draft comes back as an empty string.
    override fun getCommentText(): String? {
        if (TextUtils.isEmpty(commentStr)) {
            return ""
        }

        return commentStr
    }

    override fun setCommentText(commentTextTemp: String?) {
        this.commentStr = commentTextTemp
    }

    // Handles dialog text in three cases: PUBLIC without id posts a top-level comment, PUBLIC with
    // id replies to the tapped comment, and any other type replies to a named user. Each case adds
    // the entry locally with the saved "nick_name" before any reply arrives; null text does
    // nothing.
    override fun sendCommentText(commentTextTemp: String?, commentConfig: CommentConfig?) {
        if (commentTextTemp != null) {
            if (commentConfig?.commentType == CommentConfig.Type.PUBLIC) {
                if (TextUtils.isEmpty(commentConfig?.commentId)) {
                    // The list is about to hold at least one comment, so the empty placeholder is
                    // hidden.
                    no_comment_tv.visibility = View.GONE
                    (mPresenter as ArticleDetailPresenter).requestSendComment(news_id, commentTextTemp, "news", commentConfig)
                    // The new comment has no id until getCommentResult writes it into the last
                    // list entry.
                    var commentBean = CommentResult.DataBean()
                    commentBean.context = commentTextTemp
                    commentBean.nick = SharedData.getInstance().getString("nick_name")
                    mArticleCommentData.add(commentBean)
                    mCommetAdapter.replaceData(mArticleCommentData)
                    mCommetAdapter.notifyDataSetChanged()
                } else {
                    (mPresenter as ArticleDetailPresenter).requestSendComment(commentConfig.commentId, commentTextTemp, "comment", commentConfig)
                    var childrensBean = CommentResult.DataBean.ChildrensBean()
                    childrensBean?.context = commentTextTemp
                    childrensBean?.nick = SharedData.getInstance().getString("nick_name")
                    // A comment with no replies yet gets a fresh child list holding the new reply.
                    if (mArticleCommentData[commentConfig!!.commentPosition].childrens == null) {
                        val childrenList = ArrayList<CommentResult.DataBean.ChildrensBean>()
                        childrenList.add(childrensBean!!)
                        mArticleCommentData[commentConfig!!.commentPosition].childrens = childrenList
                    } else {
                        mArticleCommentData[commentConfig!!.commentPosition].childrens.add(childrensBean!!)
                    }

                    mCommetAdapter.replaceData(mArticleCommentData)
                    mCommetAdapter.notifyDataSetChanged()
                }
            } else {
                (mPresenter as ArticleDetailPresenter).requestSendComment(commentConfig!!.commentId, commentTextTemp, "comment", commentConfig)
                var childrensBean = CommentResult.DataBean.ChildrensBean()
                childrensBean?.context = commentTextTemp
                childrensBean?.nick = SharedData.getInstance().getString("nick_name")
                childrensBean?.replyNick = commentConfig!!.name
                // commentId must parse as an Int here.
                childrensBean?.replyId = commentConfig!!.commentId.toInt()
                mArticleCommentData[commentConfig!!.commentPosition].childrens.add(childrensBean!!)
                mCommetAdapter.replaceData(mArticleCommentData)
                mCommetAdapter.notifyDataSetChanged()
            }
        }
    }

    // Parses the detail, adds the recommendations and, when journalismModel is present, sets the
    // collect and like icons, count, flags and share fields, then loads the page. Without
    // journalismModel nothing is loaded into the WebView.
    override fun setArticleDetailInfo(response: String) {
        // The anonymous TypeToken subclass keeps the generic BaseResult<NewsDetailResult> type,
        // which a plain class literal would lose.
        val type = object : TypeToken<BaseResult<NewsDetailResult>>() {

        }.type
        val result = mGson.fromJson<BaseResult<NewsDetailResult>>(response, type)
        val data = result.data

        mRecommendData= data.getNewRecommendModelArrayList() as ArrayList<NewsDetailResult.NewRecommendModelArrayListBean>
        mRecommendAdapter.addData(mRecommendData)
        Log.e(TAG,"${data.journalismModel?.isCollect}........${data.journalismModel?.isThumbsUp}")
        if (data.journalismModel!=null){
            // Only 0 counts as not collected; any other value shows the red icon, and the flag
            // string then differs from "0" so onClick treats it as collected.
            if(data.journalismModel.isCollect==0){
                news_collection_img.setImageResource(R.mipmap.news_collection)
            }else{
                news_collection_img.setImageResource(R.mipmap.market_red_collection)
            }
            if (data.journalismModel.isThumbsUp==0){
                val drawable = resources.getDrawable(R.mipmap.article_give_hand_up)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                article_sbtn.setCompoundDrawables(drawable, null, null, null)
                article_sbtn.setTextColor(resources.getColor(R.color.home_qqhui))

            }else{
                val drawable = resources.getDrawable(R.mipmap.article_give_hand_up_red)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                article_sbtn.setCompoundDrawables(drawable, null, null, null)
                article_sbtn.setTextColor(resources.getColor(R.color.project_detail_red))
            }
            likeCount=data.journalismModel.thumbsUp
            article_sbtn.text=data.journalismModel.thumbsUp.toString()

            // Stored as strings so the "0" comparisons in onClick match the server values, for
            // example 1 becomes "1".
            news_like=data.journalismModel.isThumbsUp.toString()
            news_collect=data.journalismModel.isCollect.toString()
            newsDescribe=data.journalismModel.title.toString()
            newsWebUrl=data.journalismModel.address.toString()
            newsImageUrl=data.journalismModel.imageUrl.toString()
            newsTitle=data.journalismModel.title.toString()
            shareUrl=data.journalismModel.sharePath
            // An explicit "news_url" extra wins; otherwise the detail's address is loaded, which
            // also fires onPageStarted and the loading dialog.
            if (TextUtils.isEmpty(newsUrl)){
                article_web.loadUrl(newsWebUrl)
            }else{
                article_web.loadUrl(newsUrl)
            }
        }

    }

    // Replaces the comment list with the response data and adds it to the adapter; the placeholder
    // shows only when the list is empty.
    override fun setNewsComment(response: String) {
        var commentResult=mGson.fromJson(response,CommentResult().javaClass)
        mArticleCommentData=commentResult.data as ArrayList<CommentResult.DataBean>
        mCommetAdapter.addData(mArticleCommentData)
        if (mArticleCommentData.size==0){
            no_comment_tv.visibility=View.VISIBLE
        }else{
            no_comment_tv.visibility=View.GONE
        }

    }

    // Mirrors the three branches of sendCommentText and writes the server id into the entry added
    // there. It assumes that entry is still last, for example index 4 in a list of five comments,
    // or the last child of the comment at commentPosition.
    override fun getCommentResult(response: String, commentConfig: CommentConfig) {
        if (commentConfig.commentType==CommentConfig.Type.PUBLIC){
            if (TextUtils.isEmpty(commentConfig?.commentId)){
                var commentSuccessResult=mGson.fromJson(response,CommentSuccessResult().javaClass)
                var successResultData=commentSuccessResult.data
                mArticleCommentData[mArticleCommentData.size-1].id=successResultData.id
            }else{
                var commentSuccessResult=mGson.fromJson(response,CommentSuccessResult().javaClass)
                var successResultData=commentSuccessResult.data
                mArticleCommentData[commentConfig.commentPosition].childrens[mArticleCommentData[commentConfig.commentPosition].childrens.size-1].id=successResultData.id
            }
        }else{
            var commentSuccessResult=mGson.fromJson(response,CommentSuccessResult().javaClass)
            var successResultData=commentSuccessResult.data
            mArticleCommentData[commentConfig.commentPosition].childrens[mArticleCommentData[commentConfig.commentPosition].childrens.size-1].id=successResultData.id

        }
    }

    // The flag becomes the server's collect status as a string, replacing the value set by the
    // tap.
    override fun getCollect(response: String) {
        var collectResult=mGson.fromJson(response,CollectLikeResult().javaClass)
        var collectData=collectResult.data
        news_collect=collectData.status.toString()

    }

    // An empty position means the article like, so the article flag is updated. Otherwise the
    // position is parsed as an index into the comment list, and that comment's thumbed takes the
    // returned status.
    override fun getLike(response: String, position: String) {
        if (TextUtils.isEmpty(position)){
            var articleLikeResult=mGson.fromJson(response,CollectLikeResult().javaClass)
            var articleLikeData=articleLikeResult.data
            news_like=articleLikeData.status.toString()
        }else{
            var likeResult=mGson.fromJson(response,CollectLikeResult().javaClass)
            var likeData=likeResult.data
            mArticleCommentData[Integer.parseInt(position)].thumbed=likeData.status
        }
    }

    // Inner class so it can reach article_web and webViewHeight. @JavascriptInterface is what lets
    // page script call the method.
    private inner class Mobile{
        @JavascriptInterface
        fun onGetWebContentHeight() {
            // Bridge calls arrive off the main thread, so measuring is posted to the view's UI
            // thread.
            article_web.post {
                // Zero measure specs are UNSPECIFIED, so the measured height is the view's
                // unconstrained content height.
                article_web.measure(0, 0)
                webViewHeight = article_web.measuredHeight
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to UMShareAPI so the share flow started in SharePermission
        // receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // MyWebView's load-finished hook; it measures the page from native code as well, without
    // waiting for the page script.
    override fun webAfter() {
        mobile.onGetWebContentHeight()
    }
}
