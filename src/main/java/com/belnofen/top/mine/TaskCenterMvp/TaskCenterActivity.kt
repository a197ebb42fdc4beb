/*
 * Shows the task center: the user's task progress and the coin reward for each daily task.
 * initView styles the task rows and asks the presenter for data. onResume reads the stored user id
 * again and asks for data again only when one exists. The presenter hands back the raw JSON
 * through setTaskCenterInfo, which fills the reward row and then lets showTasks match each task to
 * its row by the task's name. Clicks send the user to login first when no user id is stored, and
 * otherwise to the screen for that row.
 */
package com.belnofen.top.mine.TaskCenterMvp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.belnofen.top.MainActivity
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.TaskCenterBean
import com.belnofen.top.home.InformationlibraryMvp.InformationlibraryActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.mine.InviteFriend.InviteFriendActivity
import com.belnofen.top.mine.SignMvp.SignActivity
import com.belnofen.top.mine.TaskCenterDetailMvp.TaskCenterDetailActivity
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_task_center.*

class TaskCenterActivity : BaseActivity(), TaskCenterContract.View {

    // Stored "user_id"; null or empty means no login, and onClicks then redirects every bound
    // click to LoginActivity.
    private var userId: String? = null
    // The presenter comes from createTaskCenterPresenter, so the casts to TaskCenterPresenter
    // below hold as long as that method returns that type.
    override fun createPresenter() = createTaskCenterPresenter()

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, task_center_toolbar)
        // Read again on each resume, so a login made from this screen is seen on return.
        userId = SharedData.getInstance().getString("user_id")
        // Bolds the top-left title of each task row; the titles themselves are set later in
        // showTasks.
        task_center_task_reward.setLeftTopTextIsBold(true)
        task_center_login.setLeftTopTextIsBold(true)
        task_center_invite_friends.setLeftTopTextIsBold(true)
        task_center_share_project.setLeftTopTextIsBold(true)
        task_center_sign.setLeftTopTextIsBold(true)
        task_center_share_report.setLeftTopTextIsBold(true)
        task_right_text.setTextColor(resources.getColor(R.color.color_white))
        toolbar_left_click.setOnClickListener { finish() }
        (mPresenter as TaskCenterPresenter).requestTaskCenterInfo()
    }

    override fun onResume() {
        super.onResume()
        // Reading again here picks up a login finished in LoginActivity after returning from it.
        userId = SharedData.getInstance().getString("user_id")
        // Unlike initView, this only asks for data when a user id is stored.
        if (!TextUtils.isEmpty(userId)) {
            (mPresenter as TaskCenterPresenter).requestTaskCenterInfo()
        }
    }

    @OnClick(R.id.toolbar_left_click, R.id.task_center_invite_friends, R.id.task_center_share_report, R.id.task_center_share_project
            , R.id.task_center_market, R.id.task_center_task_reward, R.id.task_center_sign)
    fun onClicks(v: View?) {
        // This check runs before the switch, so with no user id even the back button in this list
        // opens login instead of closing.
        if (TextUtils.isEmpty(userId)) {
            gotoActivity(LoginActivity::class.java)
            return
        }
        when (v?.id) {
            R.id.task_center_sign ->
                gotoActivity(SignActivity::class.java)

            R.id.task_center_task_reward -> //任务明细
                gotoActivity(TaskCenterDetailActivity::class.java)

            R.id.task_center_invite_friends -> //邀请好友
                gotoActivity(InviteFriendActivity::class.java)
            R.id.task_center_btn_invite_friend ->  //邀请好友
                gotoActivity(InviteFriendActivity::class.java)

            R.id.task_center_share_report -> {  //分享报告
                val bundle = Bundle()
                // The receiving screen reads the int under "news_letter_position"; this row passes
                // 2.
                bundle.putInt("news_letter_position",2)
                gotoActivity(InformationlibraryActivity::class.java,false,bundle)
            }

            R.id.task_center_share_project -> {  //分享项目
                val bundle = Bundle()
                bundle.putInt("main_position", 1)
                // Opens MainActivity with int 1 under "main_position" and adds
                // FLAG_ACTIVITY_NEW_TASK to the intent.
                gotoActivity(MainActivity::class.java, false, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            R.id.toolbar_left_click ->
                finish()
        }
    }

    protected fun createTaskCenterPresenter() = TaskCenterPresenter()

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId() = R.layout.activity_task_center

    // Example: data.count 3 and data.sum 5 show "3/5" on the reward row; the task list is applied
    // afterwards.
    override fun setTaskCenterInfo(response: String) {
        var bean = JSON.parseObject(response, TaskCenterBean::class.java)
        task_center_task_reward.setRightString("${bean.data.count}/${bean.data.sum}")
        showTasks(bean.data)
    }

    private fun showTasks(data: TaskCenterBean.DataBean?) {
        // Returns without changes when data or its tesk list is null; names that match no branch
        // are skipped, and a repeated name overwrites the row set by the earlier entry.
        for (bean in data?.tesk ?: return) {
            when (bean.name) {
                "登录" -> {
                    // The login row always gets the second icon and "1/1", whatever isComplete
                    // holds; only the coin amount comes from the server.
                    task_center_login.setRightIcon(R.mipmap.task_center_go_login2)
                    task_center_login.setLeftTopString("登录 1/1")
                    task_center_login.setLeftBottomString("登录奖励+${bean.coin}金币")
                }
                "邀请好友" -> {
                    // 0 picks the go icon and any other value picks the second icon; the count
                    // text prints isComplete as it is, so 1 gives "1/1".
                    when (bean.isComplete) {
                        0 -> task_center_invite_friends.setRightIcon(R.mipmap.task_center_go_invite)
                        else -> task_center_invite_friends.setRightIcon(R.mipmap.task_center_go_invite2)
                    }
                    task_center_invite_friends.setLeftTopString("邀请好友 ${bean.isComplete}/1")
                    task_center_invite_friends.setLeftBottomString("每日1次，每次+${bean.coin}金币")
                }
                "签到" -> {
                    when (bean.isComplete) {
                        0 -> task_center_sign.setRightIcon(R.mipmap.task_center_go_sign)
                        else -> task_center_sign.setRightIcon(R.mipmap.task_center_go_sign2)
                    }
                    task_center_sign.setLeftTopString("签到 ${bean.isComplete}/1")
                    task_center_sign.setLeftBottomString("每日1次，每次+${bean.coin}金币")
                }
                "分享报告" -> {
                    when (bean.isComplete) {
                        0 -> task_center_share_report.setRightIcon(R.mipmap.task_center_go_share)
                        else -> task_center_share_report.setRightIcon(R.mipmap.task_center_go_share2)
                    }
                    task_center_share_report.setLeftTopString("分享报告 ${bean.isComplete}/1")
                    task_center_share_report.setLeftBottomString("每日1次，每次+${bean.coin}金币")
                }
                "分享项目" -> {
                    when (bean.isComplete) {
                        // Sharing a project uses the same icon pair as sharing a report.
                        0 -> task_center_share_project.setRightIcon(R.mipmap.task_center_go_share)
                        else -> task_center_share_project.setRightIcon(R.mipmap.task_center_go_share2)
                    }
                    task_center_share_project.setLeftTopString("分享项目 ${bean.isComplete}/1")
                    task_center_share_project.setLeftBottomString("每日1次，每次+${bean.coin}金币")
                }
            }
        }
    }
}
