/*
 * Covers the information library's news, flash and report lists, the flash share card, search with
 * its result tabs, and the message screens. library(position) opens the library through
 * news_letter_position, which these tests use as 0 for news, 1 for flashes and 2 for reports. Most
 * checks wait for a list fragment to reach a row count through list, tap a row, then compare the
 * started intent's target class and extras. The message tests first post comments through api as
 * the signed-in member, so the screens read back what the backend now holds.
 */
package com.belnofen.top

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.InformationlibraryMvp.InformationlibraryActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.NewsletterMvp.NewsletterFragment
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.home.SearchResultMvp.SearchResultCurrencyMarketFragment
import com.belnofen.top.home.SearchResultMvp.SearchResultPresentationFragment
import com.belnofen.top.home.SearchResultMvp.SearchResultProjectFragment
import com.belnofen.top.home.informationNewsMvp.InformationReportFragment
import com.belnofen.top.home.message.MessageActivity
import com.belnofen.top.home.message.MyCommentsMvp.IReleasedFragment
import com.belnofen.top.home.message.ReplyToMeMvp.ReplyToMeFragment
import com.belnofen.top.home.message.SystemMessageMvp.SystemMessageFragment
import com.belnofen.top.mine.MyCollectionMvp.InformationNewsFragment
import com.belnofen.top.mine.ShareMvp.ShareActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.belnofen.top.view.SwitchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J10–J17: the information library's three lists, sharing a flash, search and the messages. */
class InfoTest : AppTest() {

    private fun library(position: Int) = launch(InformationlibraryActivity::class.java,
        Intent(context, InformationlibraryActivity::class.java).putExtra("news_letter_position", position)).get()

    @Test
    fun newsListPagesUntilTheLastPage() {
        // The first page holds ten news items, and one long scroll loads the remaining two, for
        // twelve.
        val page = library(0)
        val news = list(page, InformationNewsFragment::class.java, 10)
        news.scrollBy(0, 100000)
        waitUntil("page 2") { news.adapter!!.itemCount == 12 }
        // A further scroll past the twelfth item must load nothing: after ten idle passes the
        // count is still twelve.
        news.scrollBy(0, 100000)
        repeat(10) { idle() }
        assertEquals(12, news.adapter!!.itemCount)
        click(news.row(0))
        val open = started(page)
        assertEquals(ArticleDetailActivity::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra("news_id"))
    }

    @Test
    fun flashTimelineShowsBullAndBearCounts() {
        val page = library(1)
        val flashes = list(page, NewsletterFragment::class.java, 10)
        val row = texts(flashes.row(0))
        // The row's texts serve as the assertion message, so a failure shows what the row actually
        // held.
        assertTrue(row.toString(), row.any { it.startsWith("利好") } && row.any { it.startsWith("利空") })
        // Logged out, the share control on a flash starts LoginActivity instead of sharing.
        click(flashes.row(0).findViewById(R.id.new_letter_share))
        assertEquals(LoginActivity::class.java.name, started(page).component!!.className)
    }

    @Test
    fun flashSharedAsImageCard() {
        signIn()
        grantSharePermissions()
        val page = library(1)
        click(list(page, NewsletterFragment::class.java, 10).row(0).findViewById(R.id.new_letter_share))
        val share = follow(page, ShareActivity::class.java)
        assertTrue(texts(share.findViewById(R.id.share_cv)).isNotEmpty())
        click(share.findViewById(R.id.friend_circle_btn))
        val record = ShareAction.RECORDS.last()
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, record.platform)
        // The friend-circle button must record a WEIXIN_CIRCLE share whose image is a bitmap.
        assertEquals("bitmap", record.imageKind)

        // With permission refused no record may be added, so the last record is still the
        // friend-circle share from above.
        shareWithPermissionRefused(share, share.findViewById(R.id.wechat_btn))
        assertEquals("分享必须权限", lastToast())
        assertEquals(record, ShareAction.RECORDS.last())
    }

    @Test
    fun reportListOpensReport() {
        val page = library(2)
        val reports = list(page, InformationReportFragment::class.java, 10)
        click(reports.row(1))
        val open = started(page)
        assertEquals(ReportDetailActivity::class.java.name, open.component!!.className)
        assertEquals("2", open.getStringExtra("report_id"))
    }

    @Test
    fun searchShowsHotPicksAndResults() {
        val search = launch(SearchActivity::class.java).get()
        val hot = search.findViewById<RecyclerView>(R.id.mRecyclerView_hot)
        waitUntil("the hot picks") { hot.adapter!!.itemCount == 6 }
        val field = search.findViewById<EditText>(R.id.search_et)
        // Two spaces count as no keyword: the search is refused with a toast before any result
        // appears.
        field.setText("  ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入你感兴趣的关键词", lastToast())
        field.setText("链")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.search_rl).visibility)
        // Three project rows for the keyword must appear, and the first must contain it.
        val projects = list(search, SearchResultProjectFragment::class.java, 3)
        assertTrue(texts(projects.row(0)).any { it.contains("链") })
        click(hot.row(0))
        assertEquals(ProjectDetailActivity::class.java.name, started(search).component!!.className)
    }

    @Test
    fun searchTabsKeepTheirRowsAndTheirSearch() {
        // Each triple pairs a tab title with its result fragment and the detail screen that one of
        // its rows opens.
        val tabs = listOf(Triple("项目", SearchResultProjectFragment::class.java, ProjectSecondActivity::class.java),
            Triple("币种行情", SearchResultCurrencyMarketFragment::class.java, ProjectDetailActivity::class.java),
            Triple("报告", SearchResultPresentationFragment::class.java, ReportDetailActivity::class.java))
        for ((title, type, detail) in tabs) {
            // A fresh SearchActivity per tab means each pass starts from an empty search.
            val screen = launch(SearchActivity::class.java)
            val search = screen.get()
            search.findViewById<EditText>(R.id.search_et).apply { setText("链") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            click(withText(search.findViewById(R.id.magic), title))
            val row = list(search, type, 3).row(0)
            // a row tapped while a pull waits for its first page opens what it shows
            val tab = search.supportFragmentManager.fragments.first { type.isInstance(it) }
            (tab as OnRefreshListener).onRefresh(tab.view!!.findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout))
            click(row)
            assertEquals(detail.name, started(search).component!!.className)
            // the system recreates the screen at once: the tab searches again for the same text
            screen.recreate()
            list(screen.get(), type, 3)
        }
    }

    @Test
    fun systemNotificationsList() {
        signIn()
        val messages = launch(MessageActivity::class.java).get()
        list(messages, SystemMessageFragment::class.java, 5)
    }

    private fun myComments(): MessageActivity {
        val messages = launch(MessageActivity::class.java).get()
        click(withText(messages.findViewById(R.id.message_magic), "我的评论"))
        return messages
    }

    @Test
    fun myCommentsOpenWhatTheyComment() {
        signIn()
        // One comment is posted under each of three states, so the list below must end with
        // exactly three rows.
        api("/v1/members/comment?state=news", "{\"id\":3,\"context\":\"新闻评论\"}")
        api("/v1/members/comment?state=report", "{\"id\":2,\"context\":\"报告评论\"}")
        api("/v1/members/comment?state=project", "{\"id\":1,\"context\":\"项目评论\"}")
        val messages = myComments()
        val mine = list(messages, IReleasedFragment::class.java, 3)
        // The count is checked only after settle(2500), so rows that arrive late are counted too.
        settle(2500)
        assertEquals(3, mine.adapter!!.itemCount)
        val expected = mapOf("项目评论" to ProjectSecondActivity::class.java, "报告评论" to ReportDetailActivity::class.java,
            "新闻评论" to ArticleDetailActivity::class.java)
        // Row order is not assumed: each row's text picks its expected screen from the map, and
        // tapping project_item_url must start that screen.
        for (i in 0 until 3) {
            val row = mine.row(i)
            val target = expected.entries.single { texts(row).contains(it.key) }.value
            click(row.findViewById(R.id.project_item_url))
            assertEquals(target.name, started(messages).component!!.className)
        }
    }

    @Test
    fun repliesToMeShowWhoReplied() {
        val me = signIn()
        // The id returned for the posted comment is kept so that the second member's reply can
        // point at it with state=comment.
        val mine = api("/v1/members/comment?state=news", "{\"id\":4,\"context\":\"我的看法\"}").getJSONObject("data").getIntValue("id")
        // signIn without arguments yields a second member here, whose nick must later appear on
        // the reply row.
        val other = signIn()
        api("/v1/members/comment?state=comment", "{\"id\":$mine,\"context\":\"不同意\"}")
        // Server time moves two minutes ahead before the first member signs back in by mobile
        // number.
        server.advanceMinutes(2)
        signIn(me.mobile)
        val messages = myComments()
        val switch = messages.findViewById<SwitchView>(R.id.switchview)
        // The switch must read as checked before the reply list is awaited.
        click(switch)
        assertTrue(switch.isChecked)
        val replies = list(messages, ReplyToMeFragment::class.java, 1)
        settle(2500)
        assertEquals(1, replies.adapter!!.itemCount)
        assertTrue(texts(replies.row(0)).contains(other.nick))
    }
}
