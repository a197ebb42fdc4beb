/*
 * Robolectric tests of the point-earning screens: daily sign-in (SignActivity), the task centre
 * and its reward history, and the invite page with its QR code. Each test signs in when it needs a
 * member and seeds state through api() or the member's own records. It then launches a screen,
 * waits for its asynchronous load, and checks labels, the member's recorded signs, started intents
 * or ShareAction.RECORDS.
 */
package com.belnofen.top

import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.belnofen.top.home.InformationlibraryMvp.InformationlibraryActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.mine.InviteFriend.InviteFriendActivity
import com.belnofen.top.mine.SignMvp.SignActivity
import com.belnofen.top.mine.TaskCenterDetailMvp.TaskCenterDetailActivity
import com.belnofen.top.mine.TaskCenterMvp.TaskCenterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J34–J37: daily sign-in, the task centre, the reward history, inviting friends. */
class TaskTest : AppTest() {

    @Test
    fun signInOncePerDay() {
        val member = signIn()
        val page = launch(SignActivity::class.java).get()
        val button = page.findViewById<TextView>(R.id.sign_inside)
        waitUntil("the seven days") { page.findViewById<RecyclerView>(R.id.sign_recycleview).adapter!!.itemCount == 7 }
        // Before signing in, the button reads 签到 ("sign in") and the streak line reads zero
        // consecutive days.
        assertEquals("签到", button.text.toString())
        assertEquals("已连续签到0天", page.findViewById<TextView>(R.id.sign_continue_day).text.toString())
        click(button)
        waitUntil("the streak") { page.findViewById<TextView>(R.id.sign_continue_day).text.toString() == "已连续签到1天" }
        // After the tap the streak reads one day and the button shows the available points (可用积分).
        // The member holds exactly one sign.
        assertTrue(button.text.toString().startsWith("可用积分"))
        assertEquals(1, member.signs.size)
    }

    @Test
    fun refreshedDaysShowOnlyTheirOwnMarks() {
        val member = signIn()
        // Yesterday's sign is seeded, so today's tap makes a streak of two.
        member.signs.add(java.time.LocalDate.now().minusDays(1))
        val page = launch(SignActivity::class.java).get()
        val days = page.findViewById<RecyclerView>(R.id.sign_recycleview)
        waitUntil("the seven days") { days.adapter!!.itemCount == 7 }
        click(page.findViewById(R.id.sign_inside))
        waitUntil("the streak") { page.findViewById<TextView>(R.id.sign_continue_day).text.toString() == "已连续签到2天" }
        // After the refresh, exactly the two signed days, positions 2 and 3 of the seven, may show
        // their mark; no other row keeps one.
        val marked = (0 until 7).filter { days.row(it).findViewById<TextView>(R.id.sign_yes).visibility == android.view.View.VISIBLE }
        assertEquals(listOf(2, 3), marked)
    }

    @Test
    fun signTapWithoutStatusDoesNothing() {
        val page = launch(SignActivity::class.java).get()
        // Without sign-in the status request is refused with 用户没有登录 ("user not logged in"). A
        // later tap on the button must leave that as the last toast.
        waitUntil("the refused status") { lastToast() == "用户没有登录" }
        click(page.findViewById(R.id.sign_inside))
        assertEquals("用户没有登录", lastToast())
    }

    @Test
    fun secondSignInSameDayIsRefused() {
        signIn()
        val page = launch(SignActivity::class.java).get()
        val button = page.findViewById<TextView>(R.id.sign_inside)
        waitUntil("the seven days") { page.findViewById<RecyclerView>(R.id.sign_recycleview).adapter!!.itemCount == 7 }
        // Signs in on the server after the screen has loaded, so the button still offers signing.
        // Its tap must then be refused with 签到失败 ("sign-in failed").
        api("/app/v1/mine/Sign")
        click(button)
        waitUntil("the refusal") { lastToast() == "签到失败" }
    }

    @Test
    fun taskCentreShowsProgressAndShortcuts() {
        signIn()
        // Records one share of type 1 before the screen loads. The rows then read report 1/1 and
        // project 0/1, and the reward row reads 2/5.
        api("/app/v1/mine/teskShare?id=1&type=1")
        val page = launch(TaskCenterActivity::class.java).get()
        val row = { id: Int -> page.findViewById<SuperTextView>(id) }
        waitUntil("the tasks") { row(R.id.task_center_task_reward).rightString.toString() == "2/5" }
        assertTrue(texts(row(R.id.task_center_share_report)).contains("分享报告 1/1"))
        assertTrue(texts(row(R.id.task_center_share_project)).contains("分享项目 0/1"))
        // Each task row must open its own screen, checked one row at a time against the intent
        // each click started.
        val targets = mapOf(R.id.task_center_sign to SignActivity::class.java, R.id.task_center_task_reward to TaskCenterDetailActivity::class.java,
            R.id.task_center_invite_friends to InviteFriendActivity::class.java, R.id.task_center_share_report to InformationlibraryActivity::class.java,
            R.id.task_center_share_project to MainActivity::class.java)
        for ((id, target) in targets) {
            click(row(id))
            assertEquals(target.name, started(page).component!!.className)
        }
        click(row(R.id.task_center_share_report))
        // The report shortcut opens the information library at position 2. The project shortcut
        // opens MainActivity at main_position 1, the Project tab.
        assertEquals(2, started(page).getIntExtra("news_letter_position", -1))
        click(row(R.id.task_center_share_project))
        assertEquals(1, started(page).getIntExtra("main_position", -1))
    }

    @Test
    fun taskCentreLoggedOutGoesToLoginThenToTheTask() {
        val screen = launch(TaskCenterActivity::class.java)
        val page = screen.get()
        click(page.findViewById(R.id.task_center_sign))
        assertEquals(LoginActivity::class.java.name, started(page).component!!.className)
        // Pausing, signing in and resuming the same screen must be enough for the sign row to stop
        // sending the user to LoginActivity.
        screen.pause()
        signIn()
        screen.resume()
        click(page.findViewById(R.id.task_center_sign))
        assertEquals(SignActivity::class.java.name, started(page).component!!.className)
    }

    @Test
    fun rewardHistoryListsEarnings() {
        signIn()
        // Seeds one sign-in. The history must list at least two rows, and its first row must show
        // an amount starting with "+".
        api("/app/v1/mine/Sign")
        val page = launch(TaskCenterDetailActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.project_focus_recycler)
        waitUntil("the rewards") { list.adapter!!.itemCount >= 2 }
        assertTrue(texts(list.row(0)).any { it.startsWith("+") })
    }

    @Test
    fun inviteCardSharedWithQrCode() {
        val member = signIn()
        grantSharePermissions()
        val page = launch(InviteFriendActivity::class.java).get()
        // The invite code shown must be the member's own, and the QR image must be a generated
        // bitmap.
        waitUntil("the invite code") { page.findViewById<TextView>(R.id.invite_code_tv).text.toString() == member.inviteCode }
        assertTrue(page.findViewById<ImageView>(R.id.code_img).drawable is BitmapDrawable)
        click(page.findViewById(R.id.wechat_btn))
        val record = ShareAction.RECORDS.last()
        // The WeChat button shares to SHARE_MEDIA.WEIXIN with a bitmap image.
        assertEquals(SHARE_MEDIA.WEIXIN, record.platform)
        assertEquals("bitmap", record.imageKind)

        // With permissions refused, the friend-circle share shows the permission toast. The last
        // record must still be the WeChat one, so nothing new was shared.
        shareWithPermissionRefused(page, page.findViewById(R.id.friend_circle_btn))
        assertEquals("分享必须权限", lastToast())
        assertEquals(record, ShareAction.RECORDS.last())
    }
}
