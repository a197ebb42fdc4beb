/*
 * Runs the phone-and-SMS-code login screen. It formats the phone field as the user types, starts a
 * resend countdown when a code is requested, checks the input before login, and on success stores
 * the user and opens the main screen. Clicks arrive through the ButterKnife onClicks handler and
 * reach LoginPresenter, which calls back into setVerificationCode or setLoginInfo with the
 * server's raw JSON. Field values are read fresh from the views through the phoneNumer, yzmCode
 * and inviteCode getters each time. The only subscription this class holds itself is the
 * countdown, which is released in onDestroy.
 */
package com.belnofen.top.home.LoginMvp

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.alibaba.fastjson.JSON
import com.allen.library.SuperButton
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.MainActivity
import com.belnofen.top.OneTopApplication
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.SystemMessageDotEvent
import com.belnofen.top.entity.Userinfo
import com.belnofen.top.home.WebMvp.WebActivity
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.RegexUtils
import com.belnofen.top.util.RxCountDown
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.Utils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity(), LoginContract.View {
    /**
     * Holds the countdown started by the last code request, so onDestroy can stop it.
     */
    private var mdDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.login

    /**
     * The three input fields, filled in initView and passed to CommonUtil.HideKeyboard when the
     * screen is cancelled.
     */
    private val inputFields = ArrayList<EditText>()

    @OnClick(R.id.login_cancle, R.id.btn_hqyzm, R.id.btn_next, R.id.tv_goto_xy_registered)
    fun onClicks(v: View?) {
        when(v?.id){
            R.id.login_cancle ->{
                CommonUtil.HideKeyboard(inputFields, this)
                finish()
            }
            R.id.tv_goto_xy_registered ->{
                var bundle: Bundle = Bundle()
                bundle.putString("webUrl", "https://wap.service.example/registered")
                bundle.putString("webTitle", "注册协议与隐私协议")
                // Opens the registration and privacy agreement page in WebActivity, passing its
                // URL and title in the bundle.
                gotoActivity(WebActivity().javaClass, false, bundle)
            }
            R.id.btn_hqyzm->{
                val btn_msg: Button = findViewById(R.id.btn_hqyzm)
                // Stays disabled until the countdown reaches zero, so the user cannot start a
                // second countdown and request in the meantime.
                btn_msg.setEnabled(false)
                mdDisposable = RxCountDown.countdown(60).subscribe(object : Consumer<Int> {
                    override fun accept(integer: kotlin.Int?) {
                        findViewById<Button>(R.id.btn_hqyzm).setTextColor(getResources().getColor(R.color.white))
                        // Positive values show the remaining seconds on the button. Zero or below
                        // restores the resend label and re-enables the button.
                        if (integer!! > 0) {
                            findViewById<Button>(R.id.btn_hqyzm).setText(integer.toString() + " 秒")
                        } else {
                            findViewById<Button>(R.id.btn_hqyzm).setText("重新发送")
                            findViewById<Button>(R.id.btn_hqyzm).setEnabled(true)

                        }
                    }
                })
                (mPresenter as LoginPresenter).requestVerificationCode(phoneNumer.replace(" ", ""))
            }

            // Login goes ahead only if registerInput passes. The phone number is sent without its
            // formatting spaces, e.g. "138 1234 5678" as "13812345678", while the code is sent as
            // typed.
            R.id.btn_next->{
                if (registerInput(phoneNumer , yzmCode , inviteCode)){
                    (mPresenter as LoginPresenter).requestLogin(phoneNumer.replace(" ", "") ,yzmCode )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the button once the activity is gone.
        if (mdDisposable != null) mdDisposable!!.dispose()
    }

    /**
     * Read from the view on every access, so the value includes the spaces added by
     * afterTextChangedName.
     */
    override val phoneNumer: String
        get() {
            val phone_number: EditText = findViewById(R.id.et_tx_phone_number)
            return phone_number.text.toString()
        }
    override val yzmCode: String
        get() {
            val yzm_number: EditText = findViewById(R.id.et_get_message)
            return yzm_number.text.toString()
        }
    override val inviteCode: String
        get() {
            val invite_number: EditText = findViewById(R.id.et_invite_code)
            return invite_number.text.toString()
        }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        val toolbar: View = findViewById(R.id.login_toolbar)
        StatusBarUtil.setPaddingSmart(this, toolbar)

        val phone_number: EditText = findViewById(R.id.et_tx_phone_number)
        inputFields.add(phone_number)

        val yzm_number: EditText = findViewById(R.id.et_get_message)
        inputFields.add(yzm_number)

        val invite_number: EditText = findViewById(R.id.et_invite_code)
        inputFields.add(invite_number)
    }

    /**
     * Groups the phone number as 3-4-4 by inserting spaces at positions 3 and 8 as the user types.
     * It removes them when the user deletes back past a group boundary.
     */
    @OnTextChanged(R.id.et_tx_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun afterTextChangedName(s: Editable) {
        val str = s.toString()
        val nameLength = str.length
        // At length 4 the fourth character is either new input or the trailing space left after
        // deleting. For example, "1381" becomes "138 1", and "138 " becomes "138". Calling setText
        // fires this callback again, which then does nothing because the new length is 5 or 3.
        if (nameLength == 4) {
            if (str.substring(3) == " ") {
                val formatted = str.substring(0, 3)
                findViewById<EditText>(R.id.et_tx_phone_number).setText(formatted)
                findViewById<EditText>(R.id.et_tx_phone_number).setSelection(formatted.length)
            } else {
                val formatted = str.substring(0, 3) + " " + str.substring(3)
                findViewById<EditText>(R.id.et_tx_phone_number).setText(formatted)
                findViewById<EditText>(R.id.et_tx_phone_number).setSelection(formatted.length)
            }
        } else if (nameLength == 9) {
            if (str.substring(8) == " ") {
                val formatted = str.substring(0, 8)
                findViewById<EditText>(R.id.et_tx_phone_number).setText(formatted)
                findViewById<EditText>(R.id.et_tx_phone_number).setSelection(formatted.length)
            } else {
                val formatted = str.substring(0, 8) + " " + str.substring(8)
                findViewById<EditText>(R.id.et_tx_phone_number).setText(formatted)
                findViewById<EditText>(R.id.et_tx_phone_number).setSelection(formatted.length)
            }
        }

        // The code button text turns white once the field holds anything and goes back to the
        // muted color when it is empty.
        if (!TextUtils.isEmpty(s.toString())){
            findViewById<Button>(R.id.btn_hqyzm).setTextColor(resources.getColor(R.color.white))
        }else{
            findViewById<Button>(R.id.btn_hqyzm).setTextColor(resources.getColor(R.color.login_yzm_color))
        }

    }

    @OnTextChanged(R.id.et_get_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun afterTextChangedYZM(s: Editable) {
        // Entering any code ticks the agreement box and gives the next button a white fill with
        // blue text. Clearing the code reverses that and unticks the box, which registerInput then
        // rejects.
        if (!TextUtils.isEmpty(s.toString())) {
            findViewById<CheckBox>(R.id.cb_xy).setChecked(true)
            findViewById<TextView>(R.id.tv_xy).setTextColor(resources.getColor(R.color.white))
            findViewById<SuperButton>(R.id.btn_next).setTextColor(resources.getColor(R.color.main_blue_color))
            findViewById<SuperButton>(R.id.btn_next).setShapeSolidColor(resources.getColor(R.color.white)).setUseShape()
        }else{
            findViewById<SuperButton>(R.id.btn_next).setTextColor(resources.getColor(R.color.white))
            findViewById<SuperButton>(R.id.btn_next).setShapeSolidColor(resources.getColor(R.color.login_btn_bg)).setUseShape()
            findViewById<CheckBox>(R.id.cb_xy).setChecked(false)
            findViewById<TextView>(R.id.tv_xy).setTextColor(resources.getColor(R.color.white))

        }

    }

    /**
     * Parses the login JSON into Userinfo and saves id, nick, mobile and coin as strings in
     * SharedData. It then posts a SystemMessageDotEvent, finishes the other activities through
     * OneTopApplication, and opens MainActivity.
     */
    override fun setLoginInfo(response: String) {
        var userinfo = JSON.parseObject<Userinfo>(response, Userinfo().javaClass)
        var user = userinfo.data
        SharedData.getInstance().set("user_id" , user!!.id.toString())
        SharedData.getInstance().set("nick_name" , user.nick)
        SharedData.getInstance().set("phone" , user.mobile)
        SharedData.getInstance().set("coin" , user.coin.toString())

        EventBus.getDefault().post(SystemMessageDotEvent(true));

        OneTopApplication.finishWholeActivity()
        gotoActivity(MainActivity().javaClass, true, null)

    }
    override fun setVerificationCode(response: String) {
        val msg = JSON.parseObject(response)
        // Only a code of 200 shows the success toast; any other code produces no message here.
        if (msg.getIntValue("code") == 200) {
            ToastUtil.showShort(this, "验证码发送成功")
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast: missing phone,
     * missing code, a phone failing RegexUtils.checkMobile, then an unticked agreement box. The
     * mobile check is skipped when the field text is empty.
     */
    private fun registerInput(phoneCode: String, yzmCode: String , inviteCode : String): Boolean {
        if (Utils.isNullWithTrim(phoneCode)){
            ToastUtil.showShort(this, R.string.userinfo_input_phone_null)
            return false
        } else if (Utils.isNullWithTrim(yzmCode)){
            ToastUtil.showShort(this, R.string.userinfo_input_yzm_null)
            return false
        } else if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_tx_phone_number).getText().toString()) && !RegexUtils.checkMobile(findViewById<EditText>(R.id.et_tx_phone_number).getText().toString())) {
            ToastUtil.showShort(this, R.string.register_name_gs_two)
            return false
        }else if (!findViewById<CheckBox>(R.id.cb_xy).isChecked){
            ToastUtil.showShort(this, R.string.new_main_cz_xieyi)
            return false
        }
        return true
    }
}
