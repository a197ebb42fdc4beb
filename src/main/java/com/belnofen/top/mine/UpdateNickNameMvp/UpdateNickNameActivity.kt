/*
 * Lets the user edit their nickname and submit it through UpdateNickNamePresenter. An input filter
 * limits what can be typed, and each text change recolors the commit button. Tapping commit with
 * non-empty text asks the presenter to send the nick, and the presenter hands the raw response
 * back to setUserInfo. setUserInfo parses the JSON and stores the nick in SharedData. On code 200
 * the screen closes and a NickMessageEvent carries the new nick to listeners such as
 * UserinfoActivity.
 */
package com.belnofen.top.mine.UpdateNickNameMvp

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import butterknife.OnClick
import butterknife.OnTextChanged

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.NickMessageEvent
import com.belnofen.top.entity.NickNameBean
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil

import kotlinx.android.synthetic.main.updatenickname_layout.*

import org.greenrobot.eventbus.EventBus

class UpdateNickNameActivity : BaseActivity(), UpdateNickNameContract.View {
    /**
     * Fields whose keyboard is hidden after every button click; initView adds the nickname field.
     */
    private val listView = ArrayList<EditText>()
    // Only letters, digits, '_' and '-' are accepted, at most 10 characters
    private val filter = (arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start until end) {
            // One disallowed character rejects the whole inserted chunk: pasting "ab c" inserts
            // nothing, while "ab_c" passes. isLetterOrDigit also accepts non-Latin letters such as
            // Chinese characters.
            if (!(source[i].isLetterOrDigit() || source[i].toString() == "_" || source[i].toString() == "-")) {

                return@InputFilter ""
            }
        }
        null
    }, InputFilter.LengthFilter(10)))

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getText(): String {
        return update_et.text.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.updatenickname_layout
    }

    override fun initView() {
        listView.add(update_et)
        toolbar_title.text = "修改昵称"
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        // Assigning the array installs both filters, so the character check and the 10-character
        // cap apply to typed and pasted text.
        update_et!!.filters = filter
    }

    @OnClick(R.id.back, R.id.update_commit)
    fun clcick(v: View) {
        when (v.id) {
        //点击确定按钮
            R.id.update_commit -> {
                // Empty input sends nothing, but the keyboard is still hidden below.
                if (!TextUtils.isEmpty(getText())) {
                    (mPresenter as UpdateNickNamePresenter).requestUserInfo(getText())
                }
            }
            R.id.back -> {
                finish()
            }
        }
        CommonUtil.HideKeyboard(listView, this)

    }

    //监听
    @OnTextChanged(value = [R.id.update_et], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun afterTextChangedYZM(s: Editable) {
        if (!TextUtils.isEmpty(s.toString())) {
            // The blue gradient shows there is text to submit; the click handler still checks for
            // empty input itself.
            update_commit!!.setShapeGradientStartColor(resources.getColor(R.color.main_blue_color)).setShapeGradientEndColor(resources.getColor(R.color.main_blue_btn_end)).setUseShape()
        } else {
            update_commit!!.setShapeGradientStartColor(resources.getColor(R.color.update_start_bg)).setShapeGradientEndColor(resources.getColor(R.color.update_end_bg)).setUseShape()
        }

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    protected fun newPresenter(): UpdateNickNamePresenter {
        return UpdateNickNamePresenter()
    }

    /**
     * Only code 200 shows the toast, closes the screen and posts the event with type 1; other
     * codes leave the screen open without a message.
     */
    override fun setUserInfo(response: String) {
        val bean = JSON.parseObject(response, NickNameBean::class.java)
        val nick = bean.data!!.nick
        SharedData.getInstance().set("nick_name", nick)
        if (bean.code == 200) {
            ToastUtil.showShort(this, "修改成功")
            finish()
            EventBus.getDefault().post(NickMessageEvent(nick!!, 1))
        }

    }
}
