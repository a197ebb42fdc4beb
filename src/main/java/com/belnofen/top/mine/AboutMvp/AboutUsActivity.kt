/*
 * Shows the about screen. The app version and toolbar title are set locally, while the account,
 * address and email rows are filled from the presenter's response. initView starts the request.
 * setAboutPageInfo parses the returned JSON into AboutBean with fastjson and writes its fields
 * into the three rows. The loading callbacks are empty, so the presenter's loading calls change
 * nothing on this screen.
 */
package com.belnofen.top.mine.AboutMvp

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.AboutBean
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.StatusBarUtil
import kotlinx.android.synthetic.main.about_us_layout.*

/**
 * 描述:关于我们
 */
class AboutUsActivity : BaseActivity(),AboutContact.View {

    override fun createPresenter(): BasePresenter<*> {
        return createAboutPresenter()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


    override fun setAboutPageInfo(response: String) {
        // A response without a data block passes null to each of the three rows.
        val bean = JSON.parseObject(response, AboutBean::class.java)
        about_us_weixin.setRightString(bean.data?.accounts)
        about_us_url.setRightString(bean.data?.address)
        about_us_email.setRightString(bean.data?.email)

    }

    override fun getLayoutId() = R.layout.about_us_layout

    @SuppressLint("SetTextI18n")
    override fun initView() {
       // The cast holds only because createPresenter returns an AboutPresenter.
       val mPresenter = mPresenter as AboutPresenter
        mPresenter.requestAboutInfo()
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_title.text = "关于EXAMPLE.APP"
        about_us_version.text = "v" + CommonUtil.getVerName(this)
        toolbar_left_click.setOnClickListener { finish() }

    }


    protected fun createAboutPresenter(): AboutPresenter {
        return AboutPresenter()
    }

}
