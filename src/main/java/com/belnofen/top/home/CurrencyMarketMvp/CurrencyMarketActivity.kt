/*
 * Shows a paged market list whose header has two columns that toggle the sort order. A
 * pull-to-refresh or a header tap asks the presenter for page 1 under the current type code and
 * sets isClear, so the reply replaces mList. Load more asks for the page after current and sets
 * isClear false, so the reply is appended. Each reply comes back as a raw JSON string through
 * setCurrencyMarketInfo, which updates current and pages and hands the whole list to the adapter.
 * A tap on a row reads its project id from mList.
 */
package com.belnofen.top.home.CurrencyMarketMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.CurrencyMarketAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.CurrencyMarketResult
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_currency_market.*

/**
 * 市场中币种行情
 */
class CurrencyMarketActivity : BaseActivity(), View.OnClickListener, CurrencyMarketContract.View, OnLoadMoreListener, OnRefreshListener {

    // Lateinit header labels, assigned in initClick from headerView; any use before initView runs
    // throws.
    lateinit var latest_price_tv: TextView//最新价格
    lateinit var applies_tv: TextView//涨跌幅

    // Backing list for the adapter, replaced or extended by each reply; item clicks index into it
    // by position.
    private var mList = ArrayList<CurrencyMarketResult.DataBeanX.DataBean>()

    private val mLinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val mAdapter by lazy {
        CurrencyMarketAdapter()
    }

    // Inflated with no parent and added to the adapter as a header in initView; initClick looks up
    // both sort labels inside it.
    private val headerView by lazy { layoutInflater.inflate(R.layout.head_currency_market, null, false) }

    // Sort direction flags, one per column, flipped on each tap; tapping one column leaves the
    // other column's flag as it was.
    private var isTop = false
    private var isAppliesTop = false
    // Set true by a refresh or a sort tap and false by load more; it is read only when the next
    // reply arrives.
    private var isClear = false
    // Status code sent with every request, kept so refresh and load more reuse the last chosen
    // sort; the contract maps 0/1 to descending/ascending and 2/3 to change descending/ascending.
    private var type = "1"
    // Both come from the last reply's pagination: with current 2 and pages 5, load more asks for
    // page 3; with current 5 and pages 5 it reports no more data.
    var current = 0
    var pages = 0
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    // When a refresh or sort toggle set isClear, the new page replaces the list; otherwise it is
    // appended.
    override fun setCurrencyMarketInfo(response: String) {
        if (isClear) {
            mList.clear()
        }
        val result = JSON.parseObject(response, CurrencyMarketResult::class.java)
        // Each of these non-null assertions throws if the reply lacks data, its list or
        // pagination.
        val data = result.data!!.data
        current = result.data!!.pagination!!.current
        pages = result.data!!.pagination!!.pages
        mList.addAll(data!!)
        // The adapter always receives the full accumulated list, not just the new page.
        mAdapter.replaceData(mList)
    }

    override fun setMoreInfo(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_currency_market
    }

    override fun initView() {
        toolbar_title.text = "币种行情"
        toolbar_right_img.setImageResource(R.mipmap.project_search_iv)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, all_toolbar_layout)
        cm_recycler.layoutManager = mLinearLayoutManager
        cm_recycler.adapter = mAdapter
        // The header sits above the data rows in the recycler.
        mAdapter.addHeaderView(headerView)
        initClick()

    }


    private fun initClick() {
        latest_price_tv = headerView.findViewById(R.id.latest_price_tv)//最新价格
        applies_tv = headerView.findViewById(R.id.applies_tv)//涨跌幅
        latest_price_tv!!.setOnClickListener(this)
        applies_tv!!.setOnClickListener(this)
        toolbar_left_click.setOnClickListener(this)
        toolbar_right_img.setOnClickListener(this)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // The listeners are registered above, so the refresh started here reaches onRefresh and
        // loads page 1.
        mRefreshLayout.autoRefresh()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The id is passed as a string under "project_id".
            bundle.putString("project_id", mList[position].id.toString())
            gotoActivity(ProjectDetailActivity::class.java, false, bundle)
        }

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    protected fun newPresenter(): CurrencyMarketPresenter {
        return CurrencyMarketPresenter()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isClear = false
        if (current < pages) {
            (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, current + 1, 10)
            // The loading indicator stops as soon as the request is sent, not when its reply
            // arrives.
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The rows stay until the first page arrives and replaces them, so taps meanwhile still
        // find their rows in mList.
        isClear = true
        (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, 1, 10)
        refreshLayout.finishRefresh()
        // Clears the no-more-data state left by an earlier last page, so load more works again.
        refreshLayout.setNoMoreData(false)
    }

    override fun onClick(v: View?) {
        // A null view has no id, so no branch runs.
        when (v?.id) {
            R.id.toolbar_left_click -> {//左侧返回
                finish()
            }
            R.id.toolbar_right_img -> {//搜索
                gotoActivity(SearchActivity::class.java)//跳到搜索界面
            }
            R.id.latest_price_tv -> {
                // Each toggle reloads page 1 under the new sort and replaces the list when it
                // arrives; load more works again from there.
                isClear = true
                mRefreshLayout.setNoMoreData(false)
                // The first tap sets isTop, sending type "0" with the down arrow; the next tap
                // sends "1" with the up arrow.
                isTop = !isTop
                if (isTop) {
                    type = "0"
                    val topDrawable = resources.getDrawable(R.mipmap.market_screening_down)
                    // setCompoundDrawables draws a drawable within its bounds, so they must be set
                    // first or the icon has no size.
                    topDrawable.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight);
                    latest_price_tv!!.setCompoundDrawables(null, null, topDrawable, null)
                    (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, 1, 10)

                } else {
                    type = "1"
                    val downDrawable = resources.getDrawable(R.mipmap.market_screening_top)
                    downDrawable.setBounds(0, 0, downDrawable.minimumWidth, downDrawable.minimumHeight);
                    latest_price_tv!!.setCompoundDrawables(null, null, downDrawable, null)
                    (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, 1, 10)
                }
                // The other column's icon turns gray, but its direction flag is not reset.
                val grayDrawable = resources.getDrawable(R.mipmap.market_screening_gray)
                grayDrawable.setBounds(0, 0, grayDrawable.minimumWidth, grayDrawable.minimumHeight);
                applies_tv!!.setCompoundDrawables(null, null, grayDrawable, null)
            }
            R.id.applies_tv -> {
                isClear = true
                mRefreshLayout.setNoMoreData(false)
                // The first tap sends type "3" with the up arrow; the next sends "2" with the down
                // arrow.
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    val topDrawable = resources.getDrawable(R.mipmap.market_screening_top)
                    topDrawable.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight);
                    applies_tv!!.setCompoundDrawables(null, null, topDrawable, null)
                    (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, 1, 10)

                } else {
                    type = "2"
                    val downDrawable = resources.getDrawable(R.mipmap.market_screening_down)
                    downDrawable.setBounds(0, 0, downDrawable.minimumWidth, downDrawable.minimumHeight);
                    applies_tv!!.setCompoundDrawables(null, null, downDrawable, null)
                    (mPresenter as CurrencyMarketPresenter).requestCurrencyMarketList(type, 1, 10)

                }
                val grayDrawable = resources.getDrawable(R.mipmap.market_screening_gray)
                grayDrawable.setBounds(0, 0, grayDrawable.minimumWidth, grayDrawable.minimumHeight);
                latest_price_tv!!.setCompoundDrawables(null, null, grayDrawable, null)
            }
        }
    }
}
