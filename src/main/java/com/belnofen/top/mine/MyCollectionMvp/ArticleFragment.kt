/*
 * Shows a paged list with pull to refresh and load more. loadData starts autoRefresh, onRefresh
 * clears articleList and requests page 1, and onLoadMore requests the next page while current is
 * below pages. fastjson parses each response into NewDetailBean. Its pagination updates current
 * and pages, and its items are appended to articleList, which is then given whole to the adapter.
 * Because the refresh, response and click paths all share articleList, adapter positions match
 * list indexes. initView must attach the refresh listener before loadData calls autoRefresh, or
 * onRefresh is not reached.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.MyItemReportAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.NewDetailBean
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.view.MultipleStatusView
import com.belnofen.top.view.SimplePaddingDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class ArticleFragment :BaseFragment(), BaseQuickAdapter.OnItemClickListener, ArticleAndPresentationContract.View, OnLoadMoreListener, OnRefreshListener {

    private val mAdapter: MyItemReportAdapter by lazy { MyItemReportAdapter() }
    private val mLayoutManager: LinearLayoutManager  by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }
    /**
     * Holds every page received since the last refresh.
     */
    private val articleList = ArrayList<NewDetailBean.DataBeanX.DataBean>()

    /**
     * The casts in onLoadMore and onRefresh rely on mPresenter being the
     * ArticleAndPresentationPresenter made here.
     */
    override fun createPresenter(): BasePresenter<*> = createArticlePresenter()

    protected fun createArticlePresenter(): ArticleAndPresentationPresenter{
        return ArticleAndPresentationPresenter()

    }
    override fun setArticleAndPresentationInfo(response: String) {

        // Each `!!` below throws if data, its pagination or its item list is missing from the
        // parsed result.
        val result = JSON.parseObject(response, NewDetailBean::class.java)

        val resultList = result.data!!.data
        current = result.data!!.pagination!!.current
        pages = result.data!!.pagination!!.pages

        // Appending is what builds up pages, e.g. two responses of 10 items give 20 rows.
        articleList.addAll(resultList!!)

        // Tests the accumulated list, so an empty later page still shows content when earlier
        // pages had items.
        if(articleList.size<1){
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
        }else{
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
        mAdapter.replaceData(articleList)
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_all_result_layout
    }
    /**
     * Both start at 0, so a load more before any response sees 0 < 0 as false and reports no more
     * data.
     */
    var current = 0
    var pages = 0

    override fun loadData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).addItemDecoration(
                SimplePaddingDecoration(activity!!))

        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableScrollContentWhenRefreshed(true)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var bundle = Bundle()
        // Position indexes articleList directly; the id goes as a string, with news_source fixed
        // to "0".
        bundle.putString("news_id", articleList[position].id.toString())
        bundle.putString("news_source", "0")
        gotoActivity(ArticleDetailActivity::class.java, false, bundle)
    }

    /**
     * The presenter's showLoading and dismissLoading calls have no visible effect here.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after current, e.g. current 1 and pages 3 asks for page 2; only the
        // response moves current, so a failed page is asked for again.
        if(current<pages){
            (mPresenter as ArticleAndPresentationPresenter).requestArticleAndPresentationInfo(current + 1,"1",10,"news")
            // Called just after the request is sent, not when the response arrives, so the footer
            // closes before the new rows appear.
            refreshLayout.finishLoadMore()

        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        // Clearing first makes the page 1 response replace the list instead of extending it. Old
        // rows stay on screen until that response calls replaceData.
        articleList.clear()
        (mPresenter as ArticleAndPresentationPresenter).requestArticleAndPresentationInfo(1,"1",10,"news")
        refreshLayout.finishRefresh()
        // Turns load more back on after finishLoadMoreWithNoMoreData had turned it off.
        refreshLayout.setNoMoreData(false)
    }

}
