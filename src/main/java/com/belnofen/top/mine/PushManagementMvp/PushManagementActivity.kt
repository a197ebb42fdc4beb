/*
 * Push-notification settings screen: it inflates the push_management layout, gets a
 * PushManagementPresenter through createPresenter, and in initView styles the status bar and sets
 * the toolbar title and back button. Only the accept-news switch is listened to, and turning it on
 * checks the other four message switches with it.
 */
package com.belnofen.top.mine.PushManagementMvp

import android.widget.CompoundButton
import com.allen.library.SuperTextView
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.util.StatusBarUtil
import kotlinx.android.synthetic.main.push_management.*

class PushManagementActivity : BaseActivity(), SuperTextView.OnSwitchCheckedChangeListener, PushManagementContract.View {
    override fun showLoading() {
        TODO("not implemented")
    }

    override fun dismissLoading() {
        TODO("not implemented")
    }

    // Returns the concrete presenter type; createPresenter widens it to BasePresenter<*> for the
    // base activity.
    protected fun newPresenter(): PushManagementPresenter {
        return PushManagementPresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.push_management
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_title.text = "推送管理"

        // No other switch gets a listener, so the four message switches change only by the user's
        // hand or by the cascade in onCheckedChanged.
        push_management_accept_news.setSwitchCheckedChangeListener(this)
        toolbar_left_click.setOnClickListener {
            finish()
        }
    }

    override fun setPushManagementPageInfo(response: String) {

    }

    // Only an "on" event from the accept-news switch cascades: p1 true sets every listed switch
    // checked, while p1 false leaves the other switches as they are.
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        when (p0?.id) {
            R.id.push_management_accept_news ->
                if (p1) {
                    push_management_data_message.setSwitchIsChecked(p1)
                    push_management_accept_news.setSwitchIsChecked(p1)
                    push_management_flash_message.setSwitchIsChecked(p1)
                    push_management_project_message.setSwitchIsChecked(p1)
                    push_management_report_message.setSwitchIsChecked(p1)
                }
        }
    }

}
