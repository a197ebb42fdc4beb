/*
 * Shows a paged list of fund flow rows with two sortable columns, fed by MoneyFlowsPresenter.
 * Every fetch calls requestMoneyFlows with a page, a size of 10 and the sort code in type. The
 * presenter hands the raw JSON back to setMoneyFlows, which parses it and fills mAdapter. isClear
 * decides whether that reply replaces or extends moneyFlowstList: sort clicks and onRefresh set
 * it, and load-more clears it. The sort controls exist twice, once in the adapter header and once
 * in the fragment's own layout, and both copies share the same toggle flags and the same type.
 */
package com.belnofen.top.market.MoneyFlowsMvp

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
import com.belnofen.top.adapter.MoneyFlowsAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.FundFlowBean
import com.belnofen.top.entity.FundFlowBean.DataBeanX.DataBean
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_market_childer2.*

class MoneyFlowsFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, MoneyFlowsContract.View {
    lateinit var applies_tv: TextView
    lateinit var net_inflow_tv: TextView
    override fun createPresenter(): BasePresenter<*> {
        return buildPresenter()
    }

    override fun showLoading() {
    }

    override fun showEmpty() {
        multipleStatusView.showEmpty()
    }

    override fun dismissLoading() {

    }

    // First fetch is page 1 with the starting sort code "5"; isClear is still false here, which
    // does no harm while moneyFlowstList is empty.
    override fun loadData() {
        (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
    }

    protected fun buildPresenter(): MoneyFlowsPresenter {
        return MoneyFlowsPresenter()
    }

    private var mLinearLayoutManager: LinearLayoutManager? = null

    override fun initView() {
        mLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // A layout manager the recycler already has is kept; mLinearLayoutManager is installed
        // only when none is set.
        if (market_fragment_recycler.layoutManager == null)
            market_fragment_recycler.layoutManager = mLinearLayoutManager

        market_fragment_recycler.adapter = mAdapter
        initClick()
    }

    private fun initClick() {
        // BaseQuickAdapter counts header views in itemCount, so once headView is in, a repeated
        // call does not add it again.
        if (mAdapter.itemCount == 0)
            mAdapter.addHeaderView(headView)
        net_inflow_tv = headView.findViewById(R.id.net_inflow_tv)
        applies_tv = headView.findViewById(R.id.applies_tv)
        net_inflow_tv.setOnClickListener(this)
        applies_tv.setOnClickListener(this)
        // The second pair lives in the fragment layout and goes to the same onClick, so both pairs
        // drive one type and one set of toggle flags.
        net_inflow_tv2.setOnClickListener(this)
        applies_tv2.setOnClickListener(this)
        mAdapter.setOnLoadMoreListener(this, market_fragment_recycler)
        // canScrollVertically(-1) is false when the list is at its top, so head is shown only
        // then; this check runs once here, not on each scroll.
        if (!market_fragment_recycler.canScrollVertically(-1)) {
            head.visibility = View.VISIBLE
        } else head.visibility = View.GONE
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // position is used as an index into moneyFlowstList, the list last passed to
            // replaceData, and that row's id is sent as a string under "project_id".
            bundle.putString("project_id", moneyFlowstList[position].id.toString())
            gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
        }
    }

    override fun onLoadMoreRequested() {
        // Runs after a 1000 ms delay. It stops once current reaches pages; onRefresh or a sort
        // change turns loading back on.
        Handler().postDelayed(Runnable {
            isClear = false
            // Example: with pages 3 and current 1, this requests page 2; once setMoneyFlows has
            // stored current 3, the next call ends loading.
            if (current < pages) {
                // current is raised before the reply comes; setMoneyFlows then overwrites it with
                // the page the server reports.
                current++
                (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(current, 10, type)
            } else {
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd(false)
            }
        }, 1000)
    }

    // True means the next setMoneyFlows reply replaces the list instead of appending to it.
    private var isClear = false
    private var moneyFlowstList: ArrayList<DataBean> = ArrayList<DataBean>()
    // pages and current come from the last reply's pagination and bound load-more.
    private var pages: Int = 0
    private var current: Int = 0
    // Created lazily once per fragment instance, so every initClick call works on the same
    // adapter.
    private val mAdapter by lazy { MoneyFlowsAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.fragment_market_childer2
    }

    // Inflated without a parent and added as mAdapter's header in initClick, where its two sort
    // labels are looked up.
    private val headView: View by lazy { LayoutInflater.from(activity).inflate(R.layout.head_market_money_flow, null) }
    var height = 0
    // Sets isClear so page 1 replaces the list when it arrives (the rows shown until then can
    // still be tapped), and re-enables load-more that an earlier end may have turned off. The
    // refresh spinner stops at once, before the reply arrives.
    fun onRefresh(refreshLayout: RefreshLayout) {
        isClear = true
        mAdapter.setEnableLoadMore(true)
        (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
        refreshLayout.finishRefresh()
    }

    // Toggle state for each column, flipped by clicks on either copy; the two flags are kept
    // apart, so switching columns resumes each one where it was left.
    private var isTop = false
    private var isAppliesTop = false
    // Sort code sent as the request's "status" parameter
    private var type = "5"

    override fun onClick(v: View?) {
        // Set before the id is checked, so any click routed here marks the next reply as a
        // replacement.
        isClear = true
        when (v?.id) {
            R.id.net_inflow_tv -> {
                // Example: the first click flips isTop to true and sends "4" with the down icon;
                // the next click sends "5" with the up icon.
                isTop = !isTop
                if (isTop) {
                    type = "4"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    net_inflow_tv.setCompoundDrawables(null, null, drawable, null)
                } else {
                    type = "5"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    net_inflow_tv.setCompoundDrawables(null, null, drawable, null)
                }
                // The other column in the same pair turns gray, since only the clicked column now
                // sets the order.
                var drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                applies_tv.setCompoundDrawables(null, null, drawable, null)
                (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
            }
            R.id.applies_tv -> {
                // Example: the first click flips isAppliesTop to true and sends "3" with the up
                // icon; the next click sends "2" with the down icon.
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    applies_tv.setCompoundDrawables(null, null, drawable, null)
                } else {
                    type = "2"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    applies_tv.setCompoundDrawables(null, null, drawable, null)
                }
                var drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                net_inflow_tv.setCompoundDrawables(null, null, drawable, null)
                (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
            }
            // Same toggles as the header branches, but icons change on the layout copies only, so
            // the header labels keep their earlier icons.
            R.id.net_inflow_tv2 -> {
                isTop = !isTop
                if (isTop) {
                    type = "4"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
                } else {
                    type = "5"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
                }
                var drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                applies_tv2.setCompoundDrawables(null, null, drawable, null)
                (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
            }
            R.id.applies_tv2 -> {
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_top)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    applies_tv2.setCompoundDrawables(null, null, drawable, null)
                } else {
                    type = "2"
                    var drawable = resources.getDrawable(R.mipmap.market_screening_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    applies_tv2.setCompoundDrawables(null, null, drawable, null)
                }
                var drawable = resources.getDrawable(R.mipmap.market_screening_gray)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                net_inflow_tv2.setCompoundDrawables(null, null, drawable, null)
                (mPresenter as MoneyFlowsPresenter).requestMoneyFlows(1, 10, type)
            }
        }

    }

    // Sort clicks and refresh set isClear so the reply replaces the list and load-more is on again
    // for its later pages; load-more leaves it false so the next page is appended. If data is
    // null, nothing else changes. A missing inner list or pagination throws.
    override fun setMoneyFlows(response: String) {
        if (isClear) {
            moneyFlowstList.clear()
            mAdapter.setEnableLoadMore(true)
        }
        // fastjson maps the JSON reply onto FundFlowBean; its outer data holds both the rows and
        // the pagination.
        val fundFlowBean = JSON.parseObject(response, FundFlowBean().javaClass)
        val dataBean = fundFlowBean.data
        if (dataBean != null) {
            val list = dataBean.data!!
            val pagination = dataBean.pagination
            current = pagination!!.current
            pages = pagination.pages
            moneyFlowstList.addAll(list)
            // Example: a refresh whose page 1 has no rows leaves the list at size 0 and shows the
            // empty state; on load-more the earlier rows keep the size above 0.
            if (moneyFlowstList.size < 1) {
                showEmpty()
            } else {
                multipleStatusView.showContent()
            }
            // The adapter gets the whole accumulated list each time, not only the new page, and
            // loadMoreComplete lets the next load-more fire.
            mAdapter.replaceData(moneyFlowstList)
            mAdapter.loadMoreComplete()
        }
    }
}
