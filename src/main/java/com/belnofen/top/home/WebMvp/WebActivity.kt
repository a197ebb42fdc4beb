/*
 * Shows a web page in a toolbar screen. initView reads the title and address from the intent,
 * enables JavaScript and DOM storage, and routes link taps back into the same WebView. The back
 * key walks the page history first. The presenter callbacks do nothing here.
 */
package com.belnofen.top.home.WebMvp

import android.webkit.WebView
import android.webkit.WebViewClient
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.util.Constant
import com.belnofen.top.util.StatusBarUtil
import com.hazz.kotlinmvp.base.BasePresenter
import kotlinx.android.synthetic.main.activity_web.*

/**
 * 网页：加载 webUrl，标题为 webTitle
 */
open class WebActivity : BaseActivity(), WebContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun createPresenter(): BasePresenter<*> {
        return WebPresenter()
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, all_toolbar_layout)
        toolbar_title.text = intent.getStringExtra(Constant.webTitle)
        toolbar_left_click.setOnClickListener { finish() }
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        // Links open inside this page.
        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        // A missing URL extra is loaded as an empty string instead of null.
        web_view.loadUrl(intent.getStringExtra(Constant.webUrl) ?: "")
    }

    override fun onBackPressed() {
        // Back steps through the WebView's history; only on the first page does it close the
        // activity.
        if (web_view.canGoBack()) web_view.goBack() else super.onBackPressed()
    }

    override fun setFollowInfo(response: String) {
    }

    override fun share(response: String) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }
}
