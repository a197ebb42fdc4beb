/*
 * Builds a project screen with a paged strip of banner items at the top and a four-tab pager of
 * project lists below. initView wires the toolbar, tabs, banner RecyclerView and paging helper,
 * then asks the presenter for banners, and the answer arrives in setBannerInfo. bannerList is
 * shared by the adapter, the item-click handler and the circle indicator's count. Pull to refresh
 * reloads the banners and passes the refresh on to the tab page now showing, and it is only
 * enabled while the app bar is fully expanded.
 */
package com.belnofen.top.project

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.adapter.TopProjectAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.TopProjectBean
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.market.MarketFragment
import com.belnofen.top.project.ProjectMvp.ProjectContract
import com.belnofen.top.project.ProjectMvp.ProjectPresenter
import com.belnofen.top.project.ProjectSecondMvp.ProjectSecondActivity
import com.belnofen.top.project.TypeProjectMvp.TypeProjectFourFragment
import com.belnofen.top.project.TypeProjectMvp.TypeProjectFragment
import com.belnofen.top.project.TypeProjectMvp.TypeProjectThreeFragment
import com.belnofen.top.project.TypeProjectMvp.TypeProjectTwoFragment
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.PagingScrollHelper
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.layoutmanager.HorizontalPageLayoutManager
import com.belnofen.top.view.headview.CircleNavigator
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.MagicIndicator
import com.belnofen.top.view.headview.ViewPagerHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_project2.*

class ProjectFragment : BaseFragment(),View.OnClickListener,
                        ProjectContract.View,PagingScrollHelper.onPageChangeListener,
                        OnRefreshListener{

    // The base class gets its presenter here; later code casts mPresenter back to ProjectPresenter
    // before asking for banners, so this must keep returning that type.
    override fun createPresenter(): BasePresenter<*> = newPresenter()


    protected fun newPresenter(): ProjectPresenter {
        return ProjectPresenter()

    }
    // Starts false and becomes true on the first refresh, never going back, so only a
    // setBannerInfo that comes before any refresh builds the circle indicator.
    private var isBannerFreshed = false
    private var mContentPagerAdapter: ModelPagerAdapter? = null
    // Drives the tab header project_magic, while mBannerContainerHelper drives the banner circles
    // in project_top_magic; the two are never swapped.
    private val mFragmentContainerHelper = FragmentContainerHelper()
    private val mBannerContainerHelper = FragmentContainerHelper()
    // Tab titles; index 0 to 3 picks both the title and the page, so this order must match
    // getFragments and the branches in onRefresh.
    val mCHANNELS = arrayOf("全部", "将开始", "进行中", "已结束")
    // Adapter position i is index i here, because setBannerInfo hands this same list to
    // replaceData and the click handler reads it by position.
    private var bannerList = ArrayList<TopProjectBean.DataBean>()
    private var isRunning = true
    // Snaps the banner RecyclerView one page at a time and reports each new page to onPageChange.
    private var scrollHelper = PagingScrollHelper()
    private val mAdapter: TopProjectAdapter by lazy {
        TopProjectAdapter()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun loadData() {

    }

    // Uses view!! and activity!!, so it needs the inflated layout and an attached activity. The
    // layout manager and adapter are set before scrollHelper takes the RecyclerView, and the
    // banner request comes last so the adapter and listeners exist before setBannerInfo can run.
    override fun initView() {
        view!!.findViewById<ImageView>(R.id.project_search_img).setOnClickListener(this)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, project_toolbar)
        initMagicIndicator()
        project_recycleview!!.layoutManager = mLayoutManager
        project_recycleview!!.adapter = mAdapter
        scrollHelper.setUpRecycleView(project_recycleview)
        scrollHelper.setOnPageChangeListener(this)
        initOnItemClick()
        // Refresh is on only in the EXPANDED state; collapsed and partly collapsed both turn it
        // off, so a pull while the app bar is scrolled away moves the content instead of
        // refreshing.
        appBarLayout.addOnOffsetChangedListener(object : MarketFragment.AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: MarketFragment.AppBarStateChangeListener.State) {
                when (state) {
                    State.EXPANDED //展开状态
                    -> {
                        mRefreshLayout.setEnableScrollContentWhenRefreshed(true)
                        mRefreshLayout.setEnableRefresh(true)
                    }
                    State.COLLAPSED //折叠状态
                    -> {
                        mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
                        mRefreshLayout.setEnableRefresh(false)
                    }
                    else//其它（到中间位置的状态）
                    -> {
                        mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
                        mRefreshLayout.setEnableRefresh(false)
                    }
                }
            }
        })
        (mPresenter as ProjectPresenter).getbannerList()
    }

    // A tap sends the tapped banner's id, as a string under "project_id", to
    // ProjectSecondActivity. The refresh listener is also registered here, so onRefresh cannot
    // fire before initView has run.
    private fun initOnItemClick(){
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter:  BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                val bundle = Bundle()
                bundle.putString("project_id", bannerList.get(i).id.toString())
                gotoActivity(ProjectSecondActivity().javaClass,false,bundle)
            }
        })
        mRefreshLayout.setOnRefreshListener(this)
    }

    private val mLayoutManager:HorizontalPageLayoutManager by lazy{
        // The 3 here pairs with the division by 3 in initBannerIndicator, so change both together.
        HorizontalPageLayoutManager(1,3)
    }


    // Reads bannerList.size, so it must run after the list is filled; setBannerInfo calls it only
    // while isBannerFreshed is false.
    private fun initBannerIndicator(){
        var  navigator=  CircleNavigator(mContext)
        // One circle per page of three items, a partly filled last page included, so 9 items give
        // 3 circles and 7 items give 3.
        navigator.setCircleCount((bannerList.size + 2) / 3)
        navigator.setCircleColor(mContext.resources.getColor(R.color.main_blue_color))
        navigator.setDefaultCircleColor(mContext.resources.getColor(R.color.color_white))
        var magicIndicator =  view!!.findViewById<MagicIndicator>(R.id.project_top_magic)
        magicIndicator.navigator = navigator
        // Attaching the banner helper lets onPageChange move the selected circle as banner pages
        // change.
        mBannerContainerHelper.attachMagicIndicator(view!!.findViewById<MagicIndicator>(R.id.project_top_magic))
    }



    @SuppressLint("Recycle")
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        // With four pages and a limit of 3, every other page lies within three positions of the
        // current one, so all four stay alive once created.
        bottom_viewpager.offscreenPageLimit = 3
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mCHANNELS.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mCHANNELS[index]
                colorTransitionPagerTitleView.textSize = 15f
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor = context.resources.getColor(R.color.main_blue_btn_start)
                colorTransitionPagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    bottom_viewpager.setCurrentItem(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = APIUtil.dp2px(context, 30f).toFloat()
                indicator.setColors(context.resources.getColor(
                        R.color.main_blue_btn_start))
                return indicator
            }
        }
        project_magic.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        // Dividers go only between titles, so four tabs get three dividers, each inset by 20dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dp2px(this.context, 20f)
        titleContainer.dividerDrawable = this.resources.getDrawable(R.drawable.simple_splitter)
        mFragmentContainerHelper.attachMagicIndicator(view!!.findViewById<MagicIndicator>(R.id.project_magic))
        ViewPagerHelper.bind(project_magic, bottom_viewpager)
        val pagerModelManager = PagerModelManager()
        pagerModelManager.addCommonFragment(getFragments())
        // childFragmentManager makes the tab pages children of this fragment rather than of the
        // activity.
        mContentPagerAdapter = ModelPagerAdapter(childFragmentManager, pagerModelManager)
        bottom_viewpager!!.adapter = mContentPagerAdapter
    }


    // The order is fixed: index 0 has an empty filter for all items, then "coming", "now" and
    // "ending" at indexes 1 to 3, the same order as mCHANNELS and the casts in onRefresh.
    private  fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        val allFragment = TypeProjectFragment.getInstance("")
        val comingFragment = TypeProjectTwoFragment.getInstance("coming")
        val nowFragment = TypeProjectThreeFragment.getInstance("now")
        val endingFragment = TypeProjectFourFragment.getInstance("ending")
        fragments.add(allFragment)
        fragments.add(comingFragment)
        fragments.add(nowFragment)
        fragments.add(endingFragment)
        return fragments
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Set before the reload so the next setBannerInfo does not rebuild the circle indicator.
        // bannerList keeps the items shown until setBannerInfo replaces them, so a tap while the
        // reload is out still finds its item.
        isBannerFreshed = true
        (mPresenter as ProjectPresenter).getbannerList()
        // Each branch casts the page at the current index to the class getFragments put there, so
        // index 2 is treated as TypeProjectThreeFragment; an index outside 0 to 3 forwards
        // nothing.
        when(bottom_viewpager.getCurrentItem()){
            0-> {
                val fragment = if (mContentPagerAdapter != null) mContentPagerAdapter!!.getItem(bottom_viewpager.getCurrentItem()) else null
            (fragment as TypeProjectFragment).onRefresh(refreshLayout)
            }
            1->{
                val fragment = if (mContentPagerAdapter != null) mContentPagerAdapter!!.getItem(bottom_viewpager.getCurrentItem()) else null
                (fragment as TypeProjectTwoFragment).onRefresh(refreshLayout)
            }
            2->{
                val fragment = if (mContentPagerAdapter != null) mContentPagerAdapter!!.getItem(bottom_viewpager.getCurrentItem()) else null
                (fragment as TypeProjectThreeFragment).onRefresh(refreshLayout)
            }
            3->{
                val fragment = if (mContentPagerAdapter != null) mContentPagerAdapter!!.getItem(bottom_viewpager.getCurrentItem()) else null
                (fragment as TypeProjectFourFragment).onRefresh(refreshLayout)
            }
        }
    }

    // The paging helper calls this with the new banner page index. For example, with nine items
    // and three per page, scrolling to the last page passes 2 and the third circle is selected.
    override fun onPageChange(position: Int) {

        view!!.findViewById<MagicIndicator>(R.id.project_top_magic).onPageSelected(position)
        mBannerContainerHelper.handlePageSelected(position)
        mBannerContainerHelper.attachMagicIndicator(view!!.findViewById<MagicIndicator>(R.id.project_top_magic))
    }

    override fun setProjectInfo(response: String) {
    }

    override fun setProjectMoreInfo(response: String) {
    }

    override fun getLayoutId(): Int  = R.layout.fragment_project2




    // Only the search icon gets this listener in initView, so any other id matches no branch and
    // does nothing.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.project_search_img -> gotoActivity(SearchActivity().javaClass)
        }
    }

    // Each response replaces the whole list. The circle indicator is built on the first load
    // only; after any refresh it keeps the circle count from that first load.
    override fun setBannerInfo(response: String) {
        // The whole response is parsed into TopProjectBean, and its data list must be non-null,
        // since data!! is read only after bannerList has been cleared.
        var bean = JSON.parseObject(response, TopProjectBean().javaClass)
        var data = bean.data
         bannerList.clear()
         bannerList.addAll(data!!)
        if(!isBannerFreshed){
            initBannerIndicator()
        }
        // The adapter gets bannerList itself, which keeps positions in the click handler the same
        // as positions in the adapter.
        mAdapter.replaceData(bannerList)
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }



}
