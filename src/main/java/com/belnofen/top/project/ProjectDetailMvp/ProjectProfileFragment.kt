/*
 * Shows a web page whose address comes from the fragment's webUrl argument, and hands link
 * navigations to CommonUtil.goTo instead of loading them in place. initView stores that address in
 * the companion field mUrl, configures the WebView, then loads the page. The nested
 * MyWebViewClient reads mUrl to pick a title for each navigation. MyWebViewChromeClient only
 * forwards to the default WebChromeClient behavior.
 */
package com.belnofen.top.project.ProjectDetailMvp

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.just.agentweb.AgentWeb
import com.belnofen.top.OneTopApplication
import com.belnofen.top.R
import com.belnofen.top.base.BaseNormalFragment
import com.belnofen.top.util.CommonUtil
import kotlinx.android.synthetic.main.project_detail_fragment.*

class ProjectProfileFragment : BaseNormalFragment() {
    companion object {
        /**
         * Lives in the companion so the nested client, which holds no reference to the fragment,
         * can read it. Every instance shares this one field, so the most recent initView call
         * decides its value.
         */
        var mUrl: String? = null
    }

    private var mAgentWeb: AgentWeb? = null;

    override fun getLayoutId(): Int {
        return R.layout.project_detail_fragment
    }

    override fun initView() {
        val webUrl = arguments?.getString("webUrl")
        mUrl = webUrl
        // Settings and clients are installed before loadUrl so the first page load already uses
        // them.
        initWeb()
        project_detail_fragment_wb.loadUrl(webUrl)
    }

    private fun initWeb() {
        val webSettings = project_detail_fragment_wb.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true//将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true// 缩放至屏幕的大小


        webSettings.builtInZoomControls = false//内置缩放机制，是下面那个的前提。
        webSettings.displayZoomControls = true//显示内置的缩放控件
        webSettings.domStorageEnabled = true//开启DOM storage API 功能

        project_detail_fragment_wb.webViewClient = MyWebViewClient()
        project_detail_fragment_wb.webChromeClient = MyWebViewChromeClient()
    }

    class MyWebViewChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsAlert(view, url, message, result)

        }

        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

    }

    @SuppressLint("NewApi")
    class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {

            return super.shouldOverrideKeyEvent(view, event)
        }

        /**
         * Chooses a title for goTo: a request equal to mUrl gets 详情, one containing the substring
         * tested in the else-if gets 领英, and any other gets 详情. Returning true keeps the WebView
         * from loading the address itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (!TextUtils.isEmpty(request?.url.toString())) {
                if (mUrl == request?.url.toString()) {
                    CommonUtil.goTo(request?.url.toString(), OneTopApplication.getContext(), "详情")
                } else if (request?.url.toString().contains("linkedin")) {
                    CommonUtil.goTo(request?.url.toString(), OneTopApplication.getContext(), "领英")
                } else
                    CommonUtil.goTo(request?.url.toString(), OneTopApplication.getContext(), "详情")
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * The older String overload always returns false, so on that path the WebView loads the
         * address itself and goTo is not called.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }
    }
}
