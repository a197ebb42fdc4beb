/*
 * Robolectric tests of the Mine section's screens, built on AppTest. A test signs in when it needs
 * a member, seeds server data through api() calls and then launches one activity. It drives the
 * views with click or tap, waits for each asynchronous load with waitUntil, and checks the intent
 * the screen started, the last toast, the member's recorded data or a view's state. Seeding always
 * comes before the launch, so the screen's first load already sees the data.
 */
package com.belnofen.top

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.allen.library.SuperTextView
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.mine.AboutMvp.AboutUsActivity
import com.belnofen.top.mine.FeedBackHistoryMvp.FeedbackHistoryActivity
import com.belnofen.top.mine.FeedbackMvp.FeedbackActivity
import com.belnofen.top.mine.FocusProjectMvp.FocusProjectActivity
import com.belnofen.top.mine.MyCollectionMvp.ArticleFragment
import com.belnofen.top.mine.MyCollectionMvp.MyCollectionActivity
import com.belnofen.top.mine.MyCollectionMvp.PresentationFragment
import com.belnofen.top.mine.PushManagementMvp.PushManagementActivity
import com.belnofen.top.mine.SettingMvp.SettingActivity
import com.belnofen.top.net.OkHttpProvider
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J38–J45: collections, followed projects, feedback and its history, the official account, about, settings. */
class MineTest : AppTest() {

    @Test
    fun collectionsListWhatWasCollected() {
        signIn()
        // Seeds two collected items: a news article with id 5 and a report with id 6, both with
        // status 1.
        api("/v1/members/collects?state=news", "{\"id\":5,\"status\":1}")
        api("/v1/members/collects?state=report", "{\"id\":6,\"status\":1}")
        val page = launch(MyCollectionActivity::class.java).get()
        val articles = list(page, ArticleFragment::class.java, 1)
        click(articles.row(0))
        assertEquals(ArticleDetailActivity::class.java.name, started(page).component!!.className)
        // Switches the indicator to the report tab (报告) before its list is read. The report row
        // must open ReportDetailActivity with report_id "6", the seeded id as a string.
        click(withText(page.findViewById(R.id.magic_indicator4), "报告"))
        click(list(page, PresentationFragment::class.java, 1).row(0))
        val report = started(page)
        assertEquals(ReportDetailActivity::class.java.name, report.component!!.className)
        assertEquals("6", report.getStringExtra("report_id"))

        // The same article now has status 0, and a fresh launch must list zero articles. The test
        // therefore expects only status-1 entries to count as collected.
        api("/v1/members/collects?state=news", "{\"id\":5,\"status\":0}")
        list(launch(MyCollectionActivity::class.java).get(), ArticleFragment::class.java, 0)
    }

    @Test
    fun followedProjectsOpenTheCoin() {
        signIn()
        // Follows project 7 on the server (status=1) before the screen exists, so the list should
        // settle at exactly one row.
        api("/app/v1/market/compile?id=7&status=1")
        val page = launch(FocusProjectActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.project_focus_recycler)
        waitUntil("the followed project") { list.adapter!!.itemCount == 1 }
        val row = list.row(0)
        click(row)
        val open = started(page)
        assertEquals(ProjectDetailActivity::class.java.name, open.component!!.className)
        assertEquals("7", open.getStringExtra("project_id"))
        // a row still shown while a pull to refresh waits for its answer
        page.onRefresh(page.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.mRefreshLayout))
        // The row view captured before the refresh is clicked again without waiting. It must still
        // resolve to project 7 while the reload is outstanding.
        row.performClick()
        assertEquals("7", started(page).getStringExtra("project_id"))
    }

    @Test
    fun feedbackNeedsTypeThenIsSent() {
        val member = signIn()
        val page = launch(FeedbackActivity::class.java).get()
        page.findViewById<EditText>(R.id.feed_back_editText).setText("希望增加夜间模式")
        val send = page.findViewById<TextView>(R.id.feed_back_commit)
        // The send button is already enabled once text is entered. Without a chosen type, though,
        // the tap only raises the toast 请选择类型 ("please choose a type").
        assertTrue(send.isEnabled)
        click(send)
        assertEquals("请选择类型", lastToast())
        val types = page.findViewById<RecyclerView>(R.id.feed_back_recycleview)
        // Picks the first type row. The member record must later show type 1, so row 0 maps to
        // type 1.
        tap(types, types.row(0))
        click(send)
        waitUntil("the feedback") { lastToast() == "提交反馈成功" }
        // single() fails on zero or several entries, so the earlier refused tap must not have
        // posted anything.
        assertEquals("希望增加夜间模式", member.feedback.single().get("text").asString)
        assertEquals(1, member.feedback.single().get("type").asInt)
    }

    @Test
    fun feedbackHistoryNewestFirst() {
        signIn()
        // Two submissions are made in order, "first" then "second". Row 0 of the history must hold
        // "second", so the newest entry comes first.
        api("/app/v1/mine/submit?type=2&text=first")
        api("/app/v1/mine/submit?type=3&text=second")
        val feedback = launch(FeedbackActivity::class.java).get()
        click(feedback.findViewById(R.id.toolbar_right_text))
        // The history screen is reached through the toolbar's right text, and follow() takes the
        // activity that the feedback page started.
        val history = follow(feedback, FeedbackHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.project_focus_recycler)
        waitUntil("the history") { list.adapter!!.itemCount == 2 }
        assertTrue(texts(list.row(0)).contains("second"))
    }

    @Test
    fun feedbackHistoryPageThatFailedLoadsOnTheNextTry() {
        signIn()
        // Twelve entries give a first page of ten and a second page of two.
        repeat(12) { api("/app/v1/mine/submit?type=2&text=idea$it") }
        val history = launch(FeedbackHistoryActivity::class.java).get()
        val list = history.findViewById<RecyclerView>(R.id.project_focus_recycler)
        waitUntil("page 1") { list.adapter!!.itemCount == 10 }
        // Points the backend property at an unreachable local port, so the page-2 request caused
        // by scrolling to the end fails.
        System.setProperty(OkHttpProvider.BACKEND_PROPERTY, "http://127.0.0.1:1")
        list.scrollBy(0, 100000)
        // Gives the failing request time to finish before the server address is restored.
        settle(500)
        pointAppAtServer()
        // Scrolling up a little and then to the end again makes the list ask for page 2 once more.
        // The count must reach exactly 12 (10 + 2), so the failed page was retried, not skipped or
        // added twice.
        list.scrollBy(0, -100)
        list.scrollBy(0, 100000)
        waitUntil("page 2") { list.adapter!!.itemCount == 12 }
    }

    /**
     * Native graphics lets the QR bitmap really be drawn and compressed, so the saved file's
     * length can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun officialAccountCopiedAndQrSaved() {
        signIn()
        val page = launch(FeedbackActivity::class.java).get()
        click(page.findViewById(R.id.feed_back_left_icon))
        // The second dialog entry must put the account name on the system clipboard as its first
        // clip item.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.feed_back_dialog_title2))
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("DEMOACCOUNT", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(page.findViewById(R.id.feed_back_left_icon))
        // The third entry saves the QR image under external storage at
        // zxing_image/zxing_image.png. It then announces that file to the media scanner.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.feed_back_dialog_title3))
        val saved = File(Environment.getExternalStorageDirectory(), "zxing_image/zxing_image.png")
        assertTrue(saved.length() > 0)
        // last{} throws if no scan broadcast was sent, and the broadcast's data must be the saved
        // file's URI.
        val scan = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(Uri.fromFile(saved), scan.data)
    }

    @Test
    fun aboutShowsContacts() {
        val page = launch(AboutUsActivity::class.java).get()
        // The about info loads asynchronously without sign-in, so the test waits until the email
        // row's right text contains "@". The version row then reads "v1.0.0".
        waitUntil("the about info") { page.findViewById<SuperTextView>(R.id.about_us_email).rightString.toString().contains("@") }
        assertEquals("v1.0.0", page.findViewById<TextView>(R.id.about_us_version).text.toString())
    }

    @Test
    fun settingsSayUpToDateAndOpenPush() {
        val page = launch(SettingActivity::class.java).get()
        // The version check finishes with the toast 已经是最新版本 ("already the latest version"). The
        // update row's right text shows the current version with a "v" prefix.
        waitUntil("the version check") { lastToast() == "已经是最新版本" }
        assertEquals("v1.0.0", page.findViewById<SuperTextView>(R.id.setting_software_update).rightString.toString())
        click(page.findViewById(R.id.setting_software_update))
        click(page.findViewById(R.id.setting_push_management))
        assertEquals(PushManagementActivity::class.java.name, started(page).component!!.className)
    }

    /**
     * Depth-first search returning the row itself if it is a CompoundButton, else the first one
     * found among its children in child order, else null. The lazy sequence stops at the first
     * hit, so a row holding a label and then a switch yields the switch.
     */
    private fun switchOf(row: android.view.View): android.widget.CompoundButton? = when (row) {
        is android.widget.CompoundButton -> row
        is android.view.ViewGroup -> (0 until row.childCount).asSequence().mapNotNull { switchOf(row.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun acceptNewsTurnsEverySwitchOn() {
        val page = launch(PushManagementActivity::class.java).get()
        // switchOf(...)!! throws if the row holds no switch. Turning on the accept-news switch
        // must leave all four category switches checked.
        click(switchOf(page.findViewById(R.id.push_management_accept_news))!!)
        for (id in listOf(R.id.push_management_data_message, R.id.push_management_flash_message,
                R.id.push_management_project_message, R.id.push_management_report_message)) {
            assertTrue(switchOf(page.findViewById(id))!!.isChecked)
        }
    }
}
