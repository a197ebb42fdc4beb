/*
 * Builds a message center screen with three tabs, each backed by a fragment in a view pager.
 * initView sets up a tab strip whose titles and underline indicator come from an adapter over
 * mDataList. It then ties the strip to the pager and to mFragmentContainerHelper, and fills the
 * pager with the fragments from getFragments. Titles and pages share one index, so the order in
 * mDataList must match the order in getFragments.
 */
package com.belnofen.top.home.message

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseNormalActivity
import com.belnofen.top.home.message.ProjectReviewMvp.ProjectReviewFragment
import com.belnofen.top.home.message.SystemMessageMvp.SystemMessageFragment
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
import kotlinx.android.synthetic.main.message_layout.*

class MessageActivity : BaseNormalActivity() {


    override fun getLayoutId(): Int {
        return R.layout.message_layout
    }

    override fun initData() {
    }

    override fun initView() {
        initMagicIndicator()
    }

    // These are the tab titles; their count also sets the number of tabs and the pager's offscreen
    // limit.
    private val mDataList = mutableListOf<String>("系统通知", "我的评论", "项目点评")
    // This is assigned at the end of initMagicIndicator, after the tab strip is wired.
    private lateinit var adapter: ModelPagerAdapter
    private fun initMagicIndicator() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, message_toolbar)
        toolbar_left_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        toolbar_title.setText("消息中心")
        val mViewPager = findViewById<ViewPager>(R.id.message_view_pager)
        // With three tabs the limit is 3 − 1 = 2, so from any page the other two stay alive and no
        // tab's fragment is rebuilt while swiping.
        mViewPager.offscreenPageLimit = mDataList.size - 1
        val magicIndicator = findViewById<MagicIndicator>(R.id.message_magic)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = Color.BLACK
                simplePagerTitleView.selectedColor = resources.getColor(R.color.main_blue_color)
                // Tapping a title updates the helper's selection and moves the pager to the same
                // index.
                simplePagerTitleView.setOnClickListener { v ->
                    mFragmentContainerHelper.handlePageSelected(index)
                    val mViewPager = findViewById<ViewPager>(R.id.message_view_pager)
                    mViewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = APIUtil.dip2px(context, 30.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main_blue_color))
                return indicator
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        // SHOW_DIVIDER_MIDDLE draws the splitter only between titles, never before the first or
        // after the last.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dip2px(this, 20.0)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        // mFragmentContainerHelper is set up when the activity is constructed, so it is ready here
        // even though it is declared at the end of the class.
        mFragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.message_magic))
        ViewPagerHelper.bind(magicIndicator, mViewPager)

        val modelPagerManager = PagerModelManager()
        modelPagerManager.addCommonFragment(getFragments())
        // The adapter works through the activity's supportFragmentManager and serves the fragments
        // in the order they were added to the manager.
        adapter = ModelPagerAdapter(supportFragmentManager, modelPagerManager)
        mViewPager.adapter = adapter
    }

    // This order is the page order: system notices, my comments, then project review, matching the
    // titles in mDataList.
    private fun getFragments(): MutableList<Fragment> {
        val fs = ArrayList<Fragment>()
        fs.add(SystemMessageFragment())
        fs.add(MyCommentsFragment())
        fs.add(ProjectReviewFragment())
        return fs
    }

    // The title click handlers and attachMagicIndicator share this one helper.
    private val mFragmentContainerHelper = FragmentContainerHelper()
}
