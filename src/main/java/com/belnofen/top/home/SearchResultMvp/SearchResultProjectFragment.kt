/*
 * Shows paged project search results in a list with pull-to-refresh and load-more. A refresh waits
 * one second and then asks the presenter for page 1, and load-more asks for the page after current
 * while current is below pages. The presenter calls setSearchResultInfo with the raw JSON reply.
 * That method takes current and pages from the reply's pagination, clears the list on page 1,
 * appends the new rows, switches between the empty and content states and hands the list to the
 * adapter.
 */
package com.belnofen.top.home.SearchResultMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.SearchAllAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.SearchProjectBean
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.seach_result_nohead_layout.*

class SearchResultProjectFragment : BaseFragment(), SearchResultContract.View ,OnLoadMoreListener, OnRefreshListener {


    // Both loading hooks are empty, so the presenter's showLoading call shows nothing here.
    override fun dismissLoading() {
    }

    override fun showLoading() {
    }


    // Page number of the latest reply; it stays 0 until the first reply arrives.
    var current = 0

    // Read from the arguments on each access; it is null if the fragment was not built through
    // getInstance.
    private val mIntputText:String? get() = arguments?.getString("intputText")
    // Total page count from the latest reply; together with current it decides whether load-more
    // sends a request.
    var pages = 0
    // Rows of every page loaded so far; item clicks index into it by adapter position, so it must
    // keep the adapter's order.
    val list = ArrayList<SearchProjectBean.DataBeanX.DataBean>()

    private val mAdapter by lazy { SearchAllAdapter()}
    private val mLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)}

    companion object {
        fun getInstance(intputText:String): SearchResultProjectFragment {
            val fragment =  SearchResultProjectFragment()
            fragment.arguments = Bundle()
            // The search text is kept in the arguments Bundle, so a fragment the system recreates
            // still has it; both requests read it with !!.
            fragment.arguments!!.putString("intputText", intputText)
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<SearchResultContract.View> {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_result_nohead_layout
    }



    override fun initView() {
        seach_result_recyclerView.layoutManager = mLayoutManager
        seach_result_recyclerView.adapter = mAdapter
        search_mRefreshLayout.setOnRefreshListener(this)
        search_mRefreshLayout.setOnLoadMoreListener(this)
        search_mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
        //RecyclerView条目点击事件(打开活动)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val bundle = Bundle()
                // Position i maps straight into list, because replaceData gives the adapter the
                // same rows.
                bundle.putString("project_id", list.get(i).id.toString())
                gotoActivity(ProjectSecondActivity().javaClass,false,bundle)

            }
        })
    }

    override fun loadData() {

        // Triggers onRefresh, so the first page goes through the same delayed path as a user pull.
        search_mRefreshLayout.autoRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With current 2 and pages 3, page 3 is requested; with current 3 and pages 3, the footer
        // shows no more data.
        if (this.current < pages) {
            (mPresenter as SearchResultPresenter).requestSearchResult(current + 1,20,mIntputText!!,"https://portal.example/app/v1/search/searchProject")
            // Called right after the request is sent, not when the reply arrives.
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The rows shown stay in list until the delayed page-1 reply replaces them.
        refreshLayout.layout.postDelayed({
            // A fragment whose view went in the meantime has no view to show the reply.
            if (view == null) return@postDelayed
            (mPresenter as SearchResultPresenter).requestSearchResult(1,20,mIntputText!!,"https://portal.example/app/v1/search/searchProject")
            // Like finishLoadMore, this ends the refresh animation before the reply comes back.
            refreshLayout.finishRefresh()
            refreshLayout.setNoMoreData(false)//恢复上拉状态
        }, 1000)
    }

    override fun setSearchResultInfo(response: String) {
        // The presenter passes the reply unparsed, so it is mapped to SearchProjectBean here.
        val projectData = JSON.parseObject(response, SearchProjectBean().javaClass)
        // current and pages come from the server reply; only the page actually returned moves
        // current, which onLoadMore asks one past.
        this@SearchResultProjectFragment.current = projectData.data!!.pagination!!.current
        this@SearchResultProjectFragment.pages = projectData.data!!.pagination!!.pages
        // Page 1 replaces the rows and any other page appends; pages 1 and 2 of 20 rows each leave
        // 40 rows.
        if (current == 1) list.clear()
        this@SearchResultProjectFragment.list.addAll(projectData.data!!.data!!)
        if (list.size < 1) {
            //用户数据为空时调用showEmpty()，显示空状态
            multipleStatusView?.showEmpty()
        } else {
            //加载完成时调用showContent()，显示内容布局
            multipleStatusView?.showContent()
        }
        // The adapter gets the whole accumulated list each time, not only the new page.
        mAdapter.replaceData(list)
    }

    // createPresenter returns this, and onLoadMore and onRefresh cast mPresenter back to
    // SearchResultPresenter, so the returned type must stay.
    protected fun newPresenter(): SearchResultPresenter { return SearchResultPresenter() }
}
