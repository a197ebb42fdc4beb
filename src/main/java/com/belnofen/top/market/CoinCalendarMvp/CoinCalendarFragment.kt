/*
 * Shows a paged list of coin calendar entries that can be re-sorted by tapping the price or
 * subscription-count headers. Every request goes through the presenter as page, page size 10 and a
 * sort code in type. The reply comes back as a JSON string to setNewCoin, which parses it and
 * fills the adapter. The isClear flag decides whether that reply replaces or extends the loaded
 * rows. current and pages, taken from each reply, drive load-more until the last page.
 */
package com.belnofen.top.market.CoinCalendarMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.CoinListAdapter
import com.belnofen.top.adapter.CoinUpComingAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.MarketCalenderBean
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.view.MultipleStatusView
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CoinCalendarFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CoinCalendarContract.View {

    /**
     * Both are overwritten from the pagination of every reply; for example, current 2 with pages 3
     * lets one more load-more request page 3.
     */
    var pages: Int = 0
    var current: Int = 0
    private val headView: View? by lazy {
        LayoutInflater.from(activity).inflate(R.layout.new_coin_head, null)
    }
    /**
     * Inflated with no parent and added as the list's header, so its latest_price_tv and
     * applies_tv scroll with the rows.
     */
    private val coinListHeadView: View? by lazy {
        LayoutInflater.from(activity).inflate(R.layout.new_coin_head_two, null)
    }
    private val upcomingAdapter : CoinUpComingAdapter by lazy {

        CoinUpComingAdapter()
    }
    private val listedAdapter: CoinListAdapter by lazy {

        CoinListAdapter()
    }

    /**
     * Set true by sort taps and refresh and false by load-more; setNewCoin reads it to choose
     * between replacing the rows and appending to them.
     */
    private var isClear = false
    private var upcoming_recycler: RecyclerView? = null
    private var latest_price_tv: TextView? = null
    private var applies_tv: TextView? = null
    private var listedLinearLayoutManager :LinearLayoutManager ?= null
    private var upcomingLinearLayoutManager :LinearLayoutManager ?= null
    /**
     * Flips on each price tap, choosing type "0" when true and "1" when false; applies_tv and
     * applies_tv2 share isAppliesTop in the same way with "3" and "2".
     */
    private var isTop = false //最新价格
    private var isAppliesTop = false //申购数量
    /**
     * Initial sort code used by loadData, refresh and load-more until a sort header is tapped.
     */
    private var type = "9"
    private var upcomingtList = ArrayList<MarketCalenderBean.DataBeanX.DataBean.CalendarModelListBean>()
    /**
     * Accumulates every loaded page and is handed to the adapter, and the item click looks up rows
     * in it by position.
     */
    private var listedList = ArrayList<MarketCalenderBean.DataBeanX.DataBean.CalendarListModelListBean>()
    override fun createPresenter(): BasePresenter<*> {

        return newPresenter()
    }

    /**
     * Starts at page 1 with isClear still false; the lists are empty at this point, so appending
     * gives the same result as replacing.
     */
    override fun loadData() {

        (mPresenter as CoinCalendarPresenter).requestNewCoinList(1,10, type)
    }

    override fun showLoading() {


    }

    override fun dismissLoading() {


    }

    override fun getLayoutId(): Int = R.layout.fragment_dollars_calendar3


    override fun initView() {

        upcoming_recycler = headView?.findViewById(R.id.upcoming_recycler)
        latest_price_tv = coinListHeadView?.findViewById(R.id.latest_price_tv)
        applies_tv = coinListHeadView?.findViewById(R.id.applies_tv)
        // The layout manager is created only when the recycler has none, so an existing one is
        // kept.
        if (null == view!!.findViewById<RecyclerView>(R.id.listed_recycler).layoutManager) {
            val layout= LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
            listedLinearLayoutManager= layout
            view!!.findViewById<RecyclerView>(R.id.listed_recycler).layoutManager = layout
        }
        view!!.findViewById<RecyclerView>(R.id.listed_recycler).adapter = listedAdapter
        listedAdapter?.setOnLoadMoreListener(this, view!!.findViewById(R.id.listed_recycler))

         // Runs after the adapter is attached, because it adds the header to that adapter.
         initOnItemClick()

        applies_tv?.setOnClickListener(this)
        latest_price_tv?.setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.applies_tv2)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.latest_price_tv2)?.setOnClickListener(this)
    }

    /**
     * The tv and tv2 branches make the same sort change but restyle different views. Both flags
     * persist, so the sequence price, applies, price gives type "0", then "3", then "1". Each
     * branch resets to page 1 with isClear true.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.latest_price_tv ->{
                isClear = true
                isTop = !isTop
                if (isTop) {
                    type = "0"
                    // setCompoundDrawables draws a drawable only within its bounds, so they are
                    // set to its intrinsic minimum size first.
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    latest_price_tv?.setCompoundDrawables(null,null,drawable,null)
                } else {
                    type = "1"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    latest_price_tv?.setCompoundDrawables(null,null,drawable,null)
                }
                // Whichever column was tapped last shows an arrow, and the other column is greyed.
                var drawable = 	resources.getDrawable(R.mipmap.market_screening_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                applies_tv?.setCompoundDrawables(null,null,drawable,null)

                (mPresenter as CoinCalendarPresenter).requestNewCoinList(1, 10, type)
            }
            R.id.applies_tv ->{
                isClear = true
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    applies_tv?.setCompoundDrawables(null,null,drawable,null)
                } else {
                    type = "2"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    applies_tv?.setCompoundDrawables(null,null,drawable,null)
                }
                var drawable = 	resources.getDrawable(R.mipmap.market_screening_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                latest_price_tv?.setCompoundDrawables(null,null,drawable,null)

                (mPresenter as CoinCalendarPresenter).requestNewCoinList(1, 10, type)
            }
            R.id.applies_tv2 -> {
                isClear = true
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    view!!.findViewById<TextView>(R.id.applies_tv2)?.setCompoundDrawables(null,null,drawable,null)
                } else {
                    type = "2"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    view!!.findViewById<TextView>(R.id.applies_tv2)?.setCompoundDrawables(null,null,drawable,null)
                }
                var drawable = 	resources.getDrawable(R.mipmap.market_screening_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view!!.findViewById<TextView>(R.id.latest_price_tv2)?.setCompoundDrawables(null,null,drawable,null)

                (mPresenter as CoinCalendarPresenter).requestNewCoinList(1, 10, type)
            }
            R.id.latest_price_tv2 -> {
                isClear = true
                isTop = !isTop
                if (isTop) {
                    type = "0"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    view!!.findViewById<TextView>(R.id.latest_price_tv2)?.setCompoundDrawables(null,null,drawable,null)
                } else {
                    type = "1"
                    var drawable = 	resources.getDrawable(R.mipmap.market_screening_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    view!!.findViewById<TextView>(R.id.latest_price_tv2)?.setCompoundDrawables(null,null,drawable,null)
                }
                var drawable = 	resources.getDrawable(R.mipmap.market_screening_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view!!.findViewById<TextView>(R.id.applies_tv2)?.setCompoundDrawables(null,null,drawable,null)

                (mPresenter as CoinCalendarPresenter).requestNewCoinList(1, 10, type)
            }
        }
    }

    private fun initOnItemClick() {


        // The header is added only while the adapter is empty.
        if (listedAdapter?.itemCount == 0) {
            listedAdapter?.addHeaderView(coinListHeadView)
        }
        // canScrollVertically(-1) is false when the list is at its top, and only then is the fixed
        // head shown; this is checked once, at setup.
        if (!view!!.findViewById<RecyclerView>(R.id.listed_recycler).canScrollVertically(-1)){
            view!!.findViewById<View>(R.id.head).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.head).visibility = View.GONE
        }

        // The position indexes listedList, and that row's id is passed as a string under
        // "project_id".
        listedAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("project_id",listedList[position].id.toString())
            gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
        }

    }

    /**
     * Loads page current + 1 with the current sort type until the last reported page is reached.
     * After that, load-more is switched off until onRefresh or a sort tap enables it again.
     * Passing false to loadMoreEnd keeps the end footer visible.
     */
    override fun onLoadMoreRequested() {

        // With isClear false, setNewCoin appends the next page to the rows already loaded.
        isClear = false

        // After this clear, setNewCoin appends only the new page to upcomingtList, while
        // listedList keeps every page loaded so far.
        upcomingtList.clear()
        // Example: with current 1 and pages 3, page 2 is requested, and the reply sets current to
        // 2.
        if (current < pages) {
            current++
            (mPresenter as CoinCalendarPresenter).requestNewCoinList(current,10, type)
        } else {
            listedAdapter?.setEnableLoadMore(false)
            listedAdapter?.loadMoreEnd(false)
        }
    }


    /**
     * The request is sent before finishRefresh, but finishRefresh does not wait for the reply.
     * isClear lets setNewCoin replace the lists when page 1 arrives, so the rows shown until then
     * can still be tapped.
     */
    fun onRefresh(refreshLayout: RefreshLayout) {

        isClear = true

        upcomingtList.clear()
        // Turns load-more back on in case onLoadMoreRequested switched it off at the last page.
        listedAdapter?.setEnableLoadMore(true)
        (mPresenter as CoinCalendarPresenter).requestNewCoinList(1,10, type)

        refreshLayout.finishRefresh()
    }


    /**
     * Called with one page of results. When isClear is set (a sort tap or a refresh) both lists
     * start over and load-more is on again for the later pages; otherwise the page is appended to
     * what is already loaded. Any missing data, inner data or pagination field throws at the !!
     * below.
     */
    override fun setNewCoin(response: String) {

        if (isClear) {
            upcomingtList.clear()
            listedList.clear()
            listedAdapter?.setEnableLoadMore(true)
        }

        // fastjson maps the reply onto MarketCalenderBean; the nested data and pagination fields
        // are read from it below.
        val calendarBean = JSON.parseObject(response,MarketCalenderBean().javaClass)

        val calendarModelList = calendarBean.data!!.data!!.calendarModelList!!
        val calendarListModelList = calendarBean.data!!.data!!.calendarListModelList!!
        // Taken from the server rather than counted locally, so the next load-more continues from
        // the page that actually arrived.
        current = calendarBean.data!!.pagination!!.current
        pages = calendarBean.data!!.pagination!!.pages
        upcomingtList.addAll(calendarModelList)
        listedList.addAll(calendarListModelList)

        // Checked after merging, so an empty later page still shows content when earlier rows
        // exist.
        if (upcomingtList.size <1 && listedList.size<1) {

            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()

        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
        // The adapter is given the whole accumulated list each time, not just the new page.
        listedAdapter?.replaceData(listedList)
        // Clears the load-more footer's loading state so that reaching the end again can trigger
        // onLoadMoreRequested.
        listedAdapter?.loadMoreComplete()
    }

    /**
     * createPresenter returns this, so the casts of mPresenter to CoinCalendarPresenter in
     * loadData, onClick, onLoadMoreRequested and onRefresh depend on it.
     */
    protected fun newPresenter(): CoinCalendarPresenter {
        return CoinCalendarPresenter()
    }

}
