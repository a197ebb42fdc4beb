/*
 * Shows the information library screen: a three-tab pager with a custom title indicator above it,
 * and an image banner filled from a network response. initView reads the start tab from the
 * launching intent, builds the indicator and pager, selects the start tab, and asks the presenter
 * for the banner. The presenter later calls setInformationlibraryPageInfo with the raw JSON. The
 * tab titles in mDataList and the fragments from getFragments must stay in the same order, since
 * both are indexed by tab position. Banner auto-play runs only between onStart and onStop.
 */
package com.belnofen.top.home.InformationlibraryMvp

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.InformationBannerResult
import com.belnofen.top.home.NewsletterMvp.NewsletterFragment
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.home.WebMvp.WebActivity
import com.belnofen.top.home.informationNewsMvp.InformationReportFragment
import com.belnofen.top.mine.MyCollectionMvp.InformationNewsFragment
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.GlideImageLoader
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.ViewPagerHelper
import kotlinx.android.synthetic.main.information_libray_layout.*

/**
 *
 * 描述：资讯页面
 */
class InformationlibraryActivity : BaseActivity(), View.OnClickListener,InformationlibraryContract.View {
    // Start tab index taken from the intent extra, defaulting to 0; it is passed unchecked to the
    // helper and the pager, so only 0, 1 or 2 match a tab.
    private var mPosition = 0
    private val mGson = Gson()
    override fun createPresenter(): BasePresenter<*> {
        return createInformationlibraryPresenter()
    }
    // Banner image URLs, kept in the same order as webData so that one banner index addresses both
    // lists.
    private val mShufflingData = ArrayList<String>()
    // Entries behind each banner image; the banner click listener reads toUrl and title at the
    // clicked index.
    private var webData = ArrayList<InformationBannerResult.DataBean>()
    // Tab titles (news, flash news, report); their order must match the fragments returned by
    // getFragments.
    private val mDataList: List<String> = mutableListOf("新闻", "快讯", "报告")
    // Keeps the indicator's selected tab in step when a page is chosen in code or by a title
    // click.
    private val mFragmentContainerHelper = FragmentContainerHelper()
    override fun initView() {
        mPosition = intent.getIntExtra("news_letter_position", 0)
        toolbar_title.text = "资讯库"
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        toolbar_right_img.setImageResource(R.mipmap.project_search_iv)
        toolbar_right_img.setOnClickListener(this)
        toolbar_left_click.setOnClickListener(this)
        initMagicIndicator()
        // The indicator and the pager are both moved to the same start tab. This runs after
        // initMagicIndicator, so the pager already has its adapter.
        mFragmentContainerHelper.handlePageSelected(mPosition)
        information_view_pager.currentItem = mPosition
        // The listener receives the clicked image's index, which is valid in webData only because
        // both lists are filled from the same data in one pass in setInformationlibraryPageInfo.
        information_banner.setOnBannerListener {
            val bundle = Bundle()
            bundle.putString("webUrl", webData[it].toUrl)
            bundle.putString("webTitle", webData[it].title)
            gotoActivity(WebActivity::class.java, false, bundle)
        }
          (mPresenter as InformationlibraryPresenter).requestInformationlibraryPageBanner("4")
    }

    protected fun createInformationlibraryPresenter():InformationlibraryPresenter{
        return InformationlibraryPresenter()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_left_click -> finish()
            R.id.toolbar_right_img -> startActivity(Intent(this@InformationlibraryActivity, SearchActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.information_libray_layout
    }

    // Assigned in initMagicIndicator; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: ModelPagerAdapter

    private fun initMagicIndicator() {
        // With three pages, a limit of two keeps every tab's fragment alive from any position, so
        // switching tabs does not recreate them.
        information_view_pager.offscreenPageLimit = 2
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.textSize = 15f
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.main_blue_color)
                // Clicking a title moves both the indicator helper and the pager, the same pair of
                // steps initView uses for the start tab.
                colorTransitionPagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    information_view_pager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // A fixed 30dp line width, converted to pixels for the current screen density.
                indicator.lineWidth = APIUtil.dip2px(context, 30.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main_blue_color))
                return indicator
            }
        }
        information_magic_indicator4.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        // Draws the splitter drawable only between titles, not before the first or after the last,
        // with 20dp divider padding.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dip2px(this, 20.0)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        // The helper updates the indicator for selections made in code, and the bind call links
        // the indicator to the pager's own page changes.
        mFragmentContainerHelper.attachMagicIndicator(information_magic_indicator4)
        ViewPagerHelper.bind(information_magic_indicator4, information_view_pager)
        val modelManager = PagerModelManager()
        // The adapter is built from the fragment list here, so the pager already has its pages
        // when initView selects the start tab.
        modelManager.addCommonFragment(getFragments())
        adapter = ModelPagerAdapter(supportFragmentManager, modelManager)
        information_view_pager!!.adapter =  adapter
    }




    private fun getFragments():List<Fragment> {
        val mList : MutableList<Fragment> = ArrayList()
        val infoFragment = InformationNewsFragment() //新闻
        val letterFragment = NewsletterFragment() //快讯
        val reportFragment = InformationReportFragment()
        mList.add(infoFragment)
        mList.add(letterFragment)
        mList.add(reportFragment)
        return mList
    }

    // Parses the banner JSON and appends each entry's url to the image list. It keeps the entries
    // for click handling, then starts the banner with the Glide-based loader. An empty data list
    // starts the banner with no images.
    override fun setInformationlibraryPageInfo(response: String) {
        val result = mGson.fromJson(response, InformationBannerResult::class.java)
        val data = result.data

        data.forEach {
            mShufflingData.add(it.url)
        }
        webData = data as ArrayList<InformationBannerResult.DataBean>
        information_banner.setImages(mShufflingData).setImageLoader(GlideImageLoader()).start()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onStart() {
        super.onStart()
        // Auto-play runs only while the screen is started and is stopped again in onStop.
        information_banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        information_banner.stopAutoPlay()
    }

}
