/*
 * Robolectric tests of the project screens: the Project tab inside MainActivity, the project
 * profile (ProjectSecondActivity) and the coin page (ProjectDetailActivity) with its line chart
 * and K-line page. profile() and coin() launch those activities with only a project_id extra. Each
 * test then waits for the asynchronous load, drives views, and checks started intents, recorded
 * shares, comments or follows held by the server, or the chart's axis labels. label() and
 * labelStep() read those labels so the interval buttons can be checked by the spacing of the times
 * shown.
 */
package com.belnofen.top

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.WebMvp.WebActivity
import com.belnofen.top.project.KLineActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectWebFragment
import com.belnofen.top.project.ProjectFragment
import com.belnofen.top.project.ProjectReviewMvp.ProjectReviewFragment
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.belnofen.top.project.TypeProjectMvp.TypeProjectFragment
import com.belnofen.top.project.TypeProjectMvp.TypeProjectThreeFragment
import com.belnofen.top.view.headview.MagicIndicator
import com.github.mikephil.charting.charts.LineChart
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J18–J21: projects by status, the project profile, the coin with its K-line, following. */
class ProjectTest : AppTest() {

    /**
     * The id travels as a String extra, which is why the tests compare project_id with strings
     * such as "1".
     */
    private fun profile(id: String) = launch(ProjectSecondActivity::class.java,
        Intent(context, ProjectSecondActivity::class.java).putExtra("project_id", id)).get()

    private fun coin(id: String) = launch(ProjectDetailActivity::class.java,
        Intent(context, ProjectDetailActivity::class.java).putExtra("project_id", id)).get()

    @Test
    fun projectTabListsByStatus() {
        val main = launch(MainActivity::class.java).get()
        // Selects the Project tab by setting selectedItemId, then waits for the carousel adapter
        // to hold ten projects.
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.main_tab_project
        waitUntil("the carousel") { main.findViewById<RecyclerView>(R.id.project_recycleview)?.adapter?.itemCount == 10 }
        // one dot per page of three: ten projects make four pages
        val dots = Canvas()
        // A shadowed Canvas records circle draws instead of rendering them, so the recorded count
        // equals the number of dots the indicator drew.
        main.findViewById<MagicIndicator>(R.id.project_top_magic).draw(dots)
        assertEquals(4, shadowOf(dots).circlePaintHistoryCount)
        list(main, TypeProjectFragment::class.java, 10, R.id.top_recycler)
        // The 进行中 ("in progress") tab must list five projects, and its first row opens the profile
        // of project "1".
        click(withText(main.findViewById(R.id.project_magic), "进行中"))
        val now = list(main, TypeProjectThreeFragment::class.java, 5, R.id.top_recycler)
        click(now.row(0))
        val open = started(main)
        assertEquals(ProjectSecondActivity::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra("project_id"))
    }

    @Test
    fun rowsOpenWhileARefreshIsOut() {
        val main = launch(MainActivity::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.main_tab_project
        waitUntil("the carousel") { main.findViewById<RecyclerView>(R.id.project_recycleview)?.adapter?.itemCount == 10 }
        // Takes one row from the carousel and one from the status list; both must still open
        // ProjectSecondActivity while a refresh is pending.
        val rows = listOf(main.findViewById<RecyclerView>(R.id.project_recycleview).row(0),
            list(main, TypeProjectFragment::class.java, 10, R.id.top_recycler).row(0))
        // Looked up inside ProjectFragment's own view, because findViewById on the activity
        // returns the first match anywhere in the window.
        val refresh = fragment(main, ProjectFragment::class.java)!!.view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        tapWhileRefreshing(main, refresh, rows, ProjectSecondActivity::class.java)
    }

    @Test
    fun profileAndCoinShareOnlyWithPermissions() {
        signIn()
        grantSharePermissions()
        val page = profile("2")
        waitUntil("the profile") { page.findViewById<TextView>(R.id.project_detail_title_tv).text.isNotEmpty() }
        click(page.findViewById(R.id.toolbar_right_img))
        // Picks the first item of the share dialog. ShareAction.RECORDS keeps each share made, and
        // the newest must carry the share page for project 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals("https://wap.app.example/share/project/2", ShareAction.RECORDS.last().url)
        val coin = coin("2")
        // On the coin page the share is attempted with permissions refused. The toast 分享必须权限
        // ("sharing requires permissions") must be the last one shown.
        shareWithPermissionRefused(coin, coin.findViewById(R.id.toolbar_right_img))
        assertEquals("分享必须权限", lastToast())
    }

    @Test
    fun profileShowsHeaderTabsAndComments() {
        signIn()
        val page = profile("2")
        // The header shows the loaded project name and, below, its heat (热度) of 86.
        waitUntil("the profile") { page.findViewById<TextView>(R.id.project_detail_title_tv).text.toString() == "BRV(博锐币)" }
        assertEquals("热度: 86", page.findViewById<TextView>(R.id.project_detail_hot_tv).text.toString())
        // Opening the 评测 ("review") tab makes project_detail_rl visible. Project 2 starts with no
        // comments, so the review fragment shows its empty view.
        click(withText(page.findViewById(R.id.project_detail_magic), "评测"))
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.project_detail_rl).visibility)
        waitUntil("the review comments") { page.supportFragmentManager.fragments.any { it is ProjectReviewFragment &&
            it.view?.findViewById<android.view.View>(R.id.project_review_no_comment)?.visibility == android.view.View.VISIBLE } }
        click(page.findViewById(R.id.comment_bg_tv))
        // CommentDialog is a framework android.app.DialogFragment, so it is found through
        // fragmentManager, not supportFragmentManager.
        val dialog = page.fragmentManager.findFragmentByTag("CommentDialog") as android.app.DialogFragment
        dialog.dialog.findViewById<android.widget.EditText>(R.id.comment_dialog_edit).setText("值得关注")
        click(dialog.dialog.findViewById(R.id.comment_dialog_send))
        // The server stores the text in the comment's context field. The comment must be tied to
        // state "project" and target id 2.
        waitUntil("the project comment") { server.comments().any { it.context == "值得关注" } }
        val comment = server.comments().single { it.context == "值得关注" }
        assertEquals("project", comment.state)
        assertEquals(2, comment.targetId)
    }

    @Test
    fun webTabLinkOpensWebPage() {
        val page = profile("1")
        waitUntil("the profile") { page.findViewById<TextView>(R.id.project_detail_title_tv).text.isNotEmpty() }
        // Opens the 资讯 ("news") tab and waits until its ProjectWebFragment has created a view.
        click(withText(page.findViewById(R.id.project_detail_magic), "资讯"))
        waitUntil("the tabs") { page.supportFragmentManager.fragments.any { it is ProjectWebFragment && it.view != null } }
        val web = page.supportFragmentManager.fragments.first { it is ProjectWebFragment }.view!!.findViewById<WebView>(R.id.project_detail_fragment_wb)
        // A hand-built main-frame GET with a user gesture, passed straight to the WebView client.
        // A true result means the WebView does not load the link itself and WebActivity is started
        // with the title 详情 ("details").
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://wap.app.example/project/1/more.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        // Read from the application's shadow, which records activity starts made from any context.
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, open.component!!.className)
        assertEquals("详情", open.getStringExtra("webTitle"))
    }

    @Test
    fun coinShowsTodayAndKLineIntervals() {
        val page = coin("1")
        val chart = page.findViewById<LineChart>(R.id.line_chart)
        waitUntil("the K-line") { chart.data != null }
        waitUntil("today's price") { page.findViewById<TextView>(R.id.today_money_tv).text.isNotEmpty() }
        // The first K-line data set must hold 100 points.
        assertEquals(100, (chart.data.getDataSetByIndex(0) as com.github.mikephil.charting.data.LineDataSet).values.size)
        // Each interval button must reload the chart until its first two labels are that many
        // minutes apart, and the button must end up selected.
        for ((control, minutes) in listOf(R.id.half_hour_tv to 30, R.id.hour_tv to 60, R.id.five_minutes_tv to 5)) {
            click(page.findViewById(control))
            waitUntil("the $minutes-minute rows") { labelStep(chart) == minutes }
            assertTrue(page.findViewById<TextView>(control).isSelected)
        }
        click(page.findViewById(R.id.day_tv))
        // Daily rows are labelled with dates containing "-", which labelStep cannot parse.
        waitUntil("the daily rows") { label(chart, 0).contains("-") }
        click(page.findViewById(R.id.big_img))
        // The enlarge image opens KLineActivity titled k线图 ("K-line chart"). Its web view must
        // have loaded the K-line page for this coin's symbol.
        val kline = follow(page, KLineActivity::class.java)
        assertEquals("k线图", kline.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://wap.app.example/kline/ALP.html", shadowOf(kline.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /**
     * Formats an x index through the axis formatter, giving the same text the chart draws under
     * that point.
     */
    private fun label(chart: LineChart, x: Int) = chart.xAxis.valueFormatter.getFormattedValue(x.toFloat(), chart.xAxis)

    /** Minutes between the first two "HH:mm" labels. */
    private fun labelStep(chart: LineChart): Int {
        // Turns "HH:mm" into minutes since midnight; "09:30" gives 570. A label without a colon
        // throws on it[1], and a non-number throws on toInt().
        fun minutes(s: String) = s.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        // Adding 1440 before the modulo handles labels that wrap past midnight: 23:55 then 00:00
        // gives (0 − 1435 + 1440) % 1440 = 5. Any exception gives -1, which matches no interval,
        // so the waits keep polling.
        return runCatching { (minutes(label(chart, 1)) - minutes(label(chart, 0)) + 1440) % 1440 }.getOrDefault(-1)
    }

    @Test
    fun followNeedsLoginThenFlips() {
        val star = { a: android.app.Activity -> a.findViewById<ImageView>(R.id.toolbar_right_img_left) }
        // Before signIn, tapping the star opens LoginActivity instead of following.
        val loggedOut = coin("3")
        click(star(loggedOut))
        assertEquals(LoginActivity::class.java.name, started(loggedOut).component!!.className)

        val member = signIn()
        val page = coin("3")
        waitUntil("the coin") { page.findViewById<TextView>(R.id.project_detail_title_tv).text.isNotEmpty() }
        click(star(page))
        // Each tap flips the follow: the first adds project 3 to the member's follows, and the
        // second removes it.
        waitUntil("the follow") { member.follows.contains(3) }
        click(star(page))
        waitUntil("the unfollow") { !member.follows.contains(3) }
    }
}
