/*
 * Loads the user's invite data from InvitePresenter when the screen opens, then shows the invite
 * code and a QR code generated from the returned url. The WeChat and friend-circle buttons take a
 * bitmap snapshot of the invite_friends_two view and pass it to UMShareTools for the chosen
 * SHARE_MEDIA target. The snapshot is taken on the first share tap and kept in mMshareBitmap for
 * later taps. On Android 6.0 and later, sharing first goes through an RxPermissions request for
 * six permissions. That request is repeated once if it is refused, and a toast is shown after a
 * second refusal. Below 6.0 sharing starts immediately. The invite text must already be filled in
 * by getInviteInfo before the first share tap, or the snapshot will not contain it.
 */
package com.belnofen.top.mine.InviteFriend

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.InviteBean
import com.belnofen.top.project.TypeProjectMvp.InviteContract
import com.belnofen.top.project.TypeProjectMvp.InvitePresenter
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.EncodingUtils
import com.belnofen.top.util.FileUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.UMShareTools
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_invite_friend.*

/**
 * 点击显示邀请好友
 */
class InviteFriendActivity : BaseActivity(), InviteContract.View {
    // Filled on the first share tap and reused for every later share, so later changes to
    // invite_friends_two do not appear in shared images.
    private var mShareBitmap: Bitmap? = null
    // Created while the activity is constructed and bound to this activity; it is used by both
    // request rounds in sharePermission.
    private var rxPermissions = RxPermissions(this)
    // Stays null until getInviteInfo parses the server reply.
    private var inviteBean: InviteBean?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friend

    }


    override fun createPresenter(): BasePresenter<*> {
        return createInvitePresenter()
    }

    // Returning the concrete type lets initView cast mPresenter to InvitePresenter to call
    // requestInviteInfo.
    protected fun createInvitePresenter(): InvitePresenter{
        return InvitePresenter()
    }

    override fun getInviteInfo(response: String) {
        inviteBean = JSON.parseObject(response, InviteBean::class.java)
        BitmapFactory.decodeResource(this.resources, R.mipmap.login_logo)
        invite_code_tv.text = inviteBean!!.data!!.code
        // Width and height are both 85dp converted to pixels, so the QR image is square and sized
        // for this screen's density.
        var qrCode = EncodingUtils.createQRCode(inviteBean!!.data!!.url, APIUtil.dip2px(this, (85).toDouble()), APIUtil.dip2px(this, (85).toDouble()), null)
        code_img.setImageBitmap(qrCode)

    }

    // The invite request is sent here, and the code and QR views are filled later when
    // getInviteInfo receives the reply.
    override fun initView() {
        toolbar_title.text = "邀请好友"
        StatusBarUtil.darkMode( this@InviteFriendActivity )
        StatusBarUtil.setPaddingSmart( this@InviteFriendActivity, all_toolbar_layout)
        (mPresenter as InvitePresenter).requestInviteInfo()

    }

    // Both share buttons capture the same view lazily, so the snapshot reflects whatever was on
    // screen at the first share tap.
    @OnClick(R.id.back_arrow_img, R.id.wechat_btn, R.id.friend_circle_btn)
    fun onClicks(view: View?) {
        when (view?.getId()) {
            R.id.back_arrow_img -> finish()
            R.id.wechat_btn -> {
                if (mShareBitmap == null) {
                    mShareBitmap = FileUtil.getCutViewBitmap(invite_friends_two)
                }
                sharePermission(SHARE_MEDIA.WEIXIN)
            }
            R.id.friend_circle_btn -> {
                if (mShareBitmap == null) {
                    mShareBitmap = FileUtil.getCutViewBitmap(invite_friends_two)
                }
                sharePermission(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
    }

    // Measuring with UNSPECIFIED lets the view report its natural content size, and laying it out
    // at (0, 0) with that size gives the drawing cache those dimensions before it is copied and
    // the cache is turned off again.
    private fun createBitmap() {
        invite_friends_two.setDrawingCacheEnabled(true)
        invite_friends_two.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = invite_friends_two.getMeasuredWidth()
        invite_friends_two.layout(0, 0, width, invite_friends_two.getMeasuredHeight())
        Bitmap.createBitmap(invite_friends_two.getDrawingCache())
        invite_friends_two.setDrawingCacheEnabled(false)
    }

    // The RxPermissions request emits true only when all six permissions are granted. A refusal
    // triggers exactly one more request, and a second refusal shows a toast instead of sharing.
    private fun sharePermission(platform: SHARE_MEDIA) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.GET_ACCOUNTS)
                    .subscribe { granted ->
                        // 全部授权时直接分享
                        if (granted) {
                            if (platform === SHARE_MEDIA.WEIXIN_CIRCLE) {
                                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
                            } else {
                                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
                            }
                        } else {
                            // 未全部授权时再次请求
                            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.GET_ACCOUNTS)
                                    .subscribe { grantedOnRetry ->
                                        if (grantedOnRetry) {
                                            if (platform === SHARE_MEDIA.WEIXIN_CIRCLE) {
                                                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
                                            } else {
                                                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
                                            }
                                        } else {
                                            ToastUtil.showLong( this, "分享必须权限" )
                                        }
                                    }

                        }
                    }
        } else {
            //系统低于6.0直接分享
            if (platform === SHARE_MEDIA.WEIXIN_CIRCLE) {
                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
            } else {
                UMShareTools.directlyShare(this@InviteFriendActivity, platform, null, mShareBitmap)
            }
        }
    }

    // The cache is copied with Bitmap.createBitmap so that the returned bitmap stays independent
    // of the cache once caching is disabled. If no cache is available, the result is null.
    private fun getCacheBitmapFromView(view: View): Bitmap? {
        view.setDrawingCacheEnabled(true)
        view.buildDrawingCache(true)
        val drawingCache = view.getDrawingCache()
        var bitmap: Bitmap? = null
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache)
            view.setDrawingCacheEnabled(false)
        } else {
            bitmap = null
        }
        return bitmap
    }

    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

}
