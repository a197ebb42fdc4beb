/*
 * Drives the home, article and report screens and checks both what they show and what reaches the
 * backend held by server. home, article and report each open a screen, and home also waits for the
 * project list to load, so every test starts from filled content. Tests that like, comment,
 * collect or share call signIn first and keep the returned member to read its likes, collects and
 * tasksDone afterwards. The last test stays logged out and expects each of those taps to start
 * LoginActivity instead.
 */
package com.belnofen.top

import android.app.DialogFragment
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.HomeMvp.HomeFragment
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.home.WebMvp.WebActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J2–J9: the home feed, its banner, articles and reports, comments, likes, collects and shares. */
class ContentTest : AppTest() {

    private fun home(): MainActivity {
        val main = launch(MainActivity::class.java).get()
        // Exactly six rows in project_recycler is what the home tests treat as the feed having
        // loaded.
        waitUntil("the home feed") { main.findViewById<RecyclerView>(R.id.project_recycler)?.adapter?.itemCount == 6 }
        return main
    }

    /**
     * news_source is always "0" here, and the id passed in is the same string later checked as
     * news_id in started intents.
     */
    private fun article(id: String) = launch(ArticleDetailActivity::class.java,
        Intent(context, ArticleDetailActivity::class.java).putExtra("news_id", id).putExtra("news_source", "0")).get()

    private fun report(id: String) = launch(ReportDetailActivity::class.java,
        Intent(context, ReportDetailActivity::class.java).putExtra("report_id", id)).get()

    @Test
    fun homeFeedShowsTwoNewsThenTheRest() {
        val main = home()
        val feed = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(6, main.findViewById<RecyclerView>(R.id.report_recycler).adapter!!.itemCount)
        // Before "more" is tapped the feed has four rows: the two news items sit between a leading
        // row and the last row (index 3), which carries more_tv. After the tap the middle term
        // grows from 2 to 6, giving eight rows.
        assertEquals(1 + 2 + 1, feed.adapter!!.itemCount)
        assertTrue(texts(feed.row(1)).contains("区块链存储网络完成新一轮节点升级"))
        val more = feed.row(3).findViewById<TextView>(R.id.more_tv)
        assertEquals("查看更多", more.text.toString())
        click(more)
        assertEquals("加载完成", more.text.toString())
        assertEquals(1 + 6 + 1, feed.adapter!!.itemCount)
        // Row 1 is the first news item, so the started intent must carry news_id "1".
        click(feed.row(1))
        val open = started(main)
        assertEquals(ArticleDetailActivity::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra("news_id"))
    }

    @Test
    fun newsTappedWhilePullingOpensIt() {
        val main = home()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val row = main.findViewById<RecyclerView>(R.id.mRecyclerView).row(1)
        // onRefresh is called directly so the tap on the row captured earlier lands while the pull
        // is still pending, and it must still open the first news item.
        home.onRefresh(home.view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        click(row)
        assertEquals("1", started(main).getStringExtra("news_id"))
    }

    @Test
    fun bannerOpensItsPage() {
        val main = home()
        // The banner's first child is taken as its ViewPager, and the pager's first page is the
        // view tapped.
        val pager = main.findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager
        click(pager.getChildAt(0))
        val web = follow(main, WebActivity::class.java)
        assertEquals("新手指南", web.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://wap.app.example/activity/1.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun articleShowsPageLikesAndRelated() {
        val page = article("1")
        // The like button's text reaching "3" is the sign that the article's data has arrived.
        waitUntil("the article") { page.findViewById<TextView>(R.id.article_sbtn).text.toString() == "3" }
        assertEquals("https://wap.app.example/news/1.html", shadowOf(page.findViewById<WebView>(R.id.article_web)).lastLoadedUrl)
        // Article "1" has no comments, so the empty-comment label turning visible marks the
        // comment request as finished.
        waitUntil("the comments") { page.findViewById<TextView>(R.id.no_comment_tv).visibility == android.view.View.VISIBLE }
        assertTrue(page.findViewById<RecyclerView>(R.id.recommend_recycler).adapter!!.itemCount > 0)
    }

    @Test
    fun redirectedArticleClosesItsLoading() {
        val page = article("1")
        val web = page.findViewById<WebView>(R.id.article_web)
        waitUntil("the article") { shadowOf(web).lastLoadedUrl != null }
        // A page start at a different URL, then a start at the URL actually loaded, then the load
        // finishing, must leave no dialog showing.
        shadowOf(web).webViewClient.onPageStarted(web, "https://wap.app.example/n/1", null)
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        pageLoaded(web)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun reportShowsPageAndRecommendations() {
        val page = report("2")
        waitUntil("the report") { page.findViewById<RecyclerView>(R.id.recommend_recycler).adapter!!.itemCount > 0 }
        assertEquals("https://wap.app.example/report/2.html", shadowOf(page.findViewById<WebView>(R.id.article_web)).lastLoadedUrl)
    }

    private fun comment(page: android.app.Activity, text: String) {
        // The dialog is found by its tag in the framework fragment manager, so the caller must
        // already have opened it by tapping comment_bg_tv or a comment row.
        val dialog = page.fragmentManager.findFragmentByTag("CommentDialog") as DialogFragment
        dialog.dialog.findViewById<EditText>(R.id.comment_dialog_edit).setText(text)
        click(dialog.dialog.findViewById(R.id.comment_dialog_send))
    }

    @Test
    fun commentAndReplyReachTheServer() {
        val member = signIn()
        val page = article("2")
        waitUntil("the comments") { page.findViewById<TextView>(R.id.no_comment_tv).visibility == android.view.View.VISIBLE }
        click(page.findViewById(R.id.comment_bg_tv))
        comment(page, "写得不错")
        // The list holds the new comment before the server is known to have it; the wait below
        // then confirms it reached the backend.
        assertEquals(1, page.findViewById<RecyclerView>(R.id.article_recycler).adapter!!.itemCount)
        waitUntil("the comment") { server.comments().any { it.context == "写得不错" } }
        val first = server.comments().single { it.context == "写得不错" }
        assertEquals("news", first.state)
        assertEquals(member.id, first.memberId)

        // A second article screen is opened so that its comment list is filled from the server
        // rather than from the local insert.
        val again = article("2")
        val list = again.findViewById<RecyclerView>(R.id.article_recycler)
        waitUntil("the comment list") { list.adapter!!.itemCount == 1 }
        pageLoaded(again.findViewById(R.id.article_web))
        waitUntil("the comment block") { again.findViewById<android.view.View>(R.id.data_constraint).visibility == android.view.View.VISIBLE }
        // Tapping the existing comment makes the next send a reply, whose replyToId must equal the
        // first comment's id.
        click(list.row(0))
        comment(again, "同意")
        waitUntil("the reply") { server.comments().any { it.context == "同意" } }
        assertEquals(first.id, server.comments().single { it.context == "同意" }.replyToId)
    }

    @Test
    fun likeMovesTheCountByOne() {
        val member = signIn()
        val page = article("3")
        val like = page.findViewById<TextView>(R.id.article_sbtn)
        waitUntil("the article") { shadowOf(page.findViewById<WebView>(R.id.article_web)).lastLoadedUrl != null }
        // The starting count is read, not assumed: a count of 5 must become 6 after the first tap
        // and 5 again after the second.
        val before = like.text.toString().toInt()
        click(like)
        assertEquals(before + 1, like.text.toString().toInt())
        waitUntil("the like") { member.likes.contains("news:3") }
        click(like)
        assertEquals(before, like.text.toString().toInt())
        waitUntil("the unlike") { !member.likes.contains("news:3") }
    }

    @Test
    fun collectAndUncollectAReport() {
        val member = signIn()
        val page = report("3")
        waitUntil("the report") { page.findViewById<RecyclerView>(R.id.recommend_recycler).adapter!!.itemCount > 0 }
        click(page.findViewById(R.id.news_collection_img))
        waitUntil("the collect") { member.collects.contains("report:3") }
        click(page.findViewById(R.id.news_collection_img))
        waitUntil("the un-collect") { !member.collects.contains("report:3") }
    }

    @Test
    fun sharedReportCountsAsTask() {
        val member = signIn()
        grantSharePermissions()
        val page = report("4")
        waitUntil("the report") { page.findViewById<RecyclerView>(R.id.recommend_recycler).adapter!!.itemCount > 0 }
        click(page.findViewById(R.id.news_share_img))
        // The item index comes from SHARE_MEDIA's declaration order, so this relies on the dialog
        // listing platforms in that same order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SHARE_MEDIA.values().indexOf(SHARE_MEDIA.WEIXIN))
        assertEquals("https://wap.app.example/share/report/4", ShareAction.RECORDS.last().url)
        waitUntil("the share task") { lastToast() == "分享成功" }
        assertTrue(member.tasksDone.any { it.startsWith("分享报告") })
    }

    @Test
    fun refusedShareAsksAgainThenExplains() {
        signIn()
        // The same refusal flow is checked on an article and on a report that share the id "4".
        for (page in listOf(article("4"), report("4"))) {
            waitUntil("the page") { shadowOf(page.findViewById<WebView>(R.id.article_web)).lastLoadedUrl != null }
            shareWithPermissionRefused(page, page.findViewById(R.id.news_share_img))
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
            assertEquals("分享必须权限", lastToast())
            // Resetting toasts keeps the next page's check from matching the previous page's
            // message.
            ShadowToast.reset()
        }
    }

    @Test
    fun loggedOutTapsGoToLogin() {
        val page = article("1")
        waitUntil("the article") { page.findViewById<TextView>(R.id.article_sbtn).text.isNotEmpty() }
        // Each of the four controls is tapped in turn, and the most recently started intent must
        // target LoginActivity every time.
        for (id in listOf(R.id.comment_bg_tv, R.id.article_sbtn, R.id.news_collection_img, R.id.news_share_img)) {
            click(page.findViewById(id))
            assertEquals(LoginActivity::class.java.name, started(page).component!!.className)
        }
    }
}
