/*
 * Shows a paged, pull-to-refresh list of reward detail entries. initView sets this activity as the
 * refresh and load-more listener and calls autoRefresh, so onRefresh clears the list and asks the
 * presenter for page 1 with size 10. The presenter later calls setTaskCenterDetailInfo with raw
 * JSON, which is parsed, appended to the list and pushed into the adapter. The current and pages
 * values from that reply decide whether onLoadMore asks for another page.
 */
package com.belnofen.top.mine.TaskCenterDetailMvp

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.TaskCenterDetailAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.TaskCenterDetailBean
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.view.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class TaskCenterDetailActivity : BaseActivity(), TaskCenterDetailContract.View, OnLoadMoreListener, OnRefreshListener {


    private val mAdapter: TaskCenterDetailAdapter by lazy {
        TaskCenterDetailAdapter()
    }


    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Page numbers from the latest reply; both stay 0 until the first response arrives, so
     * onLoadMore sends no request before then.
     */
    var current: Int = 0
    var pages: Int = 0

    /**
     * Collects entries across pages and is handed whole to the adapter on every reply.
     */
    val list = ArrayList<TaskCenterDetailBean.DataBeanX.DataBean>()

    public override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.project_focus_layout
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<Toolbar>(R.id.project_toolbar))
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = "奖励明细"
        val project_recycler = findViewById<RecyclerView>(R.id.project_focus_recycler)
        project_recycler.layoutManager = mLayoutManager
        val project_focus_recycler = findViewById<RecyclerView>(R.id.project_focus_recycler)
        project_focus_recycler.adapter = mAdapter
        findViewById<RelativeLayout>(R.id.toolbar_left_click).setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(this)
        // Fires onRefresh once on start, which loads the first page.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    protected fun newPresenter(): TaskCenterDetailPresenter {
        return TaskCenterDetailPresenter()
    }


    override fun setTaskCenterDetailInfo(response: String) {
        val mBean = JSON.parseObject(response, TaskCenterDetailBean::class.java)


        // Throws NullPointerException if the reply lacks data, pagination or these fields.
        current = mBean.data?.pagination?.current!!
        pages = mBean.data?.pagination?.pages!!
        list.addAll(mBean.data?.data!!)
        // Emptiness is judged on the collected list, so an empty later page still shows content.
        if (list.size < 1) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
        mAdapter.replaceData(list)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: current 2 and pages 5 requests page 3; current 5 and pages 5 marks that there
        // is no more data.
        if (current < pages) {
            (mPresenter as TaskCenterDetailPresenter).requestTaskCenterDetailInfo(current + 1, 10)
            // Closes the footer right after sending the request; the new rows appear later, when
            // the reply is handled.
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing first lets the page-1 reply replace the rows rather than extend them.
        list?.clear()
        (mPresenter as TaskCenterDetailPresenter).requestTaskCenterDetailInfo(1, 10)
        refreshLayout.finishRefresh()
        // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData turned it off.
        refreshLayout.setNoMoreData(false)

    }


}
