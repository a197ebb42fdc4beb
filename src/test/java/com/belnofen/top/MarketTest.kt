/*
 * Exercises the market tab, the full coin list, the three rankings and the watchlist against the
 * backend reached through api. Expected names are not hard-coded: first(path, status) asks the
 * same endpoint for the first coin under a sort status, and the screen's row 1 is compared with
 * it, since row 0 is the header holding the sort controls. Lists page ten coins at a time out of
 * fifteen, so counts move from 1 + 10 to 1 + 15 and then stop. Ranking tabs are chosen by title in
 * market_magic, and the watchlist tests set up follows through the compile endpoint before opening
 * the screen.
 */
package com.belnofen.top

import android.os.SystemClock
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belnofen.top.home.CurrencyMarketMvp.CurrencyMarketActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.OptionalMvp.OptionalActivity
import com.belnofen.top.market.CoinCalendarMvp.CoinCalendarFragment
import com.belnofen.top.market.MarketFragment
import com.belnofen.top.market.MarketHotMvp.MarketHotFragment
import com.belnofen.top.market.MoneyFlowsMvp.MoneyFlowsFragment
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.github.mikephil.charting.charts.BarChart
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J22–J27: the market overview, the coin list and its sorting, the three rankings, the watchlist. */
class MarketTest : AppTest() {

    private fun market(): MainActivity {
        val main = launch(MainActivity::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.main_tab_market
        // The chart gaining data is the sign that the market tab has loaded.
        waitUntil("the market") { main.findViewById<BarChart>(R.id.chart1)?.data != null }
        return main
    }

    @Test
    fun overviewShowsTopCoinsAndRiseFallShare() {
        val main = market()
        val top = main.findViewById<RecyclerView>(R.id.market_top_recycler)
        // Five top coins plus one more row; that last row, index 5, is the one whose first child
        // opens the full coin list.
        waitUntil("the top coins") { top.adapter!!.itemCount == 5 + 1 }
        val trend = api("/app/v1/market/trend").getJSONObject("data")
        val up = trend.getIntValue("up")
        val down = trend.getIntValue("down")
        assertEquals("上涨$up", main.findViewById<TextView>(R.id.up_tv).text.toString())
        assertEquals("下跌$down", main.findViewById<TextView>(R.id.down_tv).text.toString())
        // The progress is the share of rises as a whole percentage: with up 30 and down 10, 30 *
        // 100 / 40 gives 75.
        assertEquals(Math.round(up * 100f / (up + down)), main.findViewById<ProgressBar>(R.id.chart_progress).progress)
        val chart = main.findViewById<BarChart>(R.id.chart1)
        val bars = chart.data.getDataSetByIndex(0) as com.github.mikephil.charting.data.BarDataSet
        // There must be one bar for each entry in the trend's rates array.
        assertEquals(trend.getJSONArray("rates").size, bars.values.size)
        // the first bar drawn is green and stands under a rise
        assertEquals(context.resources.getColor(R.color.market_green_text), bars.getColor(0))
        // The label for x value 0 has its percent sign removed and must parse to a positive
        // number.
        assertTrue(chart.xAxis.valueFormatter.getFormattedValue(0f, chart.xAxis).removeSuffix("%").toFloat() > 0)
        click(top.row(0))
        assertEquals(ProjectDetailActivity::class.java.name, started(main).component!!.className)
        click((top.row(5) as android.view.ViewGroup).getChildAt(0))
        assertEquals(CurrencyMarketActivity::class.java.name, started(main).component!!.className)
        click(main.findViewById(R.id.fg_market_tab_optional_tv))
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)
        // once logged in, the same tap opens the watchlist
        signIn()
        click(main.findViewById(R.id.fg_market_tab_optional_tv))
        assertEquals(OptionalActivity::class.java.name, started(main).component!!.className)
    }

    /** The first coin the backend ranks for [path] and sort [status]. */
    private fun first(path: String, status: Int) = api("/app/v1/market/$path?status=$status&page=1&size=10")
        .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("name")

    /**
     * Row 0 of these lists is the header, so the first coin sits in row 1.
     */
    private fun RecyclerView.firstName() = row(1).findViewById<TextView>(R.id.name_tv).text.toString()

    @Test
    fun coinListSortHeadersToggle() {
        val page = launch(CurrencyMarketActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.cm_recycler)
        waitUntil("the coins") { list.adapter!!.itemCount == 1 + 10 }
        // Before any tap the list must match status 1.
        assertEquals(first("currency", 1), list.firstName())
        val price = list.row(0).findViewById<TextView>(R.id.latest_price_tv)
        val change = list.row(0).findViewById<TextView>(R.id.applies_tv)
        // Each pair is a header tap and the status the list must then match: price toggles to 0
        // and then 1, change to 3 and then 2.
        for ((header, status) in listOf(price to 0, price to 1, change to 3, change to 2)) {
            click(header)
            waitUntil("sort $status") { list.firstName() == first("currency", status) }
        }
        list.scrollBy(0, 100000)
        // With fifteen coins in all, the second page adds five to the first ten.
        waitUntil("page 2") { list.adapter!!.itemCount == 1 + 15 }
        click(list.row(1))
        assertEquals(ProjectDetailActivity::class.java.name, started(page).component!!.className)
    }

    @Test
    fun coinListPullAndSortAfterTheLastPage() {
        val page = launch(CurrencyMarketActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.cm_recycler)
        waitUntil("the coins") { list.adapter!!.itemCount == 1 + 10 }
        // a row tapped while the pulled first page is on its way opens that row's coin
        val row = list.row(1)
        page.onRefresh(page.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        click(row)
        val firstId = api("/app/v1/market/currency?status=1&page=1&size=10").getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id")
        assertEquals(firstId, started(page).getStringExtra("project_id"))
        list.scrollBy(0, 100000)
        waitUntil("page 2") { list.adapter!!.itemCount == 1 + 15 }
        list.scrollBy(0, 100000)
        // A scroll past the fifteenth coin must load nothing more, and ten idle passes come before
        // the new sort.
        repeat(10) { idle() }
        // a new order after the last page pages again from its first page
        click(list.row(0).findViewById(R.id.applies_tv))
        // The new order must restart at its first page of ten and show its own first coin, then
        // page to fifteen again.
        waitUntil("sort 3") { list.adapter!!.itemCount == 1 + 10 && list.firstName() == first("currency", 3) }
        list.scrollBy(0, 100000)
        waitUntil("page 2 again") { list.adapter!!.itemCount == 1 + 15 }
    }

    private fun ranking(title: String, type: Class<out android.support.v4.app.Fragment>, id: Int): Pair<MainActivity, RecyclerView> {
        val main = market()
        click(withText(main.findViewById(R.id.market_magic), title))
        // atLeast = true accepts a list longer than 1 + 10.
        return main to list(main, type, 1 + 10, id, atLeast = true)
    }

    @Test
    fun fundFlowSortsByNetInflow() {
        val (main, list) = ranking("资金流向", MoneyFlowsFragment::class.java, R.id.market_fragment_recycler)
        assertEquals(first("fundFlow", 5), list.firstName())
        // Tapping net_inflow_tv2 moves fund flow from status 5 to status 4.
        click(fragment(main, MoneyFlowsFragment::class.java)!!.view!!.findViewById(R.id.net_inflow_tv2))
        waitUntil("the other order") { list.firstName() == first("fundFlow", 4) }
    }

    @Test
    fun marketHeatRanksByHeat() {
        val (_, list) = ranking("市场热度", MarketHotFragment::class.java, R.id.market_fragment_recycler)
        assertEquals(first("marketHeat", 7), list.firstName())
    }

    /**
     * Each ranking is a tab title, its fragment class and the header view whose tap changes its
     * order.
     */
    private val rankings = listOf<Triple<String, Class<out android.support.v4.app.Fragment>, Int>>(
        Triple("资金流向", MoneyFlowsFragment::class.java, R.id.net_inflow_tv2),
        Triple("市场热度", MarketHotFragment::class.java, R.id.net_inflow_tv2),
        Triple("新币日历", CoinCalendarFragment::class.java, R.id.latest_price_tv2))

    /**
     * The coin calendar has its own recycler, and the other two rankings share
     * market_fragment_recycler.
     */
    private fun listId(type: Class<*>) = if (type == CoinCalendarFragment::class.java) R.id.listed_recycler else R.id.market_fragment_recycler

    @Test
    fun rowsOpenWhileARefreshIsOut() {
        val main = market()
        val top = main.findViewById<RecyclerView>(R.id.market_top_recycler)
        waitUntil("the top coins") { top.adapter!!.itemCount == 5 + 1 }
        val refresh = fragment(main, MarketFragment::class.java)!!.view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        for ((title, type, _) in rankings) {
            click(withText(main.findViewById(R.id.market_magic), title))
            // One row from the top list and one from the current ranking are tapped during a
            // refresh, and each must open ProjectDetailActivity.
            val rows = listOf(top.row(0), list(main, type, 1 + 10, listId(type), atLeast = true).row(1))
            tapWhileRefreshing(main, refresh, rows, ProjectDetailActivity::class.java)
        }
    }

    @Test
    fun newOrderLoadsItsLaterPagesAfterTheLastPage() {
        val main = market()
        for ((title, type, header) in rankings) {
            click(withText(main.findViewById(R.id.market_magic), title))
            val list = list(main, type, 1 + 10, listId(type), atLeast = true)
            // Scrolls to the last row, which can pull in the next page, and returns the row count
            // after the scroll.
            val count = { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount }
            waitUntil("all 15 coins and nothing more to load") { count() == 1 + 15 }
            click(fragment(main, type)!!.view!!.findViewById(header))
            // After the header tap the list must fall back to its first page, with one row allowed
            // beyond the header and ten coins.
            waitUntil("page 1 of the new order") { list.adapter!!.itemCount <= 1 + 10 + 1 }
            waitUntil("page 2 of the new order") { count() >= 1 + 15 }
        }
    }

    @Test
    fun newCoinCalendarOpensCoin() {
        val (main, list) = ranking("新币日历", CoinCalendarFragment::class.java, R.id.listed_recycler)
        click(list.row(1))
        assertEquals(ProjectDetailActivity::class.java.name, started(main).component!!.className)
    }

    /** Drags a row toward the start edge, as a finger would. */
    private fun swipe(list: RecyclerView, row: View) {
        // All touches run along the row's vertical centre.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) {
            val e = MotionEvent.obtain(start, start + t, action, x, y, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, list.width - 10f, 0)
        // With a width of 1000 the moves run from 890 down to -10 over 100 ms after a down at 990,
        // and the lift comes at 0 after 110 ms.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, list.width - 10f - i * list.width / 10f, i * 10L)
        send(MotionEvent.ACTION_UP, 0f, 110)
        // Forty idle passes come before the caller checks the toast.
        repeat(40) { idle() }
    }

    @Test
    fun watchlistShowsItEmptiedElsewhere() {
        signIn()
        // status=1 follows coin 2, and status=0 below unfollows it through the same endpoint.
        api("/app/v1/market/compile?id=2&status=1")
        val screen = launch(OptionalActivity::class.java)
        val list = screen.get().findViewById<RecyclerView>(R.id.optional_recycler)
        waitUntil("the watchlist") { list.adapter!!.itemCount == 1 + 1 }
        // unfollowed on the coin's page, then back on the watchlist
        api("/app/v1/market/compile?id=2&status=0")
        // Pausing and resuming must reload the list, leaving only the header row and tv_dis shown.
        screen.pause().resume()
        waitUntil("the empty watchlist") { list.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.tv_dis).visibility)
        // opened and left again before its list arrives
        launch(OptionalActivity::class.java).pause().stop().destroy()
        settle(1500)
    }

    @Test
    fun watchlistSwipeRemovesCoin() {
        val member = signIn()
        for (id in listOf(2, 4, 6)) api("/app/v1/market/compile?id=$id&status=1")
        val page = launch(OptionalActivity::class.java).get()
        val list = page.findViewById<RecyclerView>(R.id.optional_recycler)
        waitUntil("the watchlist") { list.adapter!!.itemCount == 1 + 3 }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.option_no_data).visibility)
        // Each pass swipes away row 1, and the follow count must drop from 3 to 2 and then 1, with
        // the removed name gone from every remaining row.
        for (left in listOf(2, 1)) {
            val name = list.row(1).findViewById<TextView>(R.id.my_optional_tv).text.toString()
            swipe(list, list.row(1))
            waitUntil("the removal") { lastToast() == "删除成功" }
            ShadowToast.reset()
            assertEquals(left, member.follows.size)
            assertTrue((1 until list.adapter!!.itemCount).none { texts(list.row(it)).contains(name) })
        }
        // the row still shown is the coin still followed
        val kept = api("/app/v1/market/optional?page=1&size=15&status=7").getJSONObject("data").getJSONArray("data")
        assertEquals(kept.getJSONObject(0).getString("name"), list.row(1).findViewById<TextView>(R.id.my_optional_tv).text.toString())
        // option_add must open the search screen.
        click(page.findViewById(R.id.option_add))
        assertEquals(com.belnofen.top.home.SearchMvp.SearchActivity::class.java.name, started(page).component!!.className)
    }
}
