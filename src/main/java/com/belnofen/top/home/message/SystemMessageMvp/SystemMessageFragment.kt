/*
 * Shows system messages in a RecyclerView with pull-to-refresh and load-more. A refresh clears the
 * accumulated list and asks the presenter for page 1. Load-more asks for the page after the last
 * one the server reported, until that reaches the page count. Each JSON response is parsed and
 * appended to systemMsgList, and the whole list goes back to the adapter. The status view switches
 * between empty and content depending on whether the list has any items.
 */
package com.belnofen.top.home.message.SystemMessageMvp

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.SystemMessageAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.SystemMsg
import com.belnofen.top.view.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList

class SystemMessageFragment : BaseFragment(), SystemMessageContract.View, OnLoadMoreListener, OnRefreshListener {
    /**
     * Accumulates messages across pages and is cleared only by onRefresh, so each load-more
     * response extends it.
     */
    private var systemMsgList: ArrayList<SystemMsg.DataBeanX.DataBean> = arrayListOf()

    private var current = 0
    private var pages = 0


    private val mAdapter: SystemMessageAdapter by lazy {
        SystemMessageAdapter()
    }

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }


    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()
    }

    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

    override fun setSystemMessagePageInfo(response: String) {
        // Parses into the SystemMsg type; if data or pagination is missing, the !! checks below
        // throw.
        val msg = JSON.parseObject(response, SystemMsg().javaClass)

        var data = msg.data!!.data
        // current and pages come from the server; onLoadMore asks for the page after current.
        current = msg.data!!.pagination!!.current
        pages = msg.data!!.pagination!!.pages
        systemMsgList.addAll(data!!)
        // This branch is taken only when no page since the last refresh has returned items, for
        // example a first page with zero entries.
        if (systemMsgList.size < 1) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }

        // Passes the full accumulated list, not just the new page, so the adapter shows every page
        // loaded since the last refresh.
        mAdapter.replaceData(systemMsgList)


    }

    override fun getLayoutId(): Int {
        return R.layout.message_nohead_layout
    }

    protected fun newPresenter(): SystemMessagePresenter {
        return SystemMessagePresenter()
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnLoadMoreListener(this)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Runs after a one-second delay. With current 2 and pages 3 this requests page 3 with size
        // 10; with current 3 and pages 3 it reports no more data.
        refreshLayout.layout.postDelayed({
            if (current < pages) {
                (mPresenter as SystemMessagePresenter).requestSystemMessagePageList(current + 1, 10)
                // Ends the load-more animation as soon as the request is issued, without waiting
                // for its response.
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
            }
        }, 1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Cleared at once, before the delayed request, so the page-1 response starts a fresh list.
        systemMsgList.clear()
        refreshLayout.layout.postDelayed({
            (mPresenter as SystemMessagePresenter).requestSystemMessagePageList(1, 10)
            refreshLayout.finishRefresh()
            refreshLayout.setNoMoreData(false)//恢复上拉状态
        }, 1000)
    }

    override fun loadData() {
        // Triggers the refresh listener, so the first load goes through onRefresh and requests
        // page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).autoRefresh()
    }

}
