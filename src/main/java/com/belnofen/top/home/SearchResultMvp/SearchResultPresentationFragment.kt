package com.belnofen.top.home.SearchResultMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.SearchAllAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.SearchProjectBean
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.seach_result_nohead_layout.*

/**
 * des:报告
 */
class SearchResultPresentationFragment : BaseFragment(), SearchResultContract.View,OnLoadMoreListener, OnRefreshListener {

    // Kept in the arguments Bundle by getInstance, so a fragment the system recreates still has
    // it; onRefresh and onLoadMore require it non-null.
    private val mIntputText : String? get() = arguments?.getString("intputText")

    companion object {
        fun getInstance(intputText:String): SearchResultPresentationFragment {
            val fragment = SearchResultPresentationFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putString("intputText", intputText)
            return fragment
        }
    }
    override fun getLayoutId(): Int = R.layout.seach_result_nohead_layout

    val list = java.util.ArrayList<SearchProjectBean.DataBeanX.DataBean>()
    private val mAdapter by lazy { SearchAllAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }

    override fun createPresenter(): BasePresenter<*> {
        return createSearchPresenter()
    }

    protected fun createSearchPresenter(): SearchResultPresenter {
        return SearchResultPresenter()
    }

    override fun initView() {
        seach_result_recyclerView.layoutManager = mLayoutManager
        seach_result_recyclerView.adapter = mAdapter
        search_mRefreshLayout.setOnRefreshListener(this)
        search_mRefreshLayout.setOnLoadMoreListener(this)
        search_mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
        mAdapter.setOnItemClickListener { _, _, position ->

            //跳转至报告详情页
            val bundle = Bundle()
            // Position indexes into list, which matches the adapter rows because the adapter is
            // always given list.
            bundle.putString("report_id",list[position].id.toString())
            bundle.putInt("news_letter_position",0)
            gotoActivity(ReportDetailActivity().javaClass,false,bundle)

        }
    }

    override fun loadData() {
        // autoRefresh triggers onRefresh, which sends the first request.
        search_mRefreshLayout.autoRefresh()
    }

    // The server's current page, then its total page count; load more continues while current <
    // pages.
    var current : Int = 0
    var pages : Int = 0

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun setSearchResultInfo(response: String) {
        // The !! calls throw if data, pagination or the inner data list is missing from the
        // response.
        val projectData = JSON.parseObject(response, SearchProjectBean().javaClass)
        current = projectData.data!!.pagination!!.current
        pages = projectData.data!!.pagination!!.pages
        // Page 1 (a refresh) replaces the rows; load-more pages add to the existing rows.
        if (current == 1) list.clear()
        list.addAll(projectData.data!!.data!!)

        if(list.size < 1){
            multipleStatusView?.showEmpty()
        }else{
            multipleStatusView?.showContent()
        }
       mAdapter.replaceData(list)


    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: the first response gives current 1 and pages 2, so one load-more requests page
        // 2, then no more data.
        if(current< pages){
            // current moves only when setSearchResultInfo takes the server's value, so a page
            // whose request failed is asked for again.
            (mPresenter as SearchResultPresenter).requestSearchResult(
                    current + 1,
                    10,mIntputText!!,"https://api.example/app/v1/search/searchReport"

            )
            refreshLayout.finishLoadMore()
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Unlike the coin tab, page 1 is requested at once, with the same size 10 as load more. The
        // rows shown stay in list until its reply replaces them.
        (mPresenter as SearchResultPresenter).requestSearchResult(
                1,
                10,mIntputText!!,"https://api.example/app/v1/search/searchReport"

        )
        refreshLayout.finishRefresh()
        // Resets the no-more-data footer so load more works again after a refresh.
        refreshLayout.setNoMoreData(false)
    }

}
