/*
 * Shows a paged project list filtered by a status string taken from the fragment's arguments.
 * loadData asks the presenter for page 1 with size 10. setProjectInfo parses each response,
 * records the current page and total pages, and rebuilds the adapter list. Pulling up calls
 * onLoadMore, which requests the next page until current reaches pages. Tapping an item opens
 * ProjectSecondActivity with that item's id.
 */
package com.belnofen.top.project.TypeProjectMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.TypeProjectAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.TypeProjectBean
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_topproject.*

class TypeProjectFourFragment : BaseFragment(), TypeProjectContract.View, OnLoadMoreListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_topproject
    }

    /**
     * 当前页
     */
    private var current: Int = 0
    /**
     * 总页数
     */
    private var pages: Int = 0
    // Read once, on first use, from the arguments set in getInstance, and falls back to an empty
    // string when absent.
    private val status: String by lazy { arguments?.getString("status") ?: "" }
    // Holds every page received so far. Item clicks index into it, so its order must match the
    // adapter's data.
    private var typeList: ArrayList<TypeProjectBean.DataBeanX.DataBean> = ArrayList()

    // Each later page is appended to typeList, so earlier pages stay visible; page 1 (first load
    // or refresh) replaces the list when it arrives.
    override fun setProjectInfo(response: String) {
        var typeProjectBean = JSON.parseObject(response, TypeProjectBean::class.java)
        val list = typeProjectBean.data!!.data!!
        // Example: a response with current 2 and pages 5 lets onLoadMore ask for page 3 next.
        current = typeProjectBean.data!!.pagination!!.current
        pages = typeProjectBean.data!!.pagination!!.pages
        if (current == 1) typeList.clear()
        typeList.addAll(list)
        // The empty state is chosen from the whole accumulated list, not from this page, so an
        // empty later page keeps the content shown.
        if (typeList.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }
        // The adapter always gets the whole accumulated list, not only the new page.
        mAdapter.replaceData(typeList)
    }



    override fun setProjectMoreInfo(response: String) {
    }

    // Both loading hooks are empty, so any loading calls from the presenter show nothing in this
    // fragment.
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


    // This supplies a TypeProjectPresenter, which the casts of mPresenter in loadData, onLoadMore
    // and onRefresh rely on.
    override fun createPresenter(): BasePresenter<*> {
        return createTypePresenter()
    }

    protected fun createTypePresenter(): TypeProjectPresenter {
        return TypeProjectPresenter()
    }

    private var mLinearLayoutManager: LinearLayoutManager? = LinearLayoutManager(context)
    private val mAdapter: TypeProjectAdapter by lazy {
        TypeProjectAdapter()
    }

    override fun initView() {
        // A layout manager is set only if the recycler has none, so an existing one is kept.
        if (top_recycler.layoutManager == null) {
            mLinearLayoutManager = LinearLayoutManager(context)
            top_recycler.layoutManager = mLinearLayoutManager!!
        }
        top_recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val bundle = Bundle()
            // The click position indexes typeList, which works because the adapter was given that
            // same list.
            bundle.putString("project_id", typeList.get(i).id.toString())
            gotoActivity(ProjectSecondActivity::class.java, false, bundle)
        }
        //上拉加载
        project_mRefreshLayout.setEnablePureScrollMode(false)
        project_mRefreshLayout.setRefreshFooter(ClassicsFooter(activity!!))
        project_mRefreshLayout.setOnLoadMoreListener(this)
        // Pull-to-refresh is off, and onRefresh is not registered as a listener here, so after the
        // first load only load-more sends requests.
        project_mRefreshLayout.setEnableRefresh(false)
    }



    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Waits one second before deciding. Before any response, current and pages are both 0, so
        // it reports no more data. With current 2 and pages 5, it asks for page 3.
        refreshLayout.layout.postDelayed({
            if (current < pages) {
                // current moves only when the page arrives, so a failed page is asked for again.
                (mPresenter as TypeProjectPresenter).requestProjectList(current + 1, 10,status)
                // The footer is finished as soon as the request is sent, not when the page
                // arrives.
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, 1000)
    }

    // Asking for page 1 makes setProjectInfo clear the list, and finishRefresh runs without
    // waiting for the response.
    fun onRefresh(refreshLayout: RefreshLayout) {
        (mPresenter as TypeProjectPresenter).requestProjectList(1,10,status)
        refreshLayout.finishRefresh()
    }

    // The first load uses size 10, the same size onLoadMore uses.
    override fun loadData() {
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10,status)
    }
    companion object {

        /**
         * The status given here is kept in the arguments, so a fragment the system recreates still
         * has it, and is sent with every list request this fragment makes.
         */
        fun getInstance(status: String):TypeProjectFourFragment{
            val fragment = TypeProjectFourFragment()
            val bundle = Bundle()
            // The same Bundle object becomes the arguments, so the status put in afterwards still
            // ends up in them.
            fragment.arguments = bundle
            bundle.putString("status", status)
            return fragment
        }
    }

}
