/*
 * Shows the signed-in member's points, gold and nickname, which UserinfoPresenter fetches as soon
 * as initView runs and setUserInfo parses from JSON. Tapping the nickname row opens
 * UpdateNickNameActivity. When that screen posts a NickMessageEvent, onEvent writes the new nick
 * into the row on the main thread. Signing out clears cookies and stored user data, posts a
 * NickMessageEvent with an empty string and type 2, then closes the screen.
 */
package com.belnofen.top.mine.UserinfoMvp

import android.view.View

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.NickMessageEvent
import com.belnofen.top.entity.UserinfoBean
import com.belnofen.top.mine.UpdateNickNameMvp.UpdateNickNameActivity
import com.belnofen.top.net.SaveCookiesInterceptor
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil

import kotlinx.android.synthetic.main.userinfo_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserinfoActivity : BaseActivity(), UserinfoContract.View {
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun setUserInfo(response: String) {
        val bean = JSON.parseObject(response, UserinfoBean::class.java)
        val gold = bean.data!!.gold
        val integral = bean.data!!.integral
        // Each value is shown with its unit appended, e.g. integral 120 becomes "120积分".
        userinfo_jifen.setRightString(integral.toString()+"积分")
        userinfo_gold.setRightString(gold.toString()+"金币")
        userinfo_number.setRightString(bean.data!!.nick)
    }

    protected fun newPresenter(): UserinfoPresenter {
        return UserinfoPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.userinfo_layout
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_title.text = "个人信息"
        (mPresenter as UserinfoPresenter).requestUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NickMessageEvent) {
        // Every NickMessageEvent lands here regardless of its type, so the sign-out event would
        // set the row to an empty string.
        userinfo_number.setRightString(event.string)
    }

    @OnClick(R.id.back, R.id.userinfo_number, R.id.userinfo_signout)
    fun cl(v: View) {
        when (v.id) {
            R.id.back -> {
                finish();
            }
            R.id.userinfo_number -> {
                gotoActivity(UpdateNickNameActivity::class.java)
            }
            R.id.userinfo_signout -> {
                // Session data is cleared before the event is posted and before the screen
                // finishes.
                SaveCookiesInterceptor.clearCookie()
                SharedData.getInstance().logout()
                EventBus.getDefault().post(NickMessageEvent("", 2))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
