/*
 * Runs the search screen: it first shows a three-column grid of hot items fetched through
 * SearchPresenter, then on a search key press hides that grid and shows a three-tab pager of
 * result fragments built from the typed text. The presenter comes from createPresenter, initView
 * asks it for hot data, and it calls back setSearchPageHotInfo with raw JSON, which fills list and
 * the adapter. Tapping a hot item opens ProjectDetailActivity with that item's id, so list and the
 * adapter's data must keep the same order.
 */
package com.belnofen.top.home.SearchMvp

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.adapter.SearchAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.SearchBean
import com.belnofen.top.home.SearchResultMvp.SearchResultCurrencyMarketFragment
import com.belnofen.top.home.SearchResultMvp.SearchResultPresentationFragment
import com.belnofen.top.home.SearchResultMvp.SearchResultProjectFragment
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.view.SearchItemDecoration
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.ViewPagerHelper

import kotlinx.android.synthetic.main.search_layout.*

import java.util.ArrayList

class SearchActivity : BaseActivity(), SearchContract.View {
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    private val mAdapter by lazy {
        SearchAdapter()
    }
    /**
     * Assigned only in initMagicIndicator, so it stays uninitialised until the first non-blank
     * search.
     */
    private lateinit var adapter: ModelPagerAdapter
    /**
     * Three columns: seven hot items, for example, fill rows of 3, 3 and 1.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    /**
     * One helper for the activity's lifetime, attached again to the indicator on every search.
     */
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Tab titles; their count drives getCount, and their order must match the fragment order in
     * getFragments.
     */
    private val mDataList = mutableListOf("项目", "币种行情", "报告")
    /**
     * Hot items parsed from presenter responses; each response is appended rather than replacing
     * earlier items, and item clicks index into this list by adapter position.
     */
    var list: ArrayList<SearchBean.DataBean> = ArrayList()
    /**
     * Fields whose keyboard is hidden on cancel; search_et is the only one added.
     */
    private val inputFields = ArrayList<EditText>()
    override fun createPresenter() = newPresenter()

    override fun initView() {
        inputFields.add(search_et)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, search_toolbar)
        mRecyclerView_hot.layoutManager = mLayoutManager
        mLayoutManager.orientation = GridLayoutManager.VERTICAL
        mRecyclerView_hot.addItemDecoration(SearchItemDecoration(this))
        mRecyclerView_hot.adapter = mAdapter
        search_et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled: a keyword that is blank after trimming shows
                // a toast, otherwise the hot grid gives way to the result area and the pager is
                // rebuilt.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = search_et.text.toString().trim();
                    if (keyword.isEmpty()) {
                        ToastUtil.showShort(this@SearchActivity, "请输入你感兴趣的关键词");
                    } else {
                        search_rl.visibility = View.VISIBLE
                        search_layout_hot_words.visibility = View.GONE
                        initMagicIndicator();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                var bundle = Bundle()
                // position indexes list, the same list passed to replaceData, so the tapped row
                // and the id line up.
                bundle.putString("project_id", list[position].id.toString())
                gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
            }
        })
        (mPresenter as SearchPresenter).requestSearchPageHotInfo()

    }

    @OnClick(R.id.search_tv_cancel)
    fun ckick(v: View) {
        when (v.id) {
            R.id.search_tv_cancel -> {
                finish();
               CommonUtil.HideKeyboard(inputFields , this)
            }
        }
    }


    /**
     * Runs on every search, building a fresh navigator, pager adapter and fragment set, each
     * fragment receiving the text as it stands at this call.
     */
    private fun initMagicIndicator() {
        // A limit of 2 with three pages keeps all three fragments alive, since from page 0 both
        // other pages lie within two steps.
        view_pager.offscreenPageLimit = 2
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mDataList == null) 0 else mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.textSize = 15f;
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.main_blue_color)
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // Title taps update the helper and switch the pager; swipes are linked to
                        // the indicator through ViewPagerHelper.bind below.
                        mFragmentContainerHelper.handlePageSelected(index)
                        view_pager.currentItem = index
                    }
                })
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // With MODE_EXACTLY the line has a fixed 30dp length, whatever the title width.
                indicator.lineWidth = APIUtil.dip2px(context, 30.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main_blue_color))
                return indicator
            }
        }
        magic.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers appear only between titles, inset by 20dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dip2px(this, 20.0)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)

        mFragmentContainerHelper.attachMagicIndicator(magic)
        ViewPagerHelper.bind(magic, view_pager)
        val pagerModelManager = PagerModelManager()
        pagerModelManager.addCommonFragment(getFragments())
        adapter = ModelPagerAdapter(supportFragmentManager, pagerModelManager)
        view_pager.adapter = adapter
    }

    private fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        // One fragment per title in mDataList, in the same order.
        fragments.add(SearchResultProjectFragment.getInstance(getSerrchWhat()))
        fragments.add(SearchResultCurrencyMarketFragment.getInstance(getSerrchWhat()))
        fragments.add(SearchResultPresentationFragment.getInstance(getSerrchWhat()))
        return fragments
    }

    override fun getLayoutId(): Int {
        return R.layout.search_layout
    }

    protected fun newPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun setSearchPageHotInfo(response: String) {
        // Parsed with fastjson into SearchBean; a response whose data is null throws at the
        // non-null assertion below.
        val parseObject = JSON.parseObject(response, SearchBean().javaClass)
        val data = parseObject.data
        list.addAll(data!!)
        mAdapter.replaceData(list)
    }

    /**
     * Returns the field text as typed, without the trim used in the search-action check.
     */
    override fun getSerrchWhat(): String {
        return search_et.text.toString()
    }
}
