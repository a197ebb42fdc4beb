/*
 * Base activity that sets up each subclass in onCreate: no title bar, the subclass layout,
 * ButterKnife view binding, a dark-font status bar and, unless useEventBus is overridden to false,
 * EventBus registration. Each onResume registers a fresh connectivity receiver that onPause
 * unregisters. NetworkChangeEvent posts, handled on the main thread, update hasNetwork and show a
 * toast when not connected. onDestroy releases the status bar helper, EventBus and the view
 * bindings. The gotoActivity overloads all start the given activity class and can finish this one.
 */
package com.belnofen.top.base

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window

import butterknife.ButterKnife
import butterknife.Unbinder

import com.gyf.barlibrary.ImmersionBar
import com.belnofen.top.entity.NetworkChangeEvent
import com.belnofen.top.receiver.NetworkChangeReceiver
import com.belnofen.top.util.Constant
import com.belnofen.top.util.Preference
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.view.MultipleStatusView
import com.umeng.analytics.MobclickAgent

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类
 */
abstract class TopBaseActivity : FragmentActivity() {

    //屏幕状态管理
    protected var mLayoutStatusView: MultipleStatusView? = null
    private var mImmersionBar: ImmersionBar? = null
    protected var mNetworkChangeReceiver: NetworkChangeReceiver? = null

    // 有网络
    protected var hasNetwork by Preference(Constant.HAS_NETWORK_KEY, true)

    //重试点击监听
    open val mRetryClickListener = View.OnClickListener { start() }

    private lateinit var mBind: Unbinder

    /**
     * 布局id
     */
    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this line stays ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        // Binding runs after setContentView so the annotated views exist; the returned Unbinder is
        // released in onDestroy.
        mBind = ButterKnife.bind(this)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.statusBarDarkFont(true, 0.2f).init()

        initListener()

        if (useEventBus()) {
            EventBus.getDefault().register(this)// 注册eventBus
        }
    }

    /**
     * 是否使用eventBus,默认为true
     *
     * @return true eventBus
     */
    open fun useEventBus(): Boolean {
        return true
    }

    private fun initListener() {
        // If no subclass has set mLayoutStatusView by this point, nothing is attached.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
    }

    /**
     * 网络改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        hasNetwork = event.isConnected
        checkNetworks(event.isConnected)
    }

    /**
     * 检查网络状态
     */
    private fun checkNetworks(isConnected: Boolean) {
        if (!isConnected) {
            ToastUtil.showLong(this, "请先连接网络!")
        }
    }

    private fun start() {}


    override fun onPause() {
        if (mNetworkChangeReceiver != null)
            this.unregisterReceiver(mNetworkChangeReceiver)
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mImmersionBar != null)
            mImmersionBar!!.destroy()//必须调用该方法，防止内存泄漏

        // Uses the same check as onCreate, so useEventBus should return a constant to keep
        // register and unregister paired.
        if (useEventBus())
            EventBus.getDefault().unregister(this)// 注销eventBus
        //解绑
        mBind.unbind()

    }

    override fun onResume() {

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetworkChangeReceiver = NetworkChangeReceiver()
        // A new receiver is created on every resume and onPause unregisters the one stored in
        // mNetworkChangeReceiver, so each registration is matched once.
        this.registerReceiver(mNetworkChangeReceiver, filter)
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * 跳转activity
     */
    fun gotoActivity(clz: Class<*>) {
        gotoActivity(clz, false, null)
    }

    /**
     * 跳转activity
     */
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean) {
        gotoActivity(clz, isCloseCurrentActivity, null)
    }

    /**
     * 跳转activity 传递数据
     */
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean, ex: Bundle?) {
        val intent = Intent(this, clz)
        if (ex != null) intent.putExtras(ex)
        startActivity(intent)
        if (isCloseCurrentActivity) finish()
    }

    /**
     * 跳转activity，给Intent设置flag，传递数据
     */
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean, ex: Bundle?, type: Int) {
        val intent = Intent(this, clz)
        // type becomes the intent's whole flag set, so callers combine flags themselves, e.g.
        // FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK.
        intent.flags = type
        if (ex != null) intent.putExtras(ex)
        startActivity(intent)
        if (isCloseCurrentActivity) finish()
    }

}
