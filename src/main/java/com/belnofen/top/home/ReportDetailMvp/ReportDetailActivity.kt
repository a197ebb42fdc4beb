/*
 * Shows one report: it loads the report page into a WebView, lists its comments and related
 * reports, and handles like, collect, comment and share actions. initView sets up the two lists
 * and the WebView, and initEvent reads the report id and sends the first detail and comment
 * requests. The JSON responses come back as strings through the ReportContract.View callbacks,
 * which parse them with Gson and update the screen. New comments and replies are added to
 * mArticleCommentData straight away, and getCommentResult later writes the server id onto that
 * entry. Share results reach this activity through UMShareListener, and a finished share triggers
 * a share-task request.
 */
package com.belnofen.top.home.ReportDetailMvp

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ReportDetailAdapter
import com.belnofen.top.adapter.ReportRecommendAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.CollectLikeResult
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentResult
import com.belnofen.top.entity.CommentSuccessResult
import com.belnofen.top.entity.ReportDetailResult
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
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_report_detail.*

class ReportDetailActivity : BaseActivity(), View.OnClickListener,ReportContract.View , MyWebView.WebLoadFinish, DialogFragmentDataCallback, UMShareListener {

    private val TAG: String = "ReportDetailActivity"

    // Built while the activity is being constructed and reused by every share tap in
    // SharePermission.
    private var rxPermissions: RxPermissions? = RxPermissions(this)
    // Replaced with a new dialog each time showLoading runs, so dismissLoading only closes the one
    // shown most recently.
    private  var  customDialog: CustomDialog? = null

    //新闻评论数据
    private var mArticleCommentData = ArrayList<CommentResult.DataBean>()
    //推荐数据
    private var mRecommendData = ArrayList<ReportDetailResult.ReportRecommendModelListBean>()
    private var mGson = Gson()
    private var  editTextBodyHeight: Int = 0
    private var  scrollDistance: Int = 0
    private var  currentKeyboardH: Int = 0
    private var  screenHeight: Int = 0
    private var  selectCircleItemH: Int = 0
    private var  selectCommentItemOffset: Int = 0
    private var commentStr: String? = null
    private var currentItem: Int = 0
    private var  textViewHeight: Int = 0
    private var config: CommentConfig? = null
    private val  mLinearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val  mRecommendLinearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private var  mCommentAdapter: ReportDetailAdapter = ReportDetailAdapter()

    private var  mRecommendAdapter: ReportRecommendAdapter = ReportRecommendAdapter()
    // Single bridge instance, exposed to page script under the name "mobile" and also called
    // directly by webAfter.
    private var  mobile = Mobile()
    // Content height of the WebView in pixels, measured after the page loads. The comment-jump
    // button uses it as the start of its scroll offset.
    private var webViewHeight: Int = 0
    // Set from the launching intent in initEvent, and used as the target of every report-level
    // request.
    private var report_id = ""
    // "0" means not liked. Only getLike changes it, so the like button flips state only after a
    // like response has been parsed.
    private var report_like = "0"
    // "0" means not collected. The collect tap flips it at once, and getCollect then overwrites it
    // with the server status.
    private var report_collect = "0"
    private var  reportTitle: String = ""
    private var  reportWebUrl: String = ""
    private var  reportImageUrl: String = ""
    private var  reportDescribe: String = ""
    // Type tag sent with report-level requests. Comment-level requests send "comment" instead.
    private var state = "report"
    // Taken from the detail response's sharePath and used as the share link on API 23 and above.
    private var shareUrl = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_report_detail
    }



    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()
    }


    override fun initView() {
        showLoading()
        toolbar_title.text = "报告详情"
        toolbar_left_click.setOnClickListener(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, all_toolbar_layout)
        // Fixed 35dp height, converted to pixels, that is added into the scroll target when
        // jumping to the comment section.
        textViewHeight = APIUtil.dp2px(this, 35.toFloat())
        // recycler 布局管理器
        article_recycler.layoutManager = mLinearLayoutManager
        recommend_recycler.layoutManager = mRecommendLinearLayoutManager
        // Both lists sit inside nested_scroll, so their own nested scrolling is turned off and the
        // outer NestedScrollView does all the scrolling.
        article_recycler.isNestedScrollingEnabled = false
        recommend_recycler.isNestedScrollingEnabled = false
        article_recycler.adapter = mCommentAdapter
        recommend_recycler.adapter = mRecommendAdapter
        mCommentAdapter.setActivity(this)
        // Tapping a comment opens the dialog with that comment's id and index. Because commentId
        // is set, sendCommentText treats the text as a reply to this comment instead of a new
        // top-level comment.
        mCommentAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, index: Int) {
                val commentConfig = CommentConfig()
                commentConfig.commentType = CommentConfig.Type.PUBLIC
                commentConfig.commentPosition = index
                commentConfig.commentId = mArticleCommentData.get(index).id.toString()
                showEditTextBody(commentConfig)
            }
        })
        initWebView()
        initEvent()
    }

    private fun initWebView() {
        article_web.setWebLoadFinish(this)
        // JavaScript must be on so the page can call the "mobile" bridge. Wide viewport plus
        // overview mode fit the page to the screen width.
        val settings = article_web.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setBuiltInZoomControls(false)
        settings.setDisplayZoomControls(true)
        settings.setDomStorageEnabled(true)
        article_web.addJavascriptInterface(mobile, "mobile")
        // Adds no overrides, so the page gets the default WebChromeClient behaviour.
        class MyWebViewChromeClient : WebChromeClient()
        article_web.setWebChromeClient(MyWebViewChromeClient())
        article_web.setWebViewClient(object: WebViewClient(){
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书错误时不继续加载
                handler?.cancel()
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Closes the spinner opened by showLoading in initView.
                dismissLoading()
                // Waits 500 ms before showing the comment and recommendation section and resetting
                // the scroll to the top. This lets the page lay out first, so revealing the
                // content below does not leave the view scrolled partway down.
                article_web.postDelayed(object : Runnable{
                    override fun run() {
                        data_constraint.visibility = View.VISIBLE
                        nested_scroll.scrollY = 0
                    }
                }, 500)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        })
    }

    // Methods marked @JavascriptInterface run on a WebView background thread, not the UI thread.
    // The view work is therefore posted to article_web so it runs on the main thread.
    private inner class Mobile{
        @JavascriptInterface
        public fun onGetWebContentHeight(){
            article_web.post (object : Runnable{
                override fun run() {
                    // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the WebView
                    // reports its full content height rather than the visible height.
                    article_web.measure(0,0)
                    webViewHeight = article_web.measuredHeight
                }
            })
        }
    }
    override
    // Called by MyWebView once the page has loaded, and reuses the bridge method so both paths
    // update webViewHeight the same way.
    fun webAfter() {
        mobile.onGetWebContentHeight()
    }

    override fun getCommentText(): String? {
        // Never returns null to the comment dialog, and maps both null and empty text to "".
        if (TextUtils.isEmpty(commentStr)) {
            return ""
        }
        return commentStr
    }

    override fun setCommentText(commentTextTemp: String?) {
        commentStr = commentTextTemp
    }

    // Shows the comment at once, before the server replies. Each branch sends the request and then
    // appends a local entry. getCommentResult relies on that entry being the last one in its list
    // so it can copy back the real id. Null text is ignored.
    override fun sendCommentText(commentTextTemp: String?, commentConfig: CommentConfig?) {
        Log.e(TAG, "sendCommentText" + CommentConfig.Type.PUBLIC)
        if(commentTextTemp!=null){
            if (commentConfig?.commentType == CommentConfig.Type.PUBLIC) {
                // No commentId means a new top-level comment on the report. It targets report_id
                // with state "report" and is appended to the end of mArticleCommentData.
                if (TextUtils.isEmpty(commentConfig?.commentId)) {
                    no_comment_tv.visibility = View.GONE
                    (mPresenter as ReportDetailPresenter).requestSendComment(report_id, commentTextTemp, state,commentConfig)
                    val commentResult = CommentResult.DataBean()
                    commentResult.context = commentTextTemp
                    commentResult.nick = SharedData.getInstance().getString("nick_name")
                    mArticleCommentData.add(commentResult)
                    mCommentAdapter.replaceData(mArticleCommentData)
                    mCommentAdapter.notifyDataSetChanged()
                } else {
                    (mPresenter as ReportDetailPresenter).requestSendComment(commentConfig!!.commentId, commentTextTemp, "comment",commentConfig)
                    val childcommentResult = CommentResult.DataBean.ChildrensBean()
                    childcommentResult.context = commentTextTemp
                    childcommentResult.nick = SharedData.getInstance().getString("nick_name")
                    // The first reply to a comment has no childrens list yet, so a new list is
                    // created holding just this reply.
                    if (mArticleCommentData.get(commentConfig.commentPosition).childrens== null) {
                        var childcommentResultList = ArrayList<CommentResult.DataBean.ChildrensBean>()
                        childcommentResultList.add(childcommentResult)
                        mArticleCommentData.get(commentConfig.commentPosition).childrens=(childcommentResultList)
                    } else {
                        mArticleCommentData.get(commentConfig.commentPosition).childrens.add(childcommentResult)
                    }
                    mCommentAdapter.replaceData(mArticleCommentData)
                    mCommentAdapter.notifyDataSetChanged()
                }
            } else {
                (mPresenter as ReportDetailPresenter).requestSendComment(commentConfig?.commentId!!, commentTextTemp, "comment",commentConfig)
                val childcommentResult = CommentResult.DataBean.ChildrensBean()
                childcommentResult.context = commentTextTemp
                childcommentResult.nick = SharedData.getInstance().getString("nick_name")

                childcommentResult.replyNick = commentConfig?.name

                childcommentResult.replyId = Integer.parseInt(commentConfig?.commentId)
                mArticleCommentData.get(commentConfig?.commentPosition).childrens.add(childcommentResult)
                mCommentAdapter.replaceData(mArticleCommentData)
                mCommentAdapter.notifyDataSetChanged()
            }
        }
    }

    fun initEvent() {
        // Other code opens this screen with the report id as a string extra under "report_id".
        report_id= intent.getStringExtra("report_id")
        comment_bg_tv.setOnClickListener(this)
        news_comment_img.setOnClickListener(this)
        article_sbtn.setOnClickListener(this)
        news_collection_img.setOnClickListener(this)
        news_share_img.setOnClickListener(this)
        nested_scroll.setOnScrollChangeListener(ScrollChangeListener())
        // Opens a new instance of this same screen for the tapped recommended report, passing its
        // id under the "report_id" key that initEvent reads.
        mRecommendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                val bundle = Bundle()
                bundle.putString("report_id", mRecommendData.get(i).id.toString())
                bundle.putInt("news_letter_position", 0)
                gotoActivity(ReportDetailActivity().javaClass, false, bundle)
            }
        })
        (mPresenter as ReportDetailPresenter).requestReportDetail(report_id, "")
        (mPresenter as ReportDetailPresenter).requestArticleComment(report_id, "1", "10",state)
    }


    inner class ScrollChangeListener : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if(scrollY - oldScrollY > 0){//向上滚动
            }else{//向下滚动
            }
        }
    }
    // The config passed in decides how sendCommentText routes the entered text, either as a new
    // comment or as a reply.
    fun showEditTextBody(config: CommentConfig?) {
        val commentDialog = CommentDialog(config)
        commentDialog.show(getFragmentManager(), "CommentDialog")
    }


    // Sends the opposite of the current status: "0" becomes "1", and anything else becomes "0".
    // The position is passed along so getLike can update the right comment.
    fun sendLikeComment(id: String, status: String, position: String) {
        if("0".equals(status)){
            (mPresenter as ReportDetailPresenter).requestLike(id,"1" , "comment", position)
        }else{
            (mPresenter as ReportDetailPresenter).requestLike(id,"0" , "comment", position)
        }
    }

    override fun showLoading() {
        customDialog = CustomDialog(this, R.style.CustomDialog)
        customDialog?.show()
    }

    protected fun newPresenter(): ReportDetailPresenter {
        return ReportDetailPresenter()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_left_click -> finish()
            // Opens the dialog with no commentId, which sendCommentText treats as a new top-level
            // comment. Users who are not logged in are sent to login instead.
            R.id.comment_bg_tv ->{
                //评论按钮点击
                val sharedData = SharedData.getInstance()
                if(sharedData.isLogin){
                    val commentConfig = CommentConfig()
                    commentConfig.commentType = CommentConfig.Type.PUBLIC
                    showEditTextBody(commentConfig)
                }else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }
            R.id.news_comment_img ->{
                //评论栏跳转
                if(scrollDistance == 0){
                    scrollDistance += webViewHeight
                    scrollDistance += recommend_recycler.computeVerticalScrollRange()  + textViewHeight + related_recommend_tv.height
                }else{
                    scrollDistance = 0
                }
                nested_scroll.scrollY = scrollDistance
            }
            R.id.article_sbtn ->{
                //喜欢
                val sharedData = SharedData.getInstance()
                if(sharedData.isLogin){
                    // Both the request and the button style follow report_like as it was before
                    // the tap. The local flag is left unchanged here and is refreshed from the
                    // server status in getLike.
                    if("0".equals(report_like)){
                        (mPresenter as ReportDetailPresenter).requestLike(report_id,"1" , state, "")
                        val drawable = getResources().getDrawable(R.mipmap.article_like_white)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                        //这一步必须要做,否则不会显示.
                        article_sbtn.setCompoundDrawables(drawable, null, null, null)
                        article_sbtn.setTextColor(getResources().getColor(R.color.color_white))
                        article_sbtn.setShapeSolidColor(getResources().getColor(R.color.project_detail_red)).setUseShape()
                    }else{
                        (mPresenter as ReportDetailPresenter).requestLike(report_id,"0" , state, "")
                        val drawable = getResources().getDrawable(R.mipmap.article_give_hand_up)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                        //这一步必须要做,否则不会显示.
                        article_sbtn.setCompoundDrawables(drawable, null, null, null)
                        article_sbtn.setShapeSolidColor(getResources().getColor(R.color.search_gray_color)).setUseShape()
                        article_sbtn.setTextColor(getResources().getColor(R.color.home_qqhui))
                    }
                }else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }
            R.id.news_collection_img -> {
                //收藏
                val sharedData = SharedData.getInstance()
                if(sharedData.isLogin){
                    // The local flag and icon change right away. getCollect later overwrites
                    // report_collect with the status the server returns.
                    if("0".equals(report_collect)) {
                        (mPresenter as ReportDetailPresenter).requestCollect(report_id, "1" , state)
                        news_collection_img.setImageResource(R.mipmap.market_red_collection)
                        report_collect = "1"
                    }else
                    {
                        (mPresenter as ReportDetailPresenter).requestCollect(report_id,"0" , state)
                        news_collection_img.setImageResource(R.mipmap.news_collection)
                        report_collect = "0"
                    }
                }
                else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }
            R.id.news_share_img -> {
                //分享
                val sharedData = SharedData.getInstance()
                if(sharedData.isLogin){
                    SharePermission()
                }
                else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }
        }
    }

    private fun SharePermission() {
        // On API 23 and above the permissions are requested at runtime. RxPermissions.request
        // emits true only when every listed permission is granted.
        if(Build.VERSION.SDK_INT>=23){
            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(b: Boolean) {
                            if (b) {
                                UMShareTools.openShare(this@ReportDetailActivity,
                                        reportTitle,
                                        this@ReportDetailActivity,
                                        shareUrl,
                                        reportImageUrl,
                                        reportDescribe)
                            } else {
                                // After the first refusal, asks once more. A second refusal shows
                                // a toast and does not open the share panel.
                                rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                                        .subscribe(object : Consumer<Boolean> {
                                            override fun accept(b: Boolean?) {
                                                if (b!!) {
                                                    UMShareTools.openShare(this@ReportDetailActivity, reportTitle, this@ReportDetailActivity, shareUrl, reportImageUrl, reportDescribe)
                                                } else {
                                                    ToastUtil.showLong(this@ReportDetailActivity, "分享必须权限")
                                                }
                                            }
                                        })

                            }
                        }
                    })
        }else {
            // Below API 23 no runtime check is needed. This call passes no share listener and
            // shares reportWebUrl rather than shareUrl.
            UMShareTools.openShare(this, reportTitle, null, reportWebUrl, reportImageUrl, reportDescribe)
        }
        }

    override fun setReportDetailInfo(response: String) {
        Log.e("ReportDetailActivity","setReportDetailInfo" + response)
        // A TypeToken is needed so Gson keeps the generic parameter and builds a
        // ReportDetailResult inside BaseResult, which makes the cast of datas.data below succeed.
        val type = object : TypeToken<BaseResult<ReportDetailResult>>() {}.getType()
        val datas  = mGson.fromJson<BaseResult<Any>>(response, type)
        val data = datas.data as ReportDetailResult
        mRecommendData = data.reportRecommendModelList as ArrayList<ReportDetailResult.ReportRecommendModelListBean>
        mRecommendAdapter.addData(mRecommendData)
        if(data.reportInfoModel.url.indexOf("http") == -1){
            article_web.loadUrl("http://"+data.reportInfoModel.url)
        }else{
            article_web.loadUrl(data.reportInfoModel.url)
        }
        // 0 shows the outline icon, and any other value shows the red collected icon.
        if(data.reportInfoModel.isCollect == 0){
            news_collection_img.setImageResource(R.mipmap.news_collection)
        }else
        {
            news_collection_img.setImageResource(R.mipmap.market_red_collection)
        }
        // These fields feed the collect toggle and the share panel, so sharing before this
        // response arrives uses their empty defaults.
        report_collect = data.reportInfoModel.isCollect.toString()
        reportDescribe = data.reportInfoModel.description.toString()
        reportWebUrl = data.reportInfoModel.url
        reportImageUrl = data.reportInfoModel.imagePath.toString()
        reportTitle = data.reportInfoModel.title.toString()
        shareUrl = data.reportInfoModel.sharePath
    }

    override fun setNewsComment(response: String) {
        //获取文章评论结果返回
        Log.e("ReportDetailActivity","setNewsComment" + response)
        // The list reference from the response becomes mArticleCommentData itself. Later
        // optimistic inserts and id write-backs therefore act on the same objects the adapter was
        // given.
        val commentResult: CommentResult= mGson.fromJson<CommentResult>(response, CommentResult().javaClass)
        val data = commentResult.data
        mArticleCommentData = data as ArrayList<CommentResult.DataBean>
        mCommentAdapter.addData(mArticleCommentData)
        // The "no comments" label is shown only when the server list is empty. sendCommentText
        // hides it again when the first comment is posted.
        if(mArticleCommentData.size == 0){
            no_comment_tv.visibility = View.VISIBLE
        }else{
            no_comment_tv.visibility = View.GONE
        }
    }

    override fun getCommentResult(response: String, config: CommentConfig) {
        //发表评论后回填评论id
        Log.e("ReportDetailActivity",response)
        // Chooses the list to update using the same config that sendCommentText got. A top-level
        // comment gets its id on the last entry of mArticleCommentData, and a reply gets its id on
        // the last child of the comment at commentPosition.
        if (config.commentType == CommentConfig.Type.PUBLIC) {

            if (TextUtils.isEmpty(config.commentId)) {
                val commentSuccessResult: CommentSuccessResult = mGson.fromJson<CommentSuccessResult>(response, CommentSuccessResult().javaClass)
                val data = commentSuccessResult.data
                mArticleCommentData.get(mArticleCommentData.size - 1).id = data.id
            } else {
                val commentSuccessResult: CommentSuccessResult = mGson.fromJson<CommentSuccessResult>(response, CommentSuccessResult().javaClass)
                val data = commentSuccessResult.data
                mArticleCommentData.get(config.commentPosition).childrens.get(mArticleCommentData.get(config.commentPosition).childrens.size - 1).id = data.id
            }
        } else {

            val commentSuccessResult: CommentSuccessResult = mGson.fromJson<CommentSuccessResult>(response, CommentSuccessResult().javaClass)
            val data = commentSuccessResult.data
            mArticleCommentData.get(config.commentPosition).childrens.get(mArticleCommentData.get(config.commentPosition).childrens.size - 1).id = data.id
        }
    }

    override fun getCollect(response: String) {
        Log.e("ReportDetailActivity","getCollect" + response)
        val collectResult: CollectLikeResult= mGson.fromJson<CollectLikeResult>(response, CollectLikeResult().javaClass)
        val data = collectResult.data
        // The server's status replaces the value set optimistically on tap, so the next tap
        // toggles from the confirmed state.
        report_collect = data.status.toString()
    }

    override fun getLike(response: String, position: String) {
        Log.e("ReportDetailActivity","getLike" + response)
        // An empty position means the like was for the report itself. Otherwise the position is
        // the comment index sent by sendLikeComment, and it is parsed back to an Int.
        if(TextUtils.isEmpty(position)){
            val likeResult: CollectLikeResult= mGson.fromJson<CollectLikeResult>(response, CollectLikeResult().javaClass)
            val data = likeResult.data
            report_like = data.status.toString()
        }else{
            val likeResult: CollectLikeResult= mGson.fromJson<CollectLikeResult>(response, CollectLikeResult().javaClass)
            val data = likeResult.data
            mArticleCommentData.get(position.toInt()).thumbed = data.status
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the Umeng share SDK so it can finish share or login flows that
        // returned from other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // Called when a share started with this activity as listener succeeds. It reports the share
    // for report_id, and resultShareTask then shows the success toast.
    override fun onResult(p0: SHARE_MEDIA?) {
        (mPresenter as ReportDetailPresenter).requestShareTask(report_id, "1")
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        // Shows the share SDK's error message as the toast text.
        ToastUtil.showShort(this, p1.toString())
    }

    override fun onStart(p0: SHARE_MEDIA?) {
    }

    override fun resultShareTask(response: String) {
        ToastUtil.showShort(this, "分享成功")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true to clearCache also removes the WebView's cached files on disk, not just the
        // in-memory cache.
        article_web.clearHistory()
        article_web.clearCache(true)
    }

    override fun setMoreInfo(): String {
        return ""
    }



}
