/*
 * Shows a web page from the fragment's webUrl argument in a WebView with JavaScript and DOM
 * storage enabled. initView configures the settings and installs both clients before loading, so
 * the first page already uses them. Any later navigation with a non-empty address goes to
 * CommonUtil.goTo with the title 详情 rather than opening in this WebView. The chrome client only
 * forwards to the defaults.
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

class ProjectWebFragment : BaseNormalFragment() {

    private var mAgentWeb: AgentWeb? = null;

    override fun getLayoutId(): Int {
        return R.layout.project_detail_fragment
    }

    override fun initView() {
        val webUrl = arguments?.getString("webUrl")
        initWeb()
        project_detail_fragment_wb.loadUrl(webUrl)
    }

    @SuppressLint("JavascriptInterface")
    private fun initWeb() {
        val webSettings = project_detail_fragment_wb.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true//将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true// 缩放至屏幕的大小


        webSettings.builtInZoomControls = false//内置缩放机制，是下面那个的前提。
        webSettings.displayZoomControls = true//显示内置的缩放控件
        webSettings.domStorageEnabled = true//开启DOM storage API 功能

        // Both client classes are nested, not inner, so they share no state with the fragment.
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
         * Unlike the profile fragment's client, this one has no stored address to compare, so
         * every non-empty request gets the same title. Returning true tells the WebView not to
         * load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (!TextUtils.isEmpty(request?.url.toString())) {
                CommonUtil.goTo(request?.url.toString(), OneTopApplication.getContext(),"详情")
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Returns false for the String overload, so on that path the WebView loads the address
         * itself and goTo is not called.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }
    }
}
