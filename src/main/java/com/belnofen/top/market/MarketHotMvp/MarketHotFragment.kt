/*
 * Shows a paged list of ranked market projects that the user can re-sort by two columns, each of
 * which toggles between two sort codes. A sort click or a refresh sets isClear and asks
 * MarketHotPresenter for page 1 with the current type. A load-more request asks for the next page
 * after a one-second delay. Every response returns through setMarketHotList, which parses the
 * JSON, stores the page counters, grows marketHottList and hands the whole list to the adapter.
 * The fields type, current, pages and isClear carry state between these paths, and initView must
 * run before any click, since it attaches the adapter and wires both copies of the sort columns.
 */
package com.belnofen.top.market.MarketHotMvp

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.MarketHotAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.MarketHotBean
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_market_childer4.*

class MarketHotFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, MarketHotContract.View {
    // Sent with every request and changed only in onClick. It starts as "7", the same value that
    // the heat column sets when isTop is false.
    private var type = "7"//榜单排序类型

    override fun showLoading() {
    }

    override fun showEmpty() {
        multipleStatusView.showEmpty()
    }

    override fun dismissLoading() {
    }

    override fun getMoreData(response: String) {
    }

    // The first load always asks for page 1 with 10 rows and the current type. isClear is still
    // false here, so the rows are appended to whatever marketHottList already holds.
    override fun loadData() {
        (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

    }

    // Both counters are overwritten from each response's pagination, and onLoadMoreRequested
    // compares them. Example: with current 2 and pages 3, page 3 is loaded, after which current
    // equals pages and the next load-more ends the list.
    private var pages: Int = 0
    private var current = 0
    private var isClear = false//加载数据时清除以前数据
    override fun createPresenter(): BasePresenter<*> = createMarketHotPresenter();

    protected fun createMarketHotPresenter(): MarketHotPresenter {
        return MarketHotPresenter()
    }

    // Each flag flips on every click of its column in either copy, so both copies share one
    // direction. Clicking one column leaves the other column's flag as it is.
    private var isAppliesTop = false//申购热度排序方向
    private var isTop = false//热度值排序方向
    lateinit var applies_tv: TextView
    lateinit var net_inflow_tv: TextView
    private var mLinearLayoutManager = LinearLayoutManager(context);

    // Created once per fragment instance on first use, so the same adapter and its rows are reused
    // each time initView runs.
    private val mAdapter: MarketHotAdapter by lazy {
        MarketHotAdapter()
    }

    // Inflated without a parent, once per fragment instance. It holds the first copy of the sort
    // columns and becomes the adapter's header row.
    private val headView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.head_market_money_flow, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_childer4
    }


    override fun initView() {
        // A layout manager that is already attached is kept. Only a missing one is replaced, by a
        // new one, since the old one may still belong to a list from an earlier view.
        if (market_fragment_recycler.layoutManager == null) {
            mLinearLayoutManager = LinearLayoutManager(context)
            market_fragment_recycler.layoutManager = mLinearLayoutManager
        }
        market_fragment_recycler.adapter = mAdapter
        mAdapter?.setOnLoadMoreListener(this, market_fragment_recycler);
        initClick()
    }

    override fun onLoadMoreRequested() {
        // The request runs one second later on a Handler bound to the calling thread. isClear is
        // cleared first, so the new page is appended and does not replace the list.
        Handler().postDelayed(Runnable {
            isClear = false
            // current holds the page that the server last reported, so the request asks for the
            // page after it. setMarketHotList then overwrites current with the server's own value.
            if (current < pages) {
                current++
                (mPresenter as MarketHotPresenter).requestMarketHot(current, 10, type)
            } else {
                // Load-more stays off until onRefresh or a sort change turns it back on.
                mAdapter?.setEnableLoadMore(false)
                mAdapter?.loadMoreEnd(false)

            }
        }, 1000)
    }

    // finishRefresh is called right after the request is sent, not when the response arrives, so
    // the refresh indicator closes before page 1 is shown.
    fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is emptied through isClear when page 1 arrives, so the rows shown until then
        // can still be tapped; later pages append to it.
        isClear = true
        mAdapter?.setEnableLoadMore(true)
        (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)
        refreshLayout.finishRefresh()

    }


    // Holds every loaded row in order. The adapter is handed this list on each response, and item
    // clicks index into it by the position the adapter reports.
    private var marketHottList = arrayListOf<MarketHotBean.DataBeanX.DataBean>()

    private fun initClick() {
        // The header is added only while the adapter reports no items, so a later call, once rows
        // or the header are present, does not add headView a second time.
        if (mAdapter.itemCount == 0) {
            mAdapter?.addHeaderView(headView)
        }
        net_inflow_tv = headView.findViewById(R.id.net_inflow_tv)
        applies_tv = headView.findViewById(R.id.applies_tv)
        // Only this label is set in code. applies_tv keeps the text from its layout.
        net_inflow_tv.text = "热度值"
        // Both copies of the columns route to onClick: the two in headView scroll with the list,
        // and the two with the suffix 2 come from the fragment layout itself.
        net_inflow_tv.setOnClickListener(this)
        applies_tv.setOnClickListener(this)
        net_inflow_tv2.setOnClickListener(this)
        applies_tv2.setOnClickListener(this)
        // canScrollVertically(-1) is false when the list is at its top, as it is when the view is
        // first built. This file sets head's visibility only here.
        if (!market_fragment_recycler.canScrollVertically(-1)) {
            head.visibility = View.VISIBLE
        } else {
            head.visibility = View.GONE
        }
        // The id of row i goes to ProjectDetailActivity as the "project_id" string.
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            var bundle = Bundle()
            bundle.putString("project_id", marketHottList[i].id.toString())
            gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
        }
    }

    override fun onClick(v: View?) {
        // Set before the when, so the page-1 response for whichever column was clicked replaces
        // the list instead of being appended.
        isClear = true
        when (v?.id) {
            R.id.net_inflow_tv -> {//热度值
                // The toggled flag picks the code: true gives "6" with the down arrow, and false
                // gives "7" with the top arrow. From the starting state, the first click gives
                // "6".
                isTop = !isTop
                if (isTop) {
                    type = "6"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    // setCompoundDrawables draws nothing unless bounds are set, so each drawable
                    // is first sized to its minimum width and height.
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    net_inflow_tv.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)
                } else {
                    type = "7"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    net_inflow_tv.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                }
                //重置下面剩下的状态
                var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(
                    0, 0, drawable.minimumWidth,
                    drawable.minimumHeight
                )

                // Only the other column in the same copy is greyed. The columns in the other copy
                // keep their icons.
                applies_tv.setCompoundDrawables(null, null, drawable, null)


            }
            R.id.applies_tv -> {//申购热度
                // This column works the other way round: true gives "3" with the top arrow, and
                // false gives "2" with the down arrow, so the first click from the start gives
                // "3".
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    applies_tv.setCompoundDrawables(null, null, drawable, null)

                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)
                } else {
                    type = "2"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    applies_tv.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                }
                //重置下面剩下的状态
                var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(
                    0, 0, drawable.minimumWidth,
                    drawable.minimumHeight
                )
                net_inflow_tv.setCompoundDrawables(null, null, drawable, null)

            }
            // Uses the same flag and codes as applies_tv but changes icons only in the
            // fragment-layout copy. The icons in headView are left as they were.
            R.id.applies_tv2 -> {//申购热度
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"

                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    applies_tv2.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                } else {
                    type = "2"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    applies_tv2.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                }


                //重置下面剩下的状态
                var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(
                    0, 0, drawable.minimumWidth,
                    drawable.minimumHeight
                )
                net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
            }
            // Mirrors the net_inflow_tv case in the fragment-layout copy and shares the isTop flag
            // with it.
            R.id.net_inflow_tv2 -> {//热度值
                isTop = !isTop
                if (isTop) {
                    type = "6"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                } else {
                    type = "7"
                    var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
                    (mPresenter as MarketHotPresenter).requestMarketHot(1, 10, type)

                }
                //重置下面剩下的状态
                var drawable: Drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(
                    0, 0, drawable.minimumWidth,
                    drawable.minimumHeight
                )

                applies_tv2.setCompoundDrawables(null, null, drawable, null)


            }
        }
    }

    override fun setMarketHotList(response: String) {

        // isClear is set by a sort-header click or a refresh, so page 1 replaces the old rows and
        // load-more is on again for its later pages; load-more leaves it false so pages are
        // appended.
        if (isClear) {
            marketHottList.clear()
            mAdapter?.setEnableLoadMore(true)
        }
        // fastjson maps the body onto MarketHotBean. The !! chain throws if data, its inner list
        // or pagination is missing, which stops the method before the new rows or page counters
        // are stored.
        var bean: MarketHotBean = JSON.parseObject(response, MarketHotBean().javaClass)
        var data = bean?.data!!.data!!
        // The server's counters replace the value that onLoadMoreRequested incremented.
        current = bean?.data!!.pagination!!.current
        pages = bean?.data!!.pagination!!.pages

        marketHottList.addAll(data)
        // Emptiness is judged on the accumulated list, so an empty later page still leaves the
        // earlier rows on screen.
        if (marketHottList.size < 1) {
            showEmpty()
        }else{
            multipleStatusView.showContent()

        }
        // replaceData receives the whole accumulated list each time, and loadMoreComplete then
        // lets the next load-more trigger fire.
        mAdapter?.replaceData(marketHottList)
        mAdapter?.loadMoreComplete()
    }
}
