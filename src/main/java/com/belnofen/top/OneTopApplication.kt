/*
 * Keeps a static handle to the application and a list of activities from creation to destruction,
 * fed by lifecycle callbacks registered in onCreate, and starts analytics, sharing and Bugly
 * there. finishWholeActivity calls finish on each listed activity.
 */
package com.belnofen.top

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.belnofen.top.util.Constant
import com.tencent.bugly.Bugly
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

/**
 * 应用入口：统计、分享与 Bugly 初始化，并记录存活的 Activity
 */
class OneTopApplication : Application() {

    companion object {
        /**
         * Set in onCreate; reading it, or calling getContext, before then throws.
         */
        lateinit var instance: OneTopApplication

        fun getContext(): Context = instance.applicationContext

        /** 结束所有 Activity */
        fun finishWholeActivity() {
            // Loops over a copy so removals by onActivityDestroyed never touch the list being
            // iterated.
            for (activity in ArrayList(instance.activities)) {
                activity.finish()
            }
        }
    }

    private val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)
        UMShareAPI.get(this)
        Bugly.init(applicationContext, Constant.BUGLY_ID, false)
    }
}
