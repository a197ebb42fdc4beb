/*
 * Shows a paged, pull-to-refresh list whose rows open detail screens. loadData triggers the
 * refresh layout's auto refresh, which calls onRefresh. onRefresh empties the list and, after a
 * one-second delay, asks the presenter for page 1 of size 10. The presenter sends the raw response
 * to setIReleasedPageInfo, which parses it, stores the pagination and adds the rows. onLoadMore
 * uses that stored pagination to request the next page or to mark the end.
 */
package com.belnofen.top.home.message.MyCommentsMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.IReleasedAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.IRealeaseBean
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.comments_layout.*

class IReleasedFragment:BaseFragment() ,IReleasedContract.View,OnLoadMoreListener, OnRefreshListener{
    // onLoadMore and onRefresh cast mPresenter to IReleasedPresenter, so this must keep returning
    // that type.
    override fun createPresenter(): BasePresenter<*> {
        return  newPresenter()
    }


    // The presenter calls this before every request, and it does nothing here.
    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.comments_layout
    }

    protected fun newPresenter(): IReleasedPresenter {
        return IReleasedPresenter()
    }
    // Both values are copied from the last parsed pagination and compared only in onLoadMore.
    private var current: Int = 0
    private var pages = 0
    // Holds the rows of every loaded page in order. The click handler indexes it by adapter
    // position, so it must match what the adapter was given. Only onRefresh empties it.
    private var iReleaseList: ArrayList<IRealeaseBean.DataBeanX.DataBean> = ArrayList()


    private val mAdapter: IReleasedAdapter by lazy {
        IReleasedAdapter()
    }

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
    }
    override fun initView() {

        seach_result_recyclerView.layoutManager = mLayoutManager
        seach_result_recyclerView.adapter = mAdapter
        search_mRefreshLayout.setOnRefreshListener(this)
        search_mRefreshLayout.setOnLoadMoreListener(this)
        // Page 1 comes from loadData's autoRefresh, each time the tab is first shown.

        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (iReleaseList[position].commentTypeId) {
                // commentTypeId picks the screen. For type 1, a state of "0" opens
                // ProjectSecondActivity and any other state opens ProjectDetailActivity, both with
                // project_id. Unknown types are ignored.
                1 ->{

                    val bundle = Bundle()
                    bundle.putString("project_id",iReleaseList[position].detailsId.toString())
                    if(iReleaseList[position].state == "0"){
                        gotoActivity(ProjectSecondActivity().javaClass,false,bundle)
                    }else{
                        gotoActivity(ProjectDetailActivity().javaClass,false,bundle)
                    }

                }
                2 ->{
                    val bundle = Bundle()
                    bundle.putString("report_id",iReleaseList[position].detailsId.toString())
                    gotoActivity(ReportDetailActivity().javaClass,false,bundle)

                }
                // Type 3 passes news_source "0" along with news_id.
                3 ->{

                    val bundle = Bundle()
                    bundle.putString("news_id", iReleaseList[position].detailsId.toString())
                    bundle.putString("news_source", "0")
                    gotoActivity(ArticleDetailActivity().javaClass, false, bundle)
                }

                else -> {}
            }

        }
    }
    override fun setIReleasedPageInfo(response: String) {
        // A response without data, pagination or the row list makes the non-null assertions below
        // throw.
        val bean = JSON.parseObject(response,IRealeaseBean().javaClass)
        current = bean.data!!.pagination!!.current
        pages = bean.data!!.pagination!!.pages

        // Rows are appended, not swapped, so page 2 adds to page 1's rows.
        iReleaseList.addAll(bean.data!!.data!!)

        // The empty state appears only when all loaded pages together held no rows.
        if(iReleaseList.size <1){
            multipleStatusView?.showEmpty()
        }else{
            multipleStatusView?.showContent()
        }
         // The adapter always receives the whole accumulated list, not just the new page.
         mAdapter.replaceData(iReleaseList)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //上拉加载

        refreshLayout.layout.postDelayed(Runnable {
            // With current 1 and pages 3, this requests page 2 of 10 rows. With current 3 and
            // pages 3, the footer shows that no more data exists.
            if (current < pages) {
                (mPresenter as IReleasedPresenter).requestIReleasedPageList(current + 1,10)
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }

        }, 1000L)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Cleared first so the page-1 response does not append to the old rows.
        iReleaseList.clear()
        refreshLayout.layout.postDelayed(Runnable {
            (mPresenter as IReleasedPresenter).requestIReleasedPageList(1,10)
            refreshLayout.finishRefresh()
            // This re-enables loading more after an earlier finishLoadMoreWithNoMoreData.
            refreshLayout.setNoMoreData(false)

        }, 1000L)
    }

    override fun loadData() {
        search_mRefreshLayout.autoRefresh()

    }
}
