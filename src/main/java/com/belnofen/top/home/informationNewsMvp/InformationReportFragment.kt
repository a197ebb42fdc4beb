/*
 * Shows a paged list of information reports that the user can pull to refresh and scroll to
 * extend, and opens a detail screen when an item is tapped. A refresh clears the list and asks the
 * presenter for page 1. Load-more asks for the page after current until current reaches pages.
 * Each JSON response handed to setArticleAndPresentationInfo updates current and pages, appends
 * its items to list and gives the whole list to the adapter. loadData only starts the refresh
 * layout, so the first page comes through the same onRefresh path.
 */
package com.belnofen.top.home.informationNewsMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ImformationReportAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.InformationReportResult
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.mine.MyCollectionMvp.InformationNewsContract
import com.belnofen.top.mine.MyCollectionMvp.InformationNewsPresenter
import com.belnofen.top.view.SimplePaddingDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.seach_result_nohead_layout.*

class InformationReportFragment : BaseFragment(), InformationNewsContract.View, OnLoadMoreListener, OnRefreshListener {
    private var mGson = Gson()
    // Page number from the last parsed response; it starts at 0 before anything has loaded.
    private var current = 0
    // Total pages from the last response. While both this and current are 0, load-more finishes
    // with no more data.
    private var pages = 0
    private val mAdapter by lazy { ImformationReportAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }
    // The casts to InformationNewsPresenter in onLoadMore and onRefresh depend on this returning
    // that type.
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter();
    }
    override fun setArticleAndPresentationInfo(response: String) {
        val type = object : TypeToken<BaseResult<InformationReportResult>>() {}.type  //<>里放解析bean类
        // The TypeToken keeps the generic type, so the nested data and pagination are parsed as
        // their bean classes.
        val result = mGson.fromJson<BaseResult<InformationReportResult>>(response, type)
        val data = result.data
        val pagination = data.pagination
        current = pagination.current
        pages = pagination.pages
        // This appends rather than replaces, so each page extends the rows already shown; the
        // clear in onRefresh keeps page 1 from stacking on top of old rows.
        list.addAll(data.data)
        // The empty state shows only when the list is still empty after the append.
        if (list.size < 1) multipleStatusView.showEmpty() else multipleStatusView.showContent()
        // The adapter always receives the full accumulated list, not just the newest page.
        mAdapter.replaceData(list)
    }

    override fun showLoading() {

    }

    override fun loadData() {
        search_mRefreshLayout.autoRefresh()
    }

    override fun dismissLoading() {

    }

    protected fun newPresenter(): InformationNewsPresenter {
        return InformationNewsPresenter()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, with current 2 and pages 3, page 3 is requested and current becomes 3 when
        // it arrives. Once current reaches pages, load-more stops.
        if (current < pages) {
            (mPresenter as InformationNewsPresenter).requestArticleAndPresentationInfo("https://portal.one.top/app/v1/information/queryInformationReport", current + 1, 10, "")
            // Load-more is finished as soon as the request is issued, not when its data arrives.
            refreshLayout.finishLoadMore()
        } else {
            // The footer then stays in the no-more-data state until onRefresh resets it.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared before page 1 is requested, so the response appends to an empty
        // list.
        list?.clear()
        (mPresenter as InformationNewsPresenter).requestArticleAndPresentationInfo("https://portal.one.top/app/v1/information/queryInformationReport", 1, 10, "")
        refreshLayout.finishRefresh()
        // This re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        refreshLayout.setNoMoreData(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_result_nohead_layout
    }

    override fun initView() {
        seach_result_recyclerView.layoutManager = mLayoutManager
        seach_result_recyclerView.addItemDecoration(SimplePaddingDecoration(activity!!))
        seach_result_recyclerView.adapter = mAdapter
        // The fragment handles both the pull-down and the load-more gestures itself.
        search_mRefreshLayout.setOnRefreshListener(this)
        search_mRefreshLayout.setOnLoadMoreListener(this)
        mAdapter.setOnItemClickListener { adapter, view, i ->
            var bundle = Bundle()
            // Position i indexes list directly, which lines up because list is what the adapter
            // was last given.
            bundle.putString("report_id", list[i].id.toString())
            gotoActivity(ReportDetailActivity::class.java, false, bundle)

        }
    }

    // Holds items across pages; only onRefresh clears it.
    var list = ArrayList<InformationReportResult.DataBean>()

    companion object {
        fun getInstance(): InformationReportFragment {
            return InformationReportFragment()
        }
    }
}
