/*
 * Share screen that shows a title, content and time taken from the launching Intent. A tap on the
 * WeChat or Moments button captures the share_cv card as a bitmap and sends it through
 * UMShareTools. On Android 6.0 and above, sharing first waits for a runtime-permission request
 * through RxPermissions, asked once more if denied; below that it shares at once. onActivityResult
 * passes results on to UMShareAPI.
 */
package com.belnofen.top.mine.ShareMvp

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.v7.widget.CardView
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.belnofen.top.R
import com.belnofen.top.base.BaseNormalActivity
import com.belnofen.top.util.FileUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.UMShareTools
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_share.*

class ShareActivity : BaseNormalActivity() {
    // Snapshot of the share card: null until the first share tap, then reused so later taps skip
    // capturing it again.
    private var mShareBitmap : Bitmap? = null
    // Created with the activity when it is constructed, and used only by sharePermission on API 23
    // and above.
    private var rxPermissions: RxPermissions? = RxPermissions(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun initView() {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = "分享"
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.share_top))
    }

    override fun initData() {

        // Any missing extra comes back null, and the matching TextView then shows empty text.
        val title = intent?.getStringExtra("title")
        val content = intent?.getStringExtra("content")
        val time = intent?.getStringExtra("time")
        share_title_tv.text = title
        share_content_tv.text = content
        share_time_tv.text = time

    }



    @OnClick(R.id.toolbar_left_click,R.id.wechat_btn,R.id.friend_circle_btn)
    fun onClicks(v:View){
        when(v.id){
            R.id.toolbar_left_click ->{
                finish()
            }
            R.id.wechat_btn ->{
                // Captured on the first tap, once the card is filled, and before the permission
                // request, so the bitmap already exists inside the grant callback.
                if (mShareBitmap == null){
                    val shareCv  = findViewById<CardView>(R.id.share_cv)
                    mShareBitmap = FileUtil.getCutViewBitmap(shareCv)
                }
                // WEIXIN targets a chat; friend_circle_btn below uses WEIXIN_CIRCLE for Moments.
                sharePermission(SHARE_MEDIA.WEIXIN)
            }
            R.id.friend_circle_btn ->{
                if (mShareBitmap == null){
                    val shareCv  = findViewById<CardView>(R.id.share_cv)
                    mShareBitmap = FileUtil.getCutViewBitmap(shareCv)
                }
                sharePermission(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
    }
    /**
     * 6.0动态权限
     */
    private fun sharePermission(platform: SHARE_MEDIA) {
        // Runtime permissions start at API 23 (M); older systems grant them at install, so the
        // else branch shares directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The emitted Boolean is true only when all six listed permissions are granted, so
            // denying any one of them means no share.
            rxPermissions!!.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, //地理
                    android.Manifest.permission.CALL_PHONE,     //电话
                    android.Manifest.permission.READ_PHONE_STATE,     //电话状态
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,  //存储空间
                    android.Manifest.permission.GET_ACCOUNTS  //账户信息
            )
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean) {

                            if (granted) {

                                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    // Passes the chosen platform and the cached card bitmap, with
                                    // null as the third argument.
                                    UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
                                } else {
                                    UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
                                }

                            } else {
                                // On denial the same six permissions are asked for once more; a
                                // second denial ends in the toast below, with no further retry.
                                rxPermissions!!.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.ACCESS_FINE_LOCATION, //地理
                                        android.Manifest.permission.CALL_PHONE,     //电话
                                        android.Manifest.permission.READ_PHONE_STATE,     //电话状态
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,  //存储空间
                                        android.Manifest.permission.GET_ACCOUNTS  //账户信息
                                )
                                        .subscribe(object : Consumer<Boolean> {
                                            override fun accept(granted: Boolean) {

                                                if (granted) {

                                                    if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                                        UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
                                                    } else {
                                                        UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
                                                    }

                                                } else {

                                                    // Reached only after both requests are denied, and
                                                    // the share is then dropped.
                                                    ToastUtil.showLong(this@ShareActivity, "分享必须权限")
                                                }
                                            }
                                        })


                            }
                        }
                    })
        } else {
            // No permission request below API 23; onClicks has already set mShareBitmap before
            // this call.
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
            } else {
                UMShareTools.directlyShare(this@ShareActivity, platform, null, mShareBitmap)
            }

        }
    }

    // Umeng's share SDK needs the result from the target platform's screen to finish the share and
    // deliver its callback; the super call runs first.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
