package com.belnofen.top.project.TypeProjectMvp

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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

class TypeProjectTwoFragment : BaseFragment(), TypeProjectContract.View, OnLoadMoreListener {


    // Search filter sent with every page request; getInstance keeps it in the arguments bundle, so
    // a fragment the system recreates still has it.
    private val status by lazy { arguments?.getString("status") ?: "" }

    /**当前页 */
    private var current = 0
    /**总页数 */
    private var pages = 0

    private var typeList = ArrayList<TypeProjectBean.DataBeanX.DataBean>()

    private var mLinearLayoutManager = LinearLayoutManager(this.context)

    private val mAdapter: TypeProjectAdapter by lazy {
        TypeProjectAdapter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    companion object {

        fun getInstance(status: String): TypeProjectTwoFragment {
            val fragment: TypeProjectTwoFragment = TypeProjectTwoFragment()
            val bundle: Bundle = Bundle()
            fragment.setArguments(bundle)
            bundle.putString("status", status)
            return fragment
        }

    }

    override fun setProjectInfo(response: String) {
        var bean = JSON.parseObject(response, TypeProjectBean().javaClass)
        // Throws if the response has no data, data list or pagination.
        var dataList = bean.data!!.data!!

        current = bean.data!!.pagination!!.current
        pages = bean.data!!.pagination!!.pages

        // Page 1 (first load or refresh) replaces the list and later pages are appended, so the
        // empty view shows only when nothing has been loaded at all.
        if (current == 1) typeList.clear()
        typeList.addAll(dataList)
        if (typeList.size < 1) {
            this.multipleStatusView.showEmpty()
        } else {
            this.multipleStatusView.showContent()
        }
        mAdapter.replaceData(typeList)
    }

    override fun setProjectMoreInfo(response: String) {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    protected fun newPresenter(): TypeProjectPresenter {
        return TypeProjectPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topproject
    }

    override fun initView() {
        if (top_recycler.layoutManager == null) {
            mLinearLayoutManager = LinearLayoutManager(this.context)
            top_recycler.layoutManager = mLinearLayoutManager
        }
        top_recycler.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val bundle = Bundle()
                // i indexes typeList directly, which matches the adapter because the adapter is
                // always given this same list.
                bundle.putString("project_id", typeList[i].id.toString())
                gotoActivity(ProjectSecondActivity().javaClass, false, bundle)
            }
        })

        project_mRefreshLayout.setEnablePureScrollMode(false);//是否启用纯滚动模式
        project_mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        project_mRefreshLayout.setRefreshFooter(ClassicsFooter(activity!!));//设置 Footer 为 经典样式
        project_mRefreshLayout.setOnLoadMoreListener(this)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Runs after a one second delay. For example, current 2 and pages 3 requests page 3; once
        // current equals pages, the footer is marked as having no more data. current moves only
        // when the page arrives, so a failed page is asked for again.
        refreshLayout.layout.postDelayed({
            if (current < pages) {
                (mPresenter as TypeProjectPresenter).requestProjectList(current + 1, 10, status)
                refreshLayout.finishLoadMore();

            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }

        }, 1000)
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        // The page 1 result replaces the old items, which stay until it arrives.
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10, status)
        refreshLayout.finishRefresh();
    }

    override fun loadData() {
        (mPresenter as TypeProjectPresenter).requestProjectList(1, 10, status)
    }

}
