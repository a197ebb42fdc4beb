/*
 * Shows a paged news list with pull to refresh and load more. The fragment supplies the endpoint
 * url on each request. loadData starts autoRefresh, onRefresh clears list and requests page 1, and
 * onLoadMore asks for the next page while current is below pages. Gson parses each response into
 * BaseResult of NewsAndReportResult. The response's pagination updates current and pages, and its
 * items are appended to list, which is then given whole to the adapter. Because list is shared
 * with onItemClick, adapter positions match list indexes.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ArticleAndReportAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.BaseNewsResult
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.NewsAndReportResult
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.view.MultipleStatusView
import com.belnofen.top.view.SimplePaddingDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class InformationNewsFragment :BaseFragment(), BaseQuickAdapter.OnItemClickListener, InformationNewsContract.View, OnLoadMoreListener, OnRefreshListener {


    /**
     * One Gson instance is reused for every response.
     */
    private var mGson = Gson()
    private val mAdapter: ArticleAndReportAdapter by lazy { ArticleAndReportAdapter() }
    private val mLayoutManager: LinearLayoutManager  by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }
    /**
     * Collects every page received since the last refresh.
     */
    var list = ArrayList<BaseNewsResult>()


    override fun createPresenter(): BasePresenter<*> = createNewsPresenter()

    /**
     * The casts in onLoadMore and onRefresh rely on mPresenter being the InformationNewsPresenter
     * made here.
     */
    protected fun createNewsPresenter(): InformationNewsPresenter{
        return InformationNewsPresenter()

    }
    /**
     * Both start at 0, so a load more before any response sees 0 < 0 as false and reports no more
     * data.
     */
    private var current = 0
    private var pages = 0

    override fun setArticleAndPresentationInfo(response: String) {

        // The anonymous TypeToken subclass keeps the generic argument NewsAndReportResult at
        // runtime, so Gson can build the nested data type.
        val typeToken = object : TypeToken<BaseResult<NewsAndReportResult>>() {}
        val mResult: BaseResult<NewsAndReportResult> = mGson.fromJson(response, typeToken.type)

        // data and pagination are read without null checks.
        current = mResult.data.pagination.current
        pages = mResult.data.pagination.pages
        val resultList = mResult.data.data

        // Appends, so two responses of 10 items give 20 rows.
        list.addAll(resultList)

        // Tests the accumulated list, so an empty later page keeps showing earlier rows.
        if(list.size<1){
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
        }else{
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
        mAdapter.replaceData(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_result_nohead_layout
    }

    override fun loadData() {
        // Works only once initView has set the refresh listener on this same
        // search_mRefreshLayout.
        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).autoRefresh()
    }

    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).addItemDecoration(
                SimplePaddingDecoration(activity!!))

        requireView().findViewById<RecyclerView>(R.id.seach_result_recyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)

        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.search_mRefreshLayout).setOnLoadMoreListener(this)

    }

    /**
     * The presenter's showLoading and dismissLoading calls have no visible effect here.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after current, e.g. current 2 and pages 3 asks for page 3, after which
        // load more stops; only the response moves current, so a failed page is asked for again.
        if(current<pages){
            (mPresenter as InformationNewsPresenter).requestArticleAndPresentationInfo("https://api.example/app/v1/information/queryInformationNews",current + 1,10,"")
            // Closes the footer as soon as the request is sent, before the rows arrive.
            refreshLayout.finishLoadMore()

        }else{
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing first makes the page 1 response replace the list instead of extending it.
        list.clear()
        (mPresenter as InformationNewsPresenter).requestArticleAndPresentationInfo("https://api.example/app/v1/information/queryInformationNews",1,10,"")
        refreshLayout.finishRefresh()
        // Turns load more back on after finishLoadMoreWithNoMoreData had turned it off.
        refreshLayout.setNoMoreData(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var bundle = Bundle()
        // Position indexes list directly; news_source is fixed to "0".
        bundle.putString("news_id", list[position].id.toString())
        bundle.putString("news_source", "0")
        gotoActivity(ArticleDetailActivity::class.java, false, bundle)
    }

    companion object {
        /**
         * Returns a new fragment on each call.
         */
        fun getInstance(): InformationNewsFragment {
            return InformationNewsFragment()
        }
    }
}
