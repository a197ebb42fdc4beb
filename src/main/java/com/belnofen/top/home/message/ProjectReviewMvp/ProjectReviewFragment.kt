/*
 * Shows the project-review tab as a fixed empty state. initView makes the no-data text visible and
 * hides the result list inside seach_result_layout. createPresenter ties the fragment to a
 * ProjectReviewPresenter.
 */
package com.belnofen.top.home.message.ProjectReviewMvp

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ProjectReviewAdapter
import com.belnofen.top.base.BaseFragment

class ProjectReviewFragment : BaseFragment(), ProjectReviewContract.View {
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    private val mAdapter: ProjectReviewAdapter by lazy {
        ProjectReviewAdapter()
    }

    /**
     * Uses view!!, so it throws if it is called before the fragment's view exists.
     */
    override fun initView() {
        val tvNoData = view!!.findViewById<TextView>(R.id.tv_nodata)
        tvNoData.visibility = android.view.View.VISIBLE
        val seachResultRecyclerView = view!!.findViewById<RecyclerView>(R.id.seach_result_recyclerView)
        seachResultRecyclerView.visibility = android.view.View.GONE

    }

    override fun getLayoutId(): Int {
        return R.layout.seach_result_layout
    }

    override fun loadData() {

    }

    override fun setProjectReviewPageInfo(response: String) {
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun dismissLoading() {

    }

    /**
     * The base class gets its presenter here; the ProjectReviewPresenter from
     * createProjectReviewPresenter is returned as BasePresenter<*>.
     */
    override fun createPresenter(): BasePresenter<*> {
        return createProjectReviewPresenter()
    }

    protected fun createProjectReviewPresenter(): ProjectReviewPresenter {
        return ProjectReviewPresenter()
    }
}
