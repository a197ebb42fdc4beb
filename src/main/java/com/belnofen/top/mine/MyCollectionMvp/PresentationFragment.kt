/*
 * Lists reports in a paged, pull-to-refresh RecyclerView and opens a report's detail screen on
 * tap. loadData starts an automatic refresh. onRefresh clears the list and asks the presenter for
 * the first page, and onLoadMore asks for current + 1 while current is below pages. Each reply
 * arrives in setArticleAndPresentationInfo, which parses it, updates current and pages, appends
 * the items and pushes the whole list to the adapter. It also switches the status view between
 * empty and content.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ArticleAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.ArticleDetailBean
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.view.MultipleStatusView
import com.belnofen.top.view.SimplePaddingDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class PresentationFragment : BaseFragment(),ArticleAndPresentationContract.View, OnLoadMoreListener, OnRefreshListener{

    /**
     * Both counters come from the last reply's pagination; at their initial 0, any load-more
     * reports that there is no more data.
     */
    var current: Int =0
    var pages: Int =0

    private val mAdapter: ArticleAdapter by lazy {
        ArticleAdapter()
    }
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Accumulates every page received since the last refresh, and item positions in the adapter
     * index into it.
     */
    private var presentationList = arrayListOf<ArticleDetailBean.DataBeanX.DataBean>()

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun setArticleAndPresentationInfo(response: String) {

     // A reply that lacks data or pagination throws here through the !! operators.
     var bean = JSON.parseObject(response,ArticleDetailBean().javaClass)
        var data = bean.data!!.data
        current = bean.data!!.pagination!!.current
        pages  = bean.data!!.pagination!!.pages
        presentationList.addAll(data!!)
        // Checked after appending, so an empty page only shows the empty state when no earlier
        // page had items.
        if (presentationList.size < 1){
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
        }else{
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
        mAdapter?.replaceData(presentationList)

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_all_result_layout

    }

    override fun initView() {
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
              requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).setLayoutManager(mLayoutManager)
              requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).addItemDecoration(SimplePaddingDecoration(getActivity()!!))
              requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).setAdapter(mAdapter)
              requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.setOnRefreshListener(this)
              requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.setOnLoadMoreListener(this)
              requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.setEnableScrollContentWhenRefreshed(true)






        mAdapter?.apply {
            setOnItemClickListener { adapter, view, i ->
                val bundle = Bundle()
                // The id travels as a string under report_id.
                bundle.putString("report_id",presentationList[i].id.toString())
                gotoActivity(ReportDetailActivity().javaClass, false, bundle)

            }
        }
    }

    protected  fun  newPresenter():ArticleAndPresentationPresenter {
        return ArticleAndPresentationPresenter()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after page 2 of 3, current is 2, so page 3 is requested; once that reply sets
        // current to 3, the next pull shows no more data.
        if (current<pages) {

            (mPresenter as ArticleAndPresentationPresenter).requestArticleAndPresentationInfo(current + 1,"1",10,"report")
            // The footer closes right away, without waiting for the reply.
            refreshLayout.finishLoadMore()

        }else{

            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing first keeps page one from being appended to old items, and setNoMoreData(false)
        // re-enables loading more after an earlier end.
        presentationList.clear()
        (mPresenter as ArticleAndPresentationPresenter).requestArticleAndPresentationInfo(1,"1",10,"report")
        refreshLayout.finishRefresh()
        refreshLayout.setNoMoreData(false)
    }

    override fun loadData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.autoRefresh()
    }
}
