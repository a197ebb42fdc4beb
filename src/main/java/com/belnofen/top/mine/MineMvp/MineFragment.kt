/*
 * Shows the signed-in user's nickname, coin count and avatar on the mine page, and sends taps on
 * its entries to other screens. initView fills the header from values cached in SharedData and
 * registers for EventBus, which onDestroy undoes. Each onResume asks MinePresenter for fresh data,
 * which comes back through setMinePageInfo. A NickMessageEvent either renames the user or resets
 * the header to its logged-out look. The userId field is the login gate that most click targets
 * check: they open their own screen when it is set, or LoginActivity when it is empty.
 */
package com.belnofen.top.mine.MineMvp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.OneTopApplication
import com.belnofen.top.R
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.NickMessageEvent
import com.belnofen.top.entity.UserinfoBean
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.mine.AboutMvp.AboutUsActivity
import com.belnofen.top.mine.FeedbackMvp.FeedbackActivity
import com.belnofen.top.mine.FocusProjectMvp.FocusProjectActivity
import com.belnofen.top.mine.InviteFriend.InviteFriendActivity
import com.belnofen.top.mine.MyCollectionMvp.MyCollectionActivity
import com.belnofen.top.mine.SettingMvp.SettingActivity
import com.belnofen.top.mine.SignMvp.SignActivity
import com.belnofen.top.mine.TaskCenterMvp.TaskCenterActivity
import com.belnofen.top.mine.UserinfoMvp.UserinfoActivity
import com.belnofen.top.util.SharedData
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), MineContract.View {
    /**
     * Empty means logged out. It is set from SharedData in initView and onResume, cleared by a
     * reset event, and read by onClicks as the login test.
     */
    var userId: String = ""
    /**
     * Cached copies of the coin count and nickname from SharedData. They fill the header only in
     * initView, and a reset event clears them.
     */
    var _coin: String = ""
    var _nick_name: String = ""
    /**
     * Left empty: MinePresenter calls this and dismissLoading around each request, but the page
     * shows no indicator.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * onResume casts mPresenter to MinePresenter, so this must keep returning one.
     */
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this)
        userId = SharedData.getInstance().getString("user_id")
        _nick_name = SharedData.getInstance().getString("nick_name")
        _coin = SharedData.getInstance().getString("coin")
        // Only a stored user id fills the header; without one, the views keep whatever they
        // already show.
        if (!TextUtils.isEmpty(userId)) {
            val usernameView = requireView().findViewById<TextView>(R.id.mine_username)
            usernameView.text = _nick_name

            val coinView = requireView().findViewById<TextView>(R.id.mine_bi_count)
            // For example, a cached coin value of 120 shows as ONE币：120.
            coinView.text = "ONE币：" + _coin

            val imageView = requireView().findViewById<ImageView>(R.id.mine_img)
            imageView.setImageResource(R.mipmap.login_logo)
        }
    }

    override fun loadData() {

    }

    override fun setMinePageInfo(response: String) {
        // Parses the whole response into UserinfoBean; if the response has no data object, the !!
        // below throws.
        val userInfo = JSON.parseObject(response, UserinfoBean().javaClass)
        val integral = userInfo.data!!.integral

        val usernameView = requireView().findViewById<TextView>(R.id.mine_username)
        usernameView.text = userInfo.data!!.nick

        val coinView = requireView().findViewById<TextView>(R.id.mine_bi_count)
        // Only the nickname and coin are replaced here and the avatar is left as it is; an
        // integral of 35 shows as ONE币：35.
        coinView.text = "ONE币：" + integral.toString()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NickMessageEvent) {
        // Type 1 carries a new nickname and changes only the name; every other type is treated as
        // a logout and resets the whole header.
        if (1 == (event.type)){
            val usernameView = requireView().findViewById<TextView>(R.id.mine_username)
            usernameView.text =event.string
        }else {
            // Clears only this fragment's copies. onResume re-reads user_id from SharedData, so
            // the click gates stay closed only if that stored value is empty too.
            userId = ""
            _coin = ""
            _nick_name = ""
            val usernameView = requireView().findViewById<TextView>(R.id.mine_username)
            usernameView.text ="点击登录"

            val coinView = requireView().findViewById<TextView>(R.id.mine_bi_count)
            coinView.text = "立即登录领取"

            val imageView = requireView().findViewById<ImageView>(R.id.mine_img)
            imageView.setImageResource(R.mipmap.mine_defualt_img)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the EventBus registration made in initView, so onEvent receives no further events.
        EventBus.getDefault().unregister(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_layout
    }
    /**
     * Runs on every resume, so changes made on other screens, a login among them, show up when
     * returning; skipped while userId is empty.
     */
    override fun onResume() {
        super.onResume()
        // Re-reading the id here also updates the gate used by onClicks, so after a login
        // elsewhere the protected entries open directly.
        userId = SharedData.getInstance().getString("user_id")
        // The cast below relies on createPresenter returning a MinePresenter.
        if (!TextUtils.isEmpty(userId)) {
            (mPresenter as MinePresenter).requestMineInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to UMShareAPI, so flows that the SDK started from this activity
        // receive their outcome.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(
        R.id.mine_collection,
        R.id.mine_about_us,
        R.id.mine_focus_project,
        R.id.mine_task_center,
        R.id.mine_invite_firends,
        R.id.mine_feedback,
        R.id.mine_set,
        R.id.mine_sign,
        R.id.mine_coupon,
        R.id.mine_img
    )
    fun onClicks(view: View?) {
        // view may be null; a null id matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.mine_collection -> {
                val instance = SharedData.getInstance()
                // This entry alone checks SharedData.isLogin() rather than the userId field.
                if (instance.isLogin()) {
                    gotoActivity(MyCollectionActivity().javaClass)
                }else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            // About us and settings open whether or not the user is logged in.
            R.id.mine_about_us -> {
                gotoActivity(AboutUsActivity().javaClass)
            }

            R.id.mine_focus_project -> {
                if (!TextUtils.isEmpty(userId)) {
                    gotoActivity(FocusProjectActivity().javaClass)
                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_task_center -> {
                if (!TextUtils.isEmpty(userId)) {
                    gotoActivity(TaskCenterActivity().javaClass)
                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_invite_firends -> {
                if (!TextUtils.isEmpty(userId)) {
                    gotoActivity(InviteFriendActivity().javaClass)
                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_feedback -> {
                if (!TextUtils.isEmpty(userId)) {
                    val bundle = Bundle()
                    // The id goes in the bundle under the "user_id" key, though FeedbackActivity
                    // does not read it.
                    bundle.putString("user_id", userId.toString())
                    gotoActivity(FeedbackActivity().javaClass, false, bundle)

                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_set -> {
                gotoActivity(SettingActivity().javaClass)
            }

            R.id.mine_sign -> {
                if (!TextUtils.isEmpty(userId)) {
                    gotoActivity(SignActivity().javaClass)
                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_coupon -> {
                // When the user is logged in, this entry does nothing; it only reacts when logged
                // out, by opening LoginActivity.
                if (TextUtils.isEmpty(userId)) {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            R.id.mine_img -> {
                if (!TextUtils.isEmpty(userId)) {
                    gotoActivity(UserinfoActivity().javaClass)
                }else{
                    gotoActivity(LoginActivity().javaClass)
                }
            }

        }
    }
    private val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            Toast.makeText(OneTopApplication.getContext(), "Authorize succeed", Toast.LENGTH_SHORT)
                .show()
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Toast.makeText(OneTopApplication.getContext(), "Authorize fail", Toast.LENGTH_SHORT)
                .show()
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            Toast.makeText(OneTopApplication.getContext(), "Authorize cancel", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
