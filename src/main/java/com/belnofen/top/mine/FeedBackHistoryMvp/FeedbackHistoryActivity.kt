/*
 * Lists feedback history with pull-to-refresh and load-more paging. A refresh clears the local
 * list and asks the presenter for page 1. Load-more asks for the page after current for as long as
 * current is below pages. Each response is parsed into FeedBackHistoryBean, its pagination
 * overwrites current and pages, and its items are appended to list. The whole list then goes to
 * the adapter, and the empty state shows only when the accumulated list has no items.
 */
package com.belnofen.top.mine.FeedBackHistoryMvp

import android.support.v7.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.FeedBackHistoryAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.FeedBackHistoryBean
import com.belnofen.top.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.project_focus_layout.*

/**
 * 描述:历史记录
 */
class FeedbackHistoryActivity : BaseActivity(), FeedBackHistoryContract.View,
        OnLoadMoreListener, OnRefreshListener {
    // This is the last page number reported by the server. Like pages, it starts at 0, so
    // load-more before any response finds 0 < 0 false and reports no more data.
    var current: Int = 0
    var pages: Int = 0
    // Holds every item loaded since the last refresh; only onRefresh clears it.
    val list: ArrayList<FeedBackHistoryBean.DataBeanX.DataBean> = ArrayList()
    private val mAdapter: FeedBackHistoryAdapter by lazy { FeedBackHistoryAdapter() }
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    override fun createPresenter(): BasePresenter<*> {
       return createFeedBackHistoryPresenter()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId() = R.layout.project_focus_layout

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_title.text = "历史记录"
        toolbar_left_click.setOnClickListener { finish() }
        project_focus_recycler.layoutManager = mLayoutManager
        project_focus_recycler.adapter = mAdapter
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // autoRefresh drives onRefresh, so the first page loads as the screen opens.
        mRefreshLayout.autoRefresh()
    }


    protected fun  createFeedBackHistoryPresenter() = FeedBackHistoryPresenter()


    override fun setFeedBackHistoryInfo(response: String) {
        val parseObject = JSON.parseObject(response, FeedBackHistoryBean::class.java)
        val data = (parseObject.data ?: throw NullPointerException()).data
        // current and pages are set before the null check on the item list. A response with
        // pagination but no items therefore still moves them before throwing.
        current = parseObject.data?.pagination?.current ?: throw NullPointerException()
        pages = parseObject.data?.pagination?.pages ?: throw NullPointerException()
        list.addAll(data ?: throw NullPointerException())
        if (list.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }
        mAdapter.replaceData(list)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (current < pages) {
            // Asks for the next page, e.g. current 1 of 3 requests page 2; only the response
            // moves current, so a failed request is asked for again.
            val mPresenter = mPresenter as FeedBackHistoryPresenter
            mPresenter.requestFeedBackHistoryInfo("https://api.example/app/v1/mine/history", current + 1, 10)
            // The load-more indicator closes as soon as the request is sent, not when its page
            // arrives.
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        list.clear()
        val mPresenter = mPresenter as FeedBackHistoryPresenter
        mPresenter.requestFeedBackHistoryInfo("https://api.example/app/v1/mine/history", 1, 10)
        refreshLayout.finishRefresh()
        // Clears a no-more-data state left by an earlier load-more past the last page.
        refreshLayout.setNoMoreData(false);

    }

}
