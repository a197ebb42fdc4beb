/*
 * Shows the splash image and subscribes to RxCountDown.countdown(2), opening MainActivity through
 * gotoActivity when the emitted count is 0. The subscription is kept in mdDisposable so onDestroy
 * can dispose it.
 */
package com.belnofen.top

import android.widget.ImageView
import com.belnofen.top.base.BaseNormalActivity
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.util.RxCountDown
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * @Description : 启动页
 */
class SplashActivity : BaseNormalActivity() {
    private var mdDisposable :Disposable?=null
    override fun getLayoutId(): Int {
        return R.layout.splash_layout
    }

    override fun initView() {
        GlideUtil.loadImage(this,R.mipmap.splash,findViewById<ImageView>(R.id.splash_iv))
        mdDisposable = RxCountDown.countdown(2).subscribe (object: Consumer<Int?> {
            override fun accept(integer: Int?) {
                // Only the value 0 triggers navigation. Null or any other count is ignored, so the
                // screen stays up until the countdown reaches zero.
                if(integer!=null&&integer==0){
                    gotoActivity(MainActivity::class.java, true)
                }
            }
        })
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the countdown subscription if the user leaves early, so gotoActivity is
        // not called after the activity is destroyed.
        if(mdDisposable != null) {
            mdDisposable!!.dispose()
        }
    }
}
