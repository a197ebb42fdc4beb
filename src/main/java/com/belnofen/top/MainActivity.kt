/*
 * Shows one of four tab fragments in main_container, picked from the bottom navigation bar. Each
 * fragment is created on first selection, cached by tab index and later hidden rather than
 * removed. The launch intent and any later intent pick the tab from the Constant.main_position
 * extra, default 0; selectTab drives the bar so its selection and the shown fragment agree.
 */
package com.belnofen.top

import android.content.Intent
import android.support.v4.app.Fragment
import com.belnofen.top.base.BaseNormalActivity
import com.belnofen.top.entity.HomeClickEvent
import com.belnofen.top.home.HomeMvp.HomeFragment
import com.belnofen.top.market.MarketFragment
import com.belnofen.top.mine.MineMvp.MineFragment
import com.belnofen.top.project.ProjectFragment
import com.belnofen.top.util.BottomNavigationViewHelper
import com.belnofen.top.util.Constant
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus

/**
 * 主页：底部导航切换 首页 / 项目 / 行情 / 我的
 */
class MainActivity : BaseNormalActivity() {

    private val mTabIds = intArrayOf(R.id.main_tab_home, R.id.main_tab_project, R.id.main_tab_market, R.id.main_tab_mine)
    private val mFragments = arrayOfNulls<Fragment>(mTabIds.size)
    /**
     * -1 means nothing is shown yet, so the first switch hides nothing.
     */
    private var mIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        BottomNavigationViewHelper.disableShiftMode(main_navigation)
        main_navigation.setOnNavigationItemSelectedListener { item ->
            switchFragment(mTabIds.indexOf(item.itemId))
            true
        }
    }

    override fun initData() {
        selectTab(intent.getIntExtra(Constant.main_position, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see these extras.
        setIntent(intent)
        selectTab(intent.getIntExtra(Constant.main_position, 0))
    }

    /** 切换到项目页 */
    fun gotoProjectFragment() {
        selectTab(1)
    }

    private fun selectTab(position: Int) {
        // An already selected item is switched directly; otherwise the selection listener calls
        // switchFragment.
        if (main_navigation.selectedItemId == mTabIds[position]) switchFragment(position)
        else main_navigation.selectedItemId = mTabIds[position]
    }

    private fun newFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> ProjectFragment()
        2 -> MarketFragment()
        else -> MineFragment()
    }

    private fun switchFragment(position: Int) {
        if (position == mIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        if (mIndex >= 0) mFragments[mIndex]?.let { transaction.hide(it) }
        val target = mFragments[position] ?: newFragment(position).also {
            mFragments[position] = it
            transaction.add(R.id.main_container, it)
        }
        transaction.show(target)
        transaction.commitAllowingStateLoss()
        // 首页显示时滚动快讯，离开首页时停止
        if (position == 0 || mIndex == 0) EventBus.getDefault().post(HomeClickEvent(position == 0))
        // Updated after the event check, which needs the previous tab: 0 to 2 posts false, 2 to 0
        // posts true, 1 to 2 posts nothing.
        mIndex = position
    }
}
