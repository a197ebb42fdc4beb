/*
 * Shows a collection screen with a two-tab title bar above a ViewPager of two fragments. initView
 * sets up the status bar and toolbar, builds a CommonNavigator whose titles come from mCHANNELS
 * and attaches it to a MagicIndicator. It then binds that indicator to the pager and finally
 * installs a ModelPagerAdapter fed by getFragments. Title index and fragment index must line up,
 * so mCHANNELS and getFragments have to list their entries in the same order. The left toolbar
 * button closes the screen.
 */
package com.belnofen.top.mine.MyCollectionMvp

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseNormalActivity
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.MagicIndicator
import com.belnofen.top.view.headview.ViewPagerHelper
import java.util.Arrays

class MyCollectionActivity : BaseNormalActivity(){

    /**
     * Tab titles. Their count sets how many titles the navigator draws; index 0 pairs with
     * ArticleFragment and index 1 with PresentationFragment.
     */
    val mCHANNELS = arrayOf("文章", "报告")
    private  lateinit var adapter: ModelPagerAdapter
    /**
     * Shared between the title click handler and the indicator it is attached to, so that clicking
     * a title can move the indicator's selection.
     */
    private val mFragmentContainerHelper = FragmentContainerHelper()


    override fun getLayoutId(): Int {
    return  R.layout.my_collection_layout
    }

    override fun initData() {

    }

    override fun initView() {

        StatusBarUtil.darkMode(this)

        StatusBarUtil.setPaddingSmart(this,findViewById<Toolbar>(R.id.project_toolbar))

        findViewById<TextView>(R.id.toolbar_title).text="我的收藏"

        val mDataList: List<String> = Arrays.asList(*mCHANNELS)

        val  pager = findViewById<ViewPager>(R.id.view_pager)
         // With only two pages, a limit of 2 means neither fragment is torn down when the user
         // switches tabs.
         pager.offscreenPageLimit = 2


       val  commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val  colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.textSize = 15f
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.main_blue_color)
                // A tap both tells the helper the new index and jumps the pager to that same
                // index.
                colorTransitionPagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    val  viewPager = findViewById<ViewPager>(R.id.view_pager)
                    viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val  indicator = LinePagerIndicator(context)
                // fixed line width mode
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // The underline width is given in pixels, converted from 30 dp.
                indicator.lineWidth = APIUtil.dip2px(context, 30.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main_blue_color))
                return indicator
            }
        }

        val  magicIndicator4 = findViewById<MagicIndicator>(R.id.magic_indicator4)
        magicIndicator4.navigator = commonNavigator

        // The dividers go on the navigator's title container, so they appear only between titles,
        // padded by 20 dp converted to pixels.
        val linearLayout = commonNavigator.titleContainer
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerPadding = APIUtil.dip2px(this, 20.0)
        linearLayout.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator4)



        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator4), findViewById<ViewPager>(R.id.view_pager))

        // The adapter gets its pages from a PagerModelManager loaded with the list that
        // getFragments returns.
        adapter = ModelPagerAdapter(supportFragmentManager, PagerModelManager().apply { addCommonFragment(getFragments()) })
        val  viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = adapter



    }
    /**
     * Creates fresh fragment instances on each call, in the order that matches mCHANNELS.
     */
    private fun getFragments(): List<Fragment> {

        var  fragmentList: MutableList<Fragment> = ArrayList()
        var  articleFragment = ArticleFragment()
        var  presentationFragment = PresentationFragment()


        fragmentList.add(articleFragment)
        fragmentList.add(presentationFragment)

        return fragmentList


    }

    /**
     * Only the left toolbar button is handled, and it finishes the activity.
     */
    @OnClick(R.id.toolbar_left)
    fun clici(v: View){
        when(v.id){
            R.id.toolbar_left->{
                finish()
            }

        }
    }
}
