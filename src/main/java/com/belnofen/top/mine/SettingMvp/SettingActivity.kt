/*
 * Settings screen that asks SettingPresenter for the server's version info in initView and gets
 * the raw JSON back in setUpdateInfo. That JSON is parsed into VersionBean, and its data.version
 * is compared with the installed versionName to label the update row. ButterKnife-bound clicks
 * close the screen, open push management, or hand off to Bugly's Beta.
 */
package com.belnofen.top.mine.SettingMvp

import android.content.pm.PackageManager
import android.view.View
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.VersionBean
import com.belnofen.top.mine.PushManagementMvp.PushManagementActivity
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.setting.*

class SettingActivity : BaseActivity() , SettingContract.View{
    protected fun newPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.setting
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_title.text = "设置"

        (mPresenter as SettingPresenter).requestSettingUpdateInfo()
    }

    override fun setUpdateInfo(response: String) {
        val updateBean = JSON.parseObject(response, VersionBean().javaClass)
        val packageManager: PackageManager = this.packageManager
        try {
            // Reads this app's own package info with flag 0 just to get versionName, the string
            // compared with the server's version.
            val packInfo = packageManager.getPackageInfo(this.packageName, 0)
            val version = packInfo.versionName
            // The installed version goes first and the server version second; a true result marks
            // the row with a blue update prompt.
            if(CommonUtil.isNewVersion(version, updateBean.data!!.version)){
                setting_software_update.rightString = "新版本更新"
                setting_software_update.rightTextColor = resources.getColor(R.color.main_blue_btn_start)
            } else{
                // Otherwise the row shows the installed version with a leading v, e.g. 1.2.0
                // becomes v1.2.0, and a toast says the app is current.
                setting_software_update.rightString = "v" + packInfo.versionName
                ToastUtil.showShort(this, "已经是最新版本")
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    @OnClick(R.id.setting_push_management, R.id.setting_software_update, R.id.toolbar_left_click)
    fun onClicks(v : View?){
        when(v?.id){
            R.id.toolbar_left_click ->finish()
            R.id.setting_push_management ->gotoActivity(PushManagementActivity().javaClass)
            R.id.setting_software_update ->{
                // The upgrade check itself is left to Bugly's Beta and does not use the version
                // info fetched above.
                Beta.checkUpgrade();
            }
        }
    }
}
