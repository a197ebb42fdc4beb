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
    private var status: String = ""
    private var typeList: ArrayList<TypeProjectBean.DataBeanX.DataBean> = ArrayList()

    // Each page is appended to typeList rather than replacing it, so earlier pages stay visible;
    // onRefresh clears the list before requesting page 1 again.
    override fun setProjectInfo(response: String) {
        var typeProjectBean = JSON.parseObject(response, TypeProjectBean::class.java)
        val list = typeProjectBean.data!!.data!!
        // current and pages come from the server's pagination and drive the stop check in
        // onLoadMore.
        current = typeProjectBean.data!!.pagination!!.current
        pages = typeProjectBean.data!!.pagination!!.pages
        typeList.addAll(list)
        if (typeList.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }
        // The adapter gets the whole accumulated list, keeping item positions in step with
        // typeList.
        mAdapter.replaceData(typeList)
    }



    override fun setProjectMoreInfo(response: String) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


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
        if (top_recycler.layoutManager == null) {
            mLinearLayoutManager = LinearLayoutManager(context)
            top_recycler.layoutManager = mLinearLayoutManager!!
        }
        top_recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val bundle = Bundle()
            // Index i maps straight into typeList because the adapter shows exactly that list.
            bundle.putString("project_id", typeList.get(i).id.toString())
            gotoActivity(ProjectSecondActivity::class.java, false, bundle)
        }
        //上拉加载
        project_mRefreshLayout.setEnablePureScrollMode(false)
        project_mRefreshLayout.setRefreshFooter(ClassicsFooter(activity!!))
        project_mRefreshLayout.setOnLoadMoreListener(this)
        // Pull-to-refresh is turned off, so only the load-more footer is active.
        project_mRefreshLayout.setEnableRefresh(false)
    }



    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // After a one-second delay, the next page is requested only while current is below pages.
        // For example, at current 3 of 3 pages, loading ends with no more data.
        refreshLayout.layout.postDelayed({
            if (current < pages) {
                // current is advanced before the request, so it names the page being fetched.
                current++
                (mPresenter as TypeProjectPresenter).requestProjectList(current, 10,status)
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, 1000)
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        typeList.clear()
        (mPresenter as TypeProjectPresenter).requestProjectList(1,10,status)
        refreshLayout.finishRefresh()
    }

    override fun loadData() {
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10,status)
    }
    companion object {

        /**
         * The status given here is sent with every list request this fragment makes.
         */
        fun getInstance(status: String):TypeProjectFourFragment{
            val fragment = TypeProjectFourFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.status = status
            return fragment
        }
    }

}
