/*
 * Shows the app's home feed: a list of news rows topped by three header views (a banner with two
 * marquees, a horizontal report strip and a two-column project grid) and followed by a "more"
 * footer. initView builds the headers and wires the listeners, then asks HomePresenter for the
 * page; the presenter's JSON reply arrives in setHomePageInfo, which fills the shared lists and
 * adapters. The click handlers read those same lists by position, so they must stay in step with
 * what the adapters show. A refresh resets the footer and requests the page again. EventBus
 * events, registered in initView and released in onDestroy, toggle the message red dot and the
 * marquee flipping.
 */
package com.belnofen.top.home.HomeMvp

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.allen.library.SuperButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.MainActivity
import com.belnofen.top.R
import com.belnofen.top.adapter.HomeNewsAdapter
import com.belnofen.top.adapter.ProjectAdapter
import com.belnofen.top.adapter.ReportAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.base.BaseRecyclerAdapter
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.HomeClickEvent
import com.belnofen.top.entity.HomeResult
import com.belnofen.top.entity.SystemMessageDotEvent
import com.belnofen.top.home.ArticleDetaiMvp.ArticleDetailActivity
import com.belnofen.top.home.InformationlibraryMvp.InformationlibraryActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.ReportDetailMvp.ReportDetailActivity
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.home.WebMvp.WebActivity
import com.belnofen.top.home.message.MessageActivity
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.belnofen.top.util.GlideImageLoader
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.view.CustomDialog
import com.belnofen.top.view.MarqueeView
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side of HomeContract and also serves as the click, marquee-item and
 * pull-to-refresh listener, so each of those callbacks comes back to methods of this class.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, HomeContract.View,
    MarqueeView.OnItemClickListener, OnRefreshListener {
    /**
     * The casts of mPresenter to HomePresenter in initView and onRefresh depend on this returning
     * a HomePresenter.
     */
    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()
    }

    /**
     * Does nothing while customDialog is null, because of the safe call.
     */
    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    protected fun newPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun showLoading() {

    }


    /**
     * Any marquee item opens InformationlibraryActivity with news_letter_position 1, whatever the
     * position.
     */
    override fun onItemClick(position: Int, textView: TextView?) {
        bundle.putInt("news_letter_position", 1)
        gotoActivity(InformationlibraryActivity().javaClass, false, bundle)
    }

    private var customDialog: CustomDialog? = null
    /**
     * Running total of vertical scroll in pixels, used by the scroll listener to pick the toolbar
     * style.
     */
    var mDistanceY = 0


    private val mGson = Gson()
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    private val mHomeAdapter: HomeNewsAdapter by lazy { HomeNewsAdapter() }

    /**
     * The header views are inflated with no parent, so they get mHeaderLayoutParams in initView to
     * fill the list's width.
     */
    private val shufflingView: View by lazy {
        LayoutInflater.from(activity).inflate(
            R.layout.item_home_shuffling,
            null,
            false
        )
    }
    private val reportView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.item_home_report,
            null, false)
    }
    /**
     * Footer holding the "查看更多" button; onRefresh removes it and setHomePageInfo adds it back, so
     * it is never attached twice.
     */
    private val moreView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.more_view,
            null, false)
    }
    private val projectView: View by lazy {
        LayoutInflater.from(activity).inflate(
            R.layout.item_home_project,
            null,
            false
        )
    }

    /**
     * Banner image URLs, in the same order as mShufflingWebData so a banner position finds its
     * link and title.
     */
    private val mShufflingData: ArrayList<String> by lazy { ArrayList<String>() }
    private var mShufflingWebData = ArrayList<HomeResult.ImageBean>()
    /**
     * News rows not yet shown; the more button moves them into newsList.
     */
    private var mData = ArrayList<HomeResult.NewBean>()
    private var mReportData = ArrayList<HomeResult.NewReportBean>()
    private var mProjectData = ArrayList<HomeResult.AndroidProjectBean>()
    /**
     * info and infoTime are parallel lists of flash texts and their times, fed to the two marquees
     * that flip together.
     */
    private var info = ArrayList<CharSequence>()
    private var infoTime = ArrayList<CharSequence>()

    private val reportLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }
    private val projectLayoutManager: GridLayoutManager by lazy { GridLayoutManager(activity, 2) }

    private val reportAdapter: ReportAdapter by lazy { ReportAdapter() }
    private val projectAdapter: ProjectAdapter by lazy { ProjectAdapter() }
    /**
     * One LayoutParams instance shared by all three header views.
     */
    private val mHeaderLayoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * Shared Bundle reused by the marquee and item-child clicks, so any key put earlier stays in
     * it.
     */
    val bundle = Bundle()
    /**
     * Rows currently handed to mHomeAdapter; the row click indexes this list.
     */
    private var newsList = ArrayList<HomeResult.NewBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun loadData() {

    }

    override fun initView() {
        EventBus.getDefault().register(this)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(
            activity!!,
            view!!.findViewById(R.id.toolbar)
        )
        //文章列表
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager
        // The headers are set up and added before the adapter is attached at the mRecyclerView
        // line below.
        shufflingView.layoutParams = mHeaderLayoutParams

        shufflingView.findViewById<MarqueeView>(R.id.home_marqueeView).setOnItemClickListener(this)

        (mPresenter as HomePresenter).requestHomePageList()

        reportView.layoutParams = mHeaderLayoutParams
        reportView.findViewById<RecyclerView>(R.id.report_recycler)
            .setLayoutManager(reportLayoutManager)
        reportView.findViewById<RecyclerView>(R.id.report_recycler)
            .adapter = reportAdapter
        projectView.layoutParams = mHeaderLayoutParams
        projectView.findViewById<RecyclerView>(R.id.project_recycler)
            .layoutManager = projectLayoutManager
        projectView.findViewById<RecyclerView>(R.id.project_recycler)
            .adapter = projectAdapter
        // Added in this order, the headers show as banner, then reports, then projects, above the
        // news rows.
        mHomeAdapter.addHeaderView(shufflingView)
        mHomeAdapter.addHeaderView(reportView)
        mHomeAdapter.addHeaderView(projectView)

        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mHomeAdapter
        // Any child click inside a news row opens InformationlibraryActivity with
        // news_letter_position 0.
        mHomeAdapter.setOnItemChildClickListener { adapter, view, position ->
            bundle.putInt("news_letter_position", 0)
            gotoActivity(InformationlibraryActivity().javaClass, false, bundle)
        }

        mHomeAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // position indexes newsList, the list last passed to replaceData, which holds only the
            // rows on screen.
            bundle.putString("news_id", newsList[position].id.toString())
            bundle.putString("news_source", "0")
            gotoActivity(ArticleDetailActivity().javaClass, false, bundle)
        }

        view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each dy is added to the total and nothing here resets it. For example, with
                    // the toolbar bottom at 150, scrolls of 100 and then 80 give 180, which
                    // switches to the white toolbar.
                    mDistanceY += dy
                    val toolbarBottom = view!!.findViewById<Toolbar>(R.id.toolbar).bottom
                    // At or above the toolbar's bottom, the toolbar is translucent with white
                    // icons and text; past it, the toolbar is white with dark icons and grey text.
                    if (mDistanceY <= toolbarBottom) {
                        view!!.findViewById<ImageView>(R.id.tv_header_title)
                            .setImageResource(R.mipmap.home_message)
                        view!!.findViewById<ImageView>(R.id.home_search_img)
                            .setImageResource(R.mipmap.home_search_white)
                        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                            resources.getColor(
                                R.color.color_translucent
                            )
                        )
                        view!!.findViewById<RelativeLayout>(R.id.iv_search)
                            .setBackgroundResource(R.drawable.home_search_bg)
                        view!!.findViewById<TextView>(R.id.home_search_text)
                            .setTextColor(resources.getColor(R.color.color_white))
                    } else {

                        view!!.findViewById<RelativeLayout>(R.id.iv_search)
                            .setBackgroundResource(R.drawable.home_search_bg2)
                        view!!.findViewById<ImageView>(R.id.tv_header_title)
                            .setImageResource(R.mipmap.home_message_blue)
                        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                            resources.getColor(
                                R.color.white
                            )
                        )
                        view!!.findViewById<ImageView>(R.id.home_search_img)
                            .setImageResource(R.mipmap.home_search_black)
                        view!!.findViewById<TextView>(R.id.home_search_text)
                            .setTextColor(resources.getColor(R.color.home_qqhui))
                    }
                }
            })
        initEvent()
        // A stored non-empty user_id shows the red dot at start; later SystemMessageDotEvents and
        // the message tap change it.
        if (!TextUtils.isEmpty(SharedData.getInstance().getString("user_id"))) {
            view!!.findViewById<SuperButton>(R.id.home_page_red).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<SuperButton>(R.id.home_page_red).setVisibility(View.GONE)
        }
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    private fun initEvent() {
        view!!.findViewById<RelativeLayout>(R.id.iv_search).setOnClickListener(this)
        // The footer button is wired here even before the footer is attached to the list.
        moreView.findViewById<TextView>(R.id.more_tv).setOnClickListener(this)
        reportView.findViewById<TextView>(R.id.report_more_tv).setOnClickListener(this)

        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        view!!.findViewById<ImageView>(R.id.tv_header_title).setOnClickListener(this)
        projectView.findViewById<TextView>(R.id.project_more_tv).setOnClickListener(this)
        reportAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClick {
            override fun onItemClick(view1: View?, position: Int) {
                val bundle = Bundle()
                // Reads the report list by the clicked position, and setHomePageInfo fills
                // reportAdapter from that same list.
                bundle.putString("report_id", mReportData[position].id.toString())
                bundle.putInt("news_letter_position", 0)
                gotoActivity(ReportDetailActivity().javaClass, false, bundle)
            }
        })

        projectAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClick {
            override fun onItemClick(view1: View?, position: Int) {
                val bundle = Bundle()
                mProjectData[position].id
                bundle.putString("project_id", mProjectData[position].id.toString())
                bundle.putInt("news_letter_position", 0)
                gotoActivity(ProjectSecondActivity().javaClass, false, bundle)
            }
        })

        shufflingView.findViewById<Banner>(R.id.banner)
            .setOnBannerListener(object : OnBannerListener {

                /**
                 * banner的点击监听
                 *
                 * @param position 当前点击的position
                 */
                override fun OnBannerClick(position: Int) {
                    val bundle = Bundle()
                    bundle.putString("webUrl", mShufflingWebData[position].toUrl)
                    bundle.putString("webTitle", mShufflingWebData[position].title)
                    gotoActivity(WebActivity().javaClass, false, bundle)
                }

            })
    }

    override fun onClick(v: View?) {
        val bundle = Bundle()
        when (v?.id) {
            R.id.more_tv -> {
                // Appends the rest held in mData. With five news items, newsList grows from 2 to 5
                // rows. The button is then disabled, so the append can't repeat until onRefresh
                // enables it again.
                newsList.addAll(mData)
                mHomeAdapter.replaceData(newsList)
                mHomeAdapter.notifyDataSetChanged()
                moreView.findViewById<TextView>(R.id.more_tv).text = "加载完成"
                moreView.findViewById<TextView>(R.id.more_tv).isEnabled =false
            }

            R.id.report_more_tv -> {
                bundle.putInt("news_letter_position", 2)
                gotoActivity(InformationlibraryActivity().javaClass, false, bundle)
            }
            R.id.iv_search -> {
                startActivity(Intent(activity, SearchActivity::class.java))
            }
            R.id.tv_header_title -> {
                // A logged-in tap opens the messages and hides the red dot; otherwise it goes to
                // login.
                if (SharedData.getInstance().isLogin()) {
                    gotoActivity(MessageActivity().javaClass)
                    view!!.findViewById<SuperButton>(R.id.home_page_red).setVisibility(View.GONE)
                } else {
                    gotoActivity(LoginActivity().javaClass)
                }
            }

            // Needs the host activity to be a MainActivity, or the cast throws.
            R.id.project_more_tv -> {
                (activity as MainActivity).gotoProjectFragment()
            }
        }
    }

    /**
     * Empty, so the more-info result has no effect on this screen.
     */
    override fun setHomePageMoreInfo(response: String) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // newsList keeps the rows shown until setHomePageInfo starts it again from the first two
        // items, so a row tapped meanwhile still finds its news.
        moreView.findViewById<TextView>(R.id.more_tv).isEnabled = true
        // Removing the footer before the new request keeps setHomePageInfo from adding a second
        // copy.
        mHomeAdapter.removeFooterView(moreView)
        moreView.findViewById<TextView>(R.id.more_tv).text = "查看更多"
        mHomeAdapter.notifyDataSetChanged()
        reportAdapter.notifyDataSetChanged()
        projectAdapter.notifyDataSetChanged()
        (mPresenter as HomePresenter).requestHomePageList()
        // The refresh indicator finishes right after the request call here, not when
        // setHomePageInfo runs.
        refreshLayout.finishRefresh()
        refreshLayout.setNoMoreData(false)
    }

    /**
     * 根据事件显示或隐藏消息红点
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SystemMessageDotEvent) {
        // Shows or hides the dot straight from the event flag; it uses view!!, so it assumes the
        // fragment's view still exists when the event arrives.
        if (event.isVisible) {
            view!!.findViewById<SuperButton>(R.id.home_page_red).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<SuperButton>(R.id.home_page_red).setVisibility(View.GONE)
        }
    }

    /**
     * 根据事件开始或停止快讯滚动
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvents(event: HomeClickEvent) {
        // Both marquees start or stop together so each flash text keeps its time beside it.
        if (event.isVisible) {
            shufflingView.findViewById<MarqueeView>(R.id.home_marqueeView).startFlipping()
            shufflingView.findViewById<MarqueeView>(R.id.time_tv).startFlipping()
        } else {
            shufflingView.findViewById<MarqueeView>(R.id.home_marqueeView).stopFlipping()
            shufflingView.findViewById<MarqueeView>(R.id.time_tv).stopFlipping()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters what initView registered, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun setHomePageInfo(response: String) {
        // The lists are cleared before parsing, so if the code isn't 200 they stay empty while the
        // adapters keep their old rows.
        mProjectData.clear()
        mReportData.clear()
        mData.clear()
        mShufflingData.clear()
        mShufflingWebData.clear()
        info.clear()
        infoTime.clear()
        val jsonType = object : TypeToken<BaseResult<HomeResult>>() {}.type
        val hoemResult: BaseResult<HomeResult> = mGson.fromJson(response, jsonType)
        // Only code 200 updates the screen; any other code leaves the views as they were.
        if (hoemResult.code == 200) {
            val androidProject = hoemResult.data.androidProject
            val imageBeans = hoemResult.data.image
            val newBeans = hoemResult.data.new
            val newFlash = hoemResult.data.newFlash
            val newReport = hoemResult.data.newReport
            for (i in imageBeans.indices) {
                mShufflingData.add(imageBeans[i].url)
            }
            for (i in newFlash.indices) {
                info.add(newFlash[i].context)
            }
            for (i in newFlash.indices) {
                infoTime.add(newFlash[i].createDt)
            }
            shufflingView.findViewById<MarqueeView>(R.id.home_marqueeView).startWithList(info)
            shufflingView.findViewById<MarqueeView>(R.id.time_tv).startWithList(infoTime)
            // These casts assume Gson built each list as an ArrayList; the fields now hold the
            // parsed lists themselves.
            mShufflingWebData = imageBeans as ArrayList<HomeResult.ImageBean>
            mProjectData = androidProject as ArrayList<HomeResult.AndroidProjectBean>
            mReportData = newReport as ArrayList<HomeResult.NewReportBean>
            mData = newBeans as ArrayList<HomeResult.NewBean>
            // 先展示前两条新闻，其余的点击“查看更多”后加载
            newsList.clear()
            // Takes up to two rows for display and removes them from mData. With five items,
            // newsList gets items 0 and 1 and mData keeps 2 to 4; with one item, newsList gets it
            // and mData ends empty.
            if (mData.isNotEmpty()) {
                newsList.add(mData[0])
                if (mData.size > 1) newsList.add(mData[1])
                mData.removeAt(0)
                if (mData.isNotEmpty()) mData.removeAt(0)
            }
            mHomeAdapter.replaceData(newsList)
            // Cleared before adding, so a repeated response doesn't double the report and project
            // rows.
            reportAdapter.clearData()
            projectAdapter.clearData()
            reportAdapter.addData(mReportData)
            projectAdapter.addData(mProjectData)
            // The banner restarts with the freshly parsed URLs on each successful response.
            shufflingView.findViewById<Banner>(R.id.banner).setImages(mShufflingData)
                .setImageLoader(
                    GlideImageLoader()
                ).start()
            // newsList holds at most two rows at this point, so the footer is added on each
            // successful parse.
            if (newsList.size < 3) {
                mHomeAdapter.addFooterView(moreView)
            }
        }
    }
}
