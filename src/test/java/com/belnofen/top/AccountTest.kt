/*
 * Robolectric tests of the account screens against the test server. They cover logging in by phone
 * number and SMS code, the login form's checks, the agreement page, the Mine tab, personal info,
 * changing the nickname and logging out. Most tests sign in through the AppTest helper first, then
 * change the server's member object so the screens fetch known values. Server answers arrive on
 * other threads, so assertions on them wait through waitUntil instead of checking once.
 */
package com.belnofen.top

import android.support.design.widget.BottomNavigationView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.allen.library.SuperTextView
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.WebMvp.WebActivity
import com.belnofen.top.mine.FocusProjectMvp.FocusProjectActivity
import com.belnofen.top.mine.TaskCenterMvp.TaskCenterActivity
import com.belnofen.top.mine.UpdateNickNameMvp.UpdateNickNameActivity
import com.belnofen.top.mine.UserinfoMvp.UserinfoActivity
import com.belnofen.top.util.SharedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J28–J33: log in by SMS code, the agreement page, the Mine summary, personal info, nickname, log out. */
class AccountTest : AppTest() {

    /**
     * Appends one character at a time, as a keyboard would, so the checks see what the field does
     * with each keystroke.
     */
    private fun type(field: EditText, text: String) = text.forEach { field.append(it.toString()) }

    @Test
    fun logInWithSmsCode() {
        val login = launch(LoginActivity::class.java).get()
        val phone = login.findViewById<EditText>(R.id.et_tx_phone_number)
        val code = newPhone()
        type(phone, code)
        // A fresh number such as 13800100001 must show as 138 0010 0001, in groups of 3, 4 and 4
        // separated by spaces.
        assertEquals("${code.substring(0, 3)} ${code.substring(3, 7)} ${code.substring(7)}", phone.text.toString())
        click(login.findViewById(R.id.btn_hqyzm))
        // Sending the code is a request on another thread, so the test polls for the success
        // toast.
        waitUntil("the code is sent") { lastToast() == "验证码发送成功" }
        // Types the code the server issued for this number. The !! fails the test if no code was
        // issued.
        type(login.findViewById(R.id.et_get_message), server.smsCode(code)!!)
        assertTrue(login.findViewById<CheckBox>(R.id.cb_xy).isChecked)
        click(login.findViewById(R.id.btn_next))
        waitUntil("the login") { login.isFinishing }
        // single fails unless exactly one member has this number, so the login made or found just
        // one.
        val member = server.members().values.single { it.mobile == code }
        assertEquals(member.id.toString(), SharedData.getInstance().getString("user_id"))
        assertEquals(member.nick, SharedData.getInstance().getString("nick_name"))
        assertEquals(code, SharedData.getInstance().getString("phone"))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginChecksRunInOrder() {
        val login = launch(LoginActivity::class.java).get()
        val next = login.findViewById<TextView>(R.id.btn_next)
        // Each tap must stop at the first failing check, in this order: no phone, no code, bad
        // phone format, agreement box cleared.
        click(next)
        assertEquals("请输入手机号", lastToast())
        type(login.findViewById(R.id.et_tx_phone_number), "12345678901")
        click(next)
        assertEquals("请输入验证码", lastToast())
        type(login.findViewById(R.id.et_get_message), "123456")
        click(next)
        assertEquals("手机号格式不正确", lastToast())
        // A well-formed number, so the cleared agreement is the only check left to fail.
        login.findViewById<EditText>(R.id.et_tx_phone_number).setText("13812345678")
        login.findViewById<CheckBox>(R.id.cb_xy).isChecked = false
        click(next)
        assertEquals("请阅读并同意注册协议与隐私协议", lastToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun wrongThenExpiredCodeIsRefused() {
        val login = launch(LoginActivity::class.java).get()
        val phone = newPhone()
        type(login.findViewById(R.id.et_tx_phone_number), phone)
        click(login.findViewById(R.id.btn_hqyzm))
        waitUntil("the code is sent") { server.smsCode(phone) != null }
        val code = login.findViewById<EditText>(R.id.et_get_message)
        // Types 000000 unless that is the real code, in which case 111111, so the typed code is
        // always wrong.
        type(code, "000000".takeIf { it != server.smsCode(phone) } ?: "111111")
        click(login.findViewById(R.id.btn_next))
        waitUntil("the refusal") { lastToast() == "验证码错误" }
        // Moves the server's clock six minutes on, so the correct code is then refused as expired.
        server.advanceMinutes(6)
        code.setText(server.smsCode(phone))
        click(login.findViewById(R.id.btn_next))
        waitUntil("the expiry") { lastToast() == "验证码超时" }
        assertFalse(SharedData.getInstance().isLogin)
    }

    @Test
    fun agreementOpensInWebPage() {
        val login = launch(LoginActivity::class.java).get()
        click(login.findViewById(R.id.tv_goto_xy_registered))
        val web = follow(login, WebActivity::class.java)
        assertEquals("注册协议与隐私协议", web.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://wap.service.example/registered", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    private fun mineTab(): MainActivity {
        val main = launch(MainActivity::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.main_tab_mine
        // The Mine tab's views can be found only once its page is built, so the helper waits for
        // the username view.
        waitUntil("the Mine tab") { main.findViewById<TextView>(R.id.mine_username) != null }
        return main
    }

    @Test
    fun mineShowsTheMemberFromTheServer() {
        val member = signIn()
        // The server's member is changed after sign-in but before the tab loads, so the tab's
        // request returns these values.
        member.nick = "链上老王"
        member.integral = 42
        val main = mineTab()
        waitUntil("the member info") { main.findViewById<TextView>(R.id.mine_username).text.toString() == "链上老王" }
        assertEquals("ONE币：42", main.findViewById<TextView>(R.id.mine_bi_count).text.toString())
    }

    @Test
    fun mineRowsOpenTheirScreensOrLogin() {
        signIn()
        val main = mineTab()
        click(main.findViewById(R.id.mine_focus_project))
        assertEquals(FocusProjectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(main.findViewById(R.id.mine_task_center))
        assertEquals(TaskCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // After logging out, the task centre row opens LoginActivity instead of its own screen.
        SharedData.getInstance().logout()
        val loggedOut = launch(MainActivity::class.java)
        loggedOut.get().findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.main_tab_mine
        idle()
        click(loggedOut.get().findViewById(R.id.mine_task_center))
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut.get()).nextStartedActivity.component!!.className)
        // back on the tab after logging in
        loggedOut.pause()
        val member = signIn()
        loggedOut.resume()
        waitUntil("the member") { loggedOut.get().findViewById<TextView>(R.id.mine_username).text.toString() == member.nick }
        click(loggedOut.get().findViewById(R.id.mine_task_center))
        assertEquals(TaskCenterActivity::class.java.name, shadowOf(loggedOut.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun personalInfoShowsPointsAndGold() {
        val member = signIn()
        member.integral = 20
        member.gold = 7
        val info = launch(UserinfoActivity::class.java).get()
        // Waits on the gold row because the info comes from the server later. Points and nickname
        // are then checked once.
        waitUntil("the member info") { info.findViewById<SuperTextView>(R.id.userinfo_gold).rightString.toString() == "7金币" }
        assertEquals("20积分", info.findViewById<SuperTextView>(R.id.userinfo_jifen).rightString.toString())
        assertEquals(member.nick, info.findViewById<SuperTextView>(R.id.userinfo_number).rightString.toString())
    }

    @Test
    fun changedNicknameReachesServerAndMine() {
        val member = signIn()
        val main = mineTab()
        val update = launch(UpdateNickNameActivity::class.java).get()
        val field = update.findViewById<EditText>(R.id.update_et)
        // The space and the exclamation mark are dropped as they are typed, leaving only the
        // letters.
        type(field, "new nick!")
        assertEquals("newnick", field.text.toString())
        click(update.findViewById(R.id.update_commit))
        // The screen finishes after the change is sent. The server's member then already holds the
        // new nickname.
        waitUntil("the new nickname") { update.isFinishing }
        assertEquals("newnick", member.nick)
        assertEquals("newnick", SharedData.getInstance().getString("nick_name"))
        // The Mine tab, launched before the change, shows the new nickname without the test
        // reloading it.
        assertEquals("newnick", main.findViewById<TextView>(R.id.mine_username).text.toString())
    }

    @Test
    fun logOutClearsTheAccount() {
        signIn()
        val main = mineTab()
        val info = launch(UserinfoActivity::class.java).get()
        click(info.findViewById(R.id.userinfo_signout))
        assertTrue(info.isFinishing)
        assertFalse(SharedData.getInstance().isLogin)
        // Signing out also empties the stored cookies, so the session is gone.
        assertTrue(context.getSharedPreferences("cookies", 0).all.isEmpty())
        assertEquals("点击登录", main.findViewById<TextView>(R.id.mine_username).text.toString())
    }
}
