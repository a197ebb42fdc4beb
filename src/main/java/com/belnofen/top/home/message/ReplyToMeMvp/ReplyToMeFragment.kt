/*
 * Shows replies to the user in a paged list with pull-to-refresh. A refresh clears replyToMeList
 * and asks the presenter for page 1. A load-more asks for current + 1 while current is below
 * pages. Each response returns through setReplyToMePageInfo, which parses it, records the
 * pagination, appends the rows and gives the whole list to the adapter. Tapping an item child
 * opens a detail screen chosen by the row's comment type.
 */
package com.belnofen.top.home.message.ReplyToMeMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ReplyToMeAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.ReplyToMeBean
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.belnofen.top.view.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The fragment is its own refresh and load-more listener, so initView registers it on the
 * SmartRefreshLayout.
 */
class ReplyToMeFragment : BaseFragment(), ReplyToMeContract.View, OnLoadMoreListener, OnRefreshListener {
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    private val mAdapter: ReplyToMeAdapter by lazy {
        ReplyToMeAdapter()
    }

    override fun initView() {
        val replyToMeRecyclerView = view!!.findViewById<RecyclerView>(R.id.seach_result_recyclerView)
        replyToMeRecyclerView.layoutManager = mLayoutManager
        view!!.findViewById<RecyclerView>(R.id.seach_result_recyclerView).adapter = mAdapter
        view!!.findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnLoadMoreListener(this)
        // Page 1 comes from loadData's autoRefresh, each time the tab is first shown.
        // position indexes replyToMeList, which the adapter is given through replaceData.
        // commentTypeId 1 opens a project, 2 a report and 3 news; any other value does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (replyToMeList[position].commentTypeId) {
                1 -> {//项目
                    val bundle = Bundle()
                    bundle.putString("project_id", replyToMeList[position].detailsId.toString())
                    // A project whose state is "0" opens ProjectSecondActivity. Any other state,
                    // null included, opens ProjectDetailActivity.
                    if (replyToMeList[position].state == "0") {
                        gotoActivity(ProjectSecondActivity().javaClass, false, bundle)
                    } else {
                        gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
                    }
                }
                2 -> {//研报
                    val bundle = Bundle()
                    bundle.putString("report_id", replyToMeList[position].detailsId.toString())
                    gotoActivity(ReportDetailActivity().javaClass, false, bundle)
                }
                3 -> {//资讯
                    val bundle = Bundle()
                    bundle.putString("news_id", replyToMeList[position].detailsId.toString())
                    bundle.putString("news_source", "0")
                    gotoActivity(ArticleDetailActivity().javaClass, false, bundle)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.comments_layout
    }

    override fun loadData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).autoRefresh()
    }


    /**
     * current and pages both start at 0, so a load-more before any response finds current equal to
     * pages and reports no more data.
     */
    private var current = 0
    private var pages = 0
    /**
     * Rows from every page since the last refresh; only onRefresh clears it.
     */
    private var replyToMeList = ArrayList<ReplyToMeBean.DataBeanX.DataBean>()
    override fun setReplyToMePageInfo(response: String) {
        // data, pagination and the inner list are force-unwrapped, so a response missing any of
        // them throws.
        val replyToMeBean: ReplyToMeBean = JSON.parseObject(response, ReplyToMeBean().javaClass)
        current = replyToMeBean.data!!.pagination!!.current
        pages = replyToMeBean.data!!.pagination!!.pages
        // Appends, so page 2 with 10 rows after page 1 with 10 rows gives 20 rows.
        replyToMeList.addAll(replyToMeBean.data!!.data!!)
        // Because the list is cumulative, the empty state shows only when nothing has arrived
        // since the last refresh.
        if (replyToMeList.size < 1) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
        mAdapter.replaceData(replyToMeList)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The check and the request run after a 1000 ms delay posted on the refresh layout's view.
        refreshLayout.layout.postDelayed({
            // current moves when the page arrives. For example, at current 2 of pages 3 it asks
            // for page 3. When current equals pages, no request is made and the footer shows that
            // there is no more data.
            if (current < pages) {
                (mPresenter as ReplyToMePresenter).requestReplyToMePageList(current + 1, 10)
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }

        }, 1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Cleared before the delayed request so the page-1 response starts a fresh list instead of
        // being appended to old rows.
        replyToMeList.clear()
        refreshLayout.layout.postDelayed({
            (mPresenter as ReplyToMePresenter).requestReplyToMePageList(1, 10)
            refreshLayout.finishRefresh()
            // Resets the no-more-data footer that onLoadMore sets once the last page is reached.
            refreshLayout.setNoMoreData(false)
        }, 1000)
    }

    override fun showLoading() {
        
    }

    override fun dismissLoading() {
        
    }

    /**
     * The casts in onLoadMore and onRefresh rely on this returning a ReplyToMePresenter.
     */
    override fun createPresenter(): BasePresenter<*> {
        return createReplyToMePresenter()
    }

    protected fun createReplyToMePresenter(): ReplyToMePresenter {
        return ReplyToMePresenter()
    }
}
