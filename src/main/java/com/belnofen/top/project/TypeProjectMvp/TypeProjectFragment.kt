package com.belnofen.top.project.TypeProjectMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.TypeProjectStatusAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.TypeProjectBean
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import kotlinx.android.synthetic.main.fragment_topproject.*

class TypeProjectFragment : BaseFragment(), TypeProjectContract.View, OnLoadMoreListener {

    private var typeList: ArrayList<TypeProjectBean.DataBeanX.DataBean> = ArrayList()
    private var mLinearLayoutManager: LinearLayoutManager? = LinearLayoutManager(context)
    private var current: Int = 0
    private var pages: Int = 0
    private val status: String by lazy { arguments?.getString("status") ?: "" }
    private val mAdapter by lazy {
        TypeProjectStatusAdapter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    companion object {
        /**
         * status is kept in the bundle, so a fragment the system recreates still has it, and is
         * sent as the state value of every page request.
         */
        fun getInstance(status: String): TypeProjectFragment {
            val bundle = Bundle()
            val project = TypeProjectFragment()
            project.arguments = bundle
            bundle.putString("status", status)
            return project
        }
    }

    override fun showLoading() {
    }

    override fun setProjectInfo(response: String) {
        val jsonToBean = JSON.parseObject(response, TypeProjectBean().javaClass)
        // Both data levels and pagination are asserted non-null, so a response missing any of them
        // throws here.
        val dataList = jsonToBean.data!!.data!!
        this.current = jsonToBean.data!!.pagination!!.current
        this.pages = jsonToBean.data!!.pagination!!.pages
        // Page 1 (first load or refresh) replaces typeList and later pages are appended, so it
        // holds every page loaded so far and stays in step with the rows shown until then.
        if (this.current == 1) typeList.clear()
        typeList.addAll(dataList)
        // The empty view shows only when no page has brought any item, e.g. a first page with 0
        // rows.
        if (typeList.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }
        mAdapter.replaceData(typeList)
    }

    override fun setProjectMoreInfo(response: String) {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topproject
    }

    protected fun newPresenter(): TypeProjectPresenter {
        return TypeProjectPresenter()
    }

    override fun initView() {
        val recyclerView = this@TypeProjectFragment.top_recycler
        // An existing layout manager is kept. One is created only if none is set.
        if (recyclerView.layoutManager == null) {
            this.mLinearLayoutManager = LinearLayoutManager(context)
            this@TypeProjectFragment.top_recycler.layoutManager = this.mLinearLayoutManager!!
        }
        this@TypeProjectFragment.top_recycler.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The position indexes typeList, the same list handed to the adapter, so the id
            // belongs to the tapped row.
            bundle.putString("project_id", typeList[position].id.toString())
            gotoActivity(ProjectSecondActivity().javaClass, false, bundle)
        }

        this@TypeProjectFragment.project_mRefreshLayout.setEnablePureScrollMode(false)
        //不使用下拉刷新
        this@TypeProjectFragment.project_mRefreshLayout.setEnableRefresh(false)
        this@TypeProjectFragment.project_mRefreshLayout.setRefreshFooter(ClassicsFooter(activity!!))
        this@TypeProjectFragment.project_mRefreshLayout.setOnLoadMoreListener(this)
    }

    /** 加载更多 **/
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This runs after 1000 ms. With current 2 and pages 3 it asks for page 3. With current 3
        // and pages 3 it shows the no-more-data footer. current moves only when the response sets
        // it from its own pagination, so a page whose request failed is asked for again.
        refreshLayout.layout.postDelayed({
            if (this.current < this.pages) {
                (mPresenter as TypeProjectPresenter).requestProjectList(this.current + 1, 10, this.status)
                // The footer is closed as soon as the request is sent, not when its result
                // arrives.
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, 1000)
    }

    /** 刷新**/
    fun onRefresh(refreshLayout: RefreshLayout) {
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10, this.status)
        refreshLayout.finishRefresh()
    }

    // The first load always asks for page 1 with 10 items.
    override fun loadData() {
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10, this.status)
    }
}
