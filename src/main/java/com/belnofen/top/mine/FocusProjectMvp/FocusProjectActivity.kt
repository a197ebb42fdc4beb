/*
 * Shows the projects returned by FocusProjectPresenter as a paged list with pull-to-refresh and
 * load-more, and opens ProjectDetailActivity with the tapped row's id. Pull-to-refresh asks for
 * page 1 and load-more asks for the page after the current one, always with 10 rows per page. Each
 * reply arrives as a JSON string in setProjectInfo, which parses it into ProjectFocusBean. It then
 * updates the shared projectList, current and pages state that onLoadMore and the click handler
 * read.
 */
package com.belnofen.top.mine.FocusProjectMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ProjectContentAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.ProjectFocusBean
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.project.TypeProjectMvp.FocusProjectContract
import com.belnofen.top.project.TypeProjectMvp.FocusProjectPresenter
import com.belnofen.top.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.project_focus_layout.*

/**
 * 关注的项目
 */
class FocusProjectActivity : BaseActivity(), FocusProjectContract.View, OnLoadMoreListener, OnRefreshListener{
    override fun getLayoutId(): Int {
        return R.layout.project_focus_layout
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun setProjectInfo(response: String) {
        // current and pages are taken from the reply's pagination block, so the next onLoadMore
        // decides from the last page actually received.
        var bean = JSON.parseObject(response, ProjectFocusBean::class.java)
        var data = bean.data?.data
        pagination = bean.data?.pagination
        current = pagination?.current!!
        pages = pagination?.pages!!
        // Page 1 (first load or refresh) replaces the rows, which stay until it arrives; later
        // pages add to the rows already shown.
        if (current == 1) projectList.clear()
        projectList!!.addAll(data!!)
        // The empty view is chosen after merging, so it only appears when page 1 brings zero rows
        // and nothing is kept from before.
        if(projectList.size < 1){
            multipleStatusView.showEmpty()
        }else{
            multipleStatusView.showContent()
        }
        // The adapter always receives the whole accumulated list, which keeps adapter positions
        // equal to projectList indices.
        mAdapter.replaceData(projectList!!)
    }

    override fun setProjectMoreInfo(response: String) {

    }

    override fun initView() {
        toolbar_title.text = "关注的项目"
        StatusBarUtil.darkMode(this@FocusProjectActivity)
        StatusBarUtil.setPaddingSmart( this@FocusProjectActivity, project_toolbar)
        project_focus_recycler.layoutManager = mLinearLayoutManager
        project_focus_recycler.adapter = mAdapter
        toolbar_left_click.setOnClickListener {
            finish()
        }

        // The first page is not requested directly here; loading starts through the refresh path
        // instead.
        mRefreshLayout.autoRefresh()
        mRefreshLayout.setOnRefreshListener(this@FocusProjectActivity)
        mRefreshLayout.setOnLoadMoreListener(this@FocusProjectActivity)

        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var bundle = Bundle()
            // position indexes projectList directly, which is valid because replaceData keeps the
            // adapter and projectList in step.
            bundle.putString("project_id",projectList[position].id.toString())
            gotoActivity(ProjectDetailActivity::class.java, false, bundle)
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return createFocusPresenter()
    }

    // Returning the concrete presenter type lets onLoadMore and onRefresh cast mPresenter back to
    // FocusProjectPresenter to call requestProjectList.
    protected fun createFocusPresenter(): FocusProjectPresenter {
        return FocusProjectPresenter()
    }

    private var projectList = java.util.ArrayList<ProjectFocusBean.DataBeanX.DataBean>()
    private val mLinearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private val mAdapter: ProjectContentAdapter by lazy {
        ProjectContentAdapter()
    }

    // Both values stay 0 until the first reply, so a load-more before then finds 0 < 0 false and
    // reports no more data.
    var current : Int = 0
    var pages : Int = 0
    var pagination: ProjectFocusBean.DataBeanX.PaginationBean?=null

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, current 2 and pages 5 requests page 3, while current 5 and pages 5 ends
        // loading with no more data.
        if (current < pages!!) {
            (mPresenter as FocusProjectPresenter).requestProjectList(current + 1, 10)
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    // setNoMoreData(false) re-enables load-more after an earlier end-of-list state, because a
    // refresh starts again from page 1.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (mPresenter as FocusProjectPresenter).requestProjectList(1, 10)
        refreshLayout.finishRefresh()
        refreshLayout.setNoMoreData(false)
    }

    var userid : Int? = 0
}
