/*
 * Shows a paged newsletter list in a RecyclerView inside a pull-to-refresh layout. loadData starts
 * an auto refresh, and the listeners attached in initView route it to onRefresh. onRefresh clears
 * the collected items and asks the presenter for page 1 with 10 items; load-more asks for the next
 * page. Each response string comes back through setNewsletterInfo, which parses it, stores the
 * pagination counters, appends the items and hands the whole list to the adapter.
 */
package com.belnofen.top.home.NewsletterMvp

import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.NewsLetterAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.NewsLetterResult
import com.belnofen.top.view.SimplePaddingDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.seach_result_nohead_layout.*
import java.lang.reflect.Type

class NewsletterFragment : BaseFragment(), NewsletterContract.View, OnLoadMoreListener, OnRefreshListener {

    private val mGson = Gson()

    /**
     * Both counters start at 0, so a load-more before the first response finds 0 < 0 false and
     * reports no more data.
     */
    private var current: Int = 0
    private var pages: Int = 0

    /**
     * Items collected across every page loaded since the last refresh; only onRefresh empties it.
     */
    private val mData = ArrayList<NewsLetterResult.DataBean>()

    private val mAdapter: NewsLetterAdapter by lazy {
        NewsLetterAdapter()
    }

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    override fun loadData() {
        search_mRefreshLayout.autoRefresh()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun initView() {
        seach_result_recyclerView.layoutManager = mLayoutManager
        seach_result_recyclerView.addItemDecoration(SimplePaddingDecoration(activity!!))
        seach_result_recyclerView.adapter = mAdapter

        search_mRefreshLayout.setOnRefreshListener(this)
        search_mRefreshLayout.setOnLoadMoreListener(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With current 2 and pages 3, page 3 is requested; with current 3 and pages 3, the layout
        // is told no more data exists. The load-more spinner is closed at once, not when the
        // response arrives.
        if (current < pages) {
            (mPresenter as NewsletterPresenter).requestNewsletter(current + 1, 10, "")
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing first makes page 1 replace the list instead of appending to it;
        // setNoMoreData(false) below re-enables load-more after an earlier no-more-data state.
        mData?.clear()
        (mPresenter as NewsletterPresenter).requestNewsletter(1, 10, "")
        refreshLayout.finishRefresh()
        refreshLayout.setNoMoreData(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.seach_result_nohead_layout
    }

    override fun setNewsletterInfo(response: String) {
        // The TypeToken keeps the generic arguments, which Gson needs in order to build the nested
        // NewsLetterResult inside BaseResult.
        val type: Type? = object : TypeToken<BaseResult<NewsLetterResult?>?>() {}.type
        val result = mGson.fromJson<BaseResult<NewsLetterResult?>>(response, type)
        val dataBean = result.data
        // The counters are overwritten from each response's pagination block; a response without
        // data or pagination throws here.
        current = result.data!!.pagination!!.current
        pages = result.data!!.pagination!!.pages
        mData.addAll(dataBean!!.data)

        // The empty state depends on the accumulated list, so it appears only when no page has
        // returned any items.
        if (mData.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }

        mAdapter.replaceData(mData)
    }

    companion object {
        fun getInstance(): NewsletterFragment {
            return NewsletterFragment()
        }
    }

    override fun createPresenter(): BasePresenter<NewsletterContract.View> {
        return NewsletterPresenter()
    }
}
