/*
 * Builds the market screen: a toolbar, a horizontal list of top market rows with a trailing footer
 * card, a bar chart of rate buckets with an up/down progress bar, and a three-tab pager of child
 * fragments. initView asks the presenter for the rows and the histogram, and the presenter answers
 * through setMarketPageInfo and setMarketHistogram with raw JSON strings. Pull-to-refresh repeats
 * both requests and forwards the refresh to whichever tab is on screen. An app-bar offset listener
 * turns refreshing on only while the header is fully expanded.
 */
package com.belnofen.top.market

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.MarketTopAdapter
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.CurrencyMarketResult
import com.belnofen.top.entity.MarketHistogramResult
import com.belnofen.top.home.CurrencyMarketMvp.CurrencyMarketActivity
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.home.OptionalMvp.OptionalActivity
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.market.CoinCalendarMvp.CoinCalendarFragment
import com.belnofen.top.market.MarketHotMvp.MarketHotFragment
import com.belnofen.top.market.MarketMvp.MarketContract
import com.belnofen.top.market.MarketMvp.MartketPresenter
import com.belnofen.top.market.MoneyFlowsMvp.MoneyFlowsFragment
import com.belnofen.top.market.chart.MarketBarChartFormatter
import com.belnofen.top.market.chart.NumberBarChartFormatter
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.ViewPagerHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.fragment_market2.*

class MarketFragment : BaseFragment(), OnChartValueSelectedListener, MarketContract.View, OnRefreshListener {

    // Created in initMagicIndicator, so it stays null until initView has run; onRefresh reads it
    // to reach the child fragment of the current tab.
    private var mFragmentPagerAdapter: ModelPagerAdapter? = null
    // Inflated once in initView and reused on every response; setMarketPageInfo detaches and
    // re-attaches it each time.
    private var footView: View? = null
    // Filled by the pageFragments getter, which appends three new fragments on each read; only
    // initMagicIndicator reads it.
    private val mFragmentList = ArrayList<Fragment>()
    private val mGson = Gson()
    // Backs both the adapter and the item click handler, so a click at adapter position i resolves
    // to marketList[i].
    private var marketList = arrayListOf<CurrencyMarketResult.DataBeanX.DataBean>()
    private val mFragmentContainerHelper = FragmentContainerHelper()
    // The order of these titles must match the order of pageFragments, because onRefresh casts the
    // page at index 0, 1 and 2 to a specific fragment class.
    val mCHANNELS = arrayOf("资金流向", "市场热度", "新币日历")
    private val mAdapter by lazy { MarketTopAdapter() }
    private val topLinearLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
    var userId = ""
    var fragment: BaseFragment? = null;
    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market2
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    // The steps are ordered: footView must exist before initEvent attaches its click listener, and
    // initMagicIndicator must set the pager adapter before any refresh can call onRefresh.
    override fun initView() {
        //获取用户id
        userId = SharedData.getInstance().getString("user_id")

        toolbar_left_img.setImageResource(R.mipmap.market_group)
        toolbar_right_img.setImageResource(R.mipmap.project_search_iv)
        toolbar_line.visibility = View.GONE
        toolbar_title.text = "市场"

        toolbar_right_img.setOnClickListener { gotoActivity(SearchActivity().javaClass) }
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, project_toolbar)

        market_top_recycler.layoutManager = topLinearLayoutManager
        market_top_recycler.adapter = mAdapter
        footView = LayoutInflater.from(activity!!).inflate(R.layout.foot_market_top, market_top_recycler, false)
        // Fixes the footer card at 130 by 85 dp, converted to pixels for this device.
        val lp = LinearLayout.LayoutParams(APIUtil.dp2px(context, 130f), APIUtil.dp2px(context, 85f))
        footView?.layoutParams = lp
        initMagicIndicator()
        initEvent()

        (mPresenter as MartketPresenter).requestMarketTop("1", 1, 5)
        (mPresenter as MartketPresenter).requsetMarketHistogram()

        mRefreshLayout.setOnRefreshListener(this)

        // Refreshing is allowed only in the EXPANDED state. Collapsed and mid-scroll positions
        // both turn it off, so a pull gesture cannot start while the header is partly scrolled
        // away.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        //展开
                        mRefreshLayout.setEnableScrollContentWhenRefreshed(true)
                        mRefreshLayout.setEnableRefresh(true)

                    }

                    AppBarStateChangeListener.State.COLLAPSED -> {
                        //折叠
                        mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
                        mRefreshLayout.setEnableRefresh(false)

                    }
                    AppBarStateChangeListener.State.IDLE -> {
                        //中间

                        mRefreshLayout.setEnableScrollContentWhenRefreshed(false)
                        mRefreshLayout.setEnableRefresh(false)
                    }
                }
            }
        })
    }

    // Turns raw AppBarLayout offsets into three states. An offset of 0 is EXPANDED, an absolute
    // offset at or beyond totalScrollRange is COLLAPSED, and anything between is IDLE.
    // onStateChanged fires only when the state changes, not on every offset. Because the initial
    // state is IDLE, the first offset of 0 reports EXPANDED, but a first offset that lands
    // mid-scroll reports nothing.
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private var mCurrentState = State.IDLE

        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                mCurrentState = State.EXPANDED
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                mCurrentState = State.COLLAPSED
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE)
                }
                mCurrentState = State.IDLE
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
    }

    // Re-requests both data sets and then hands refreshLayout to the visible tab. The when
    // branches rely on the page order set in pageFragments; an index outside 0 to 2 forwards
    // nothing.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // marketList keeps the rows shown until setMarketPageInfo replaces them, so a tap while the
        // refresh is out still finds its row.
        (mPresenter as MartketPresenter).requestMarketTop("1", 1, 5)
        (mPresenter as MartketPresenter).requsetMarketHistogram()

        var fragment: Fragment? = null
        when (viewPager.currentItem) {
            0 -> {
                mFragmentPagerAdapter?.let {
                    fragment = it.getItem(viewPager.currentItem)
                }
                (fragment as MoneyFlowsFragment).onRefresh(refreshLayout)
            }
            1 -> {
                mFragmentPagerAdapter?.let {
                    fragment = it.getItem(viewPager.currentItem)
                }
                (fragment as MarketHotFragment).onRefresh(refreshLayout)
            }
            2 -> {
                mFragmentPagerAdapter?.let {
                    fragment = it.getItem(viewPager.currentItem)
                }
                (fragment as CoinCalendarFragment).onRefresh(refreshLayout)
            }
        }
    }


    // Removes the old footer first so it is not added a second time on refresh. The rows are then
    // rebuilt, and the footer is appended after the last row.
    override fun setMarketPageInfo(response: String) {
        if (mAdapter.footerLayout != null) {
            mAdapter.removeFooterView(footView)
        }
        val json = JSON.parseObject(response, CurrencyMarketResult().javaClass)
        // Each response is page 1, so it replaces the rows rather than adding to them.
        marketList.clear()
        if (json.data != null) {
            // When the outer data is present, the inner list is asserted non-null with !!. A null
            // outer data leaves marketList empty, so only the footer is shown.
            var data = json.data!!
            val dataBeans = data.data!!
            if (!dataBeans.isEmpty()) {
                marketList.addAll(dataBeans)
            }
        }
        // The footer index is the row count plus one; for example, 5 rows put the footer at index
        // 6.
        mAdapter.addFooterView(footView, marketList.size + 1, LinearLayout.HORIZONTAL)
        mAdapter.replaceData(marketList)
    }

    private fun initEvent() {
        footView?.setOnClickListener { gotoActivity(CurrencyMarketActivity().javaClass) }

        // The click position indexes marketList directly, and the row's id is passed on as a
        // string under the project_id key.
        mAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putString("project_id", marketList[i].id.toString() + "")
            gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
        }
    }


    override fun onNothingSelected() {}

    // Configures chart1 as a static display. Touch, pinch, Y drag and Y scaling are all off, both
    // Y axes and the legend are hidden, and only the bottom X axis shows labels.
    private fun initChart(mXChart: ArrayList<String>) {

        chart1.setOnChartValueSelectedListener(this)

        chart1.setDrawBarShadow(false)
        chart1.description.isEnabled = false

        //触摸图表
        chart1.setTouchEnabled(false)

        chart1.setMaxVisibleValueCount(60)

        chart1.setPinchZoom(false)

        chart1.setDrawGridBackground(false)


        val xAxis: XAxis

        chart1.setDrawBarShadow(false)
        chart1.setDrawGridBackground(false)

        xAxis = chart1.xAxis

        chart1.axisLeft.isEnabled = false

        chart1.axisRight.isEnabled = false

        //图例
        val legend = chart1.legend
        legend.isEnabled = false

        //chart1 向上或向下移动距离
        chart1.isDragYEnabled = false

        chart1.isScaleYEnabled = false



        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.setDrawGridLines(false)
        // Tilts the labels so that the 11 percentage labels fit side by side.
        xAxis.labelRotationAngle = -40f
        //底部图表个数设置
        xAxis.labelCount = 11
        xAxis.axisLineColor = resources.getColor(R.color.white)

        // The formatter receives the already reversed label list, so each x position gets the
        // label of the bar drawn there.
        xAxis.valueFormatter = MarketBarChartFormatter(mXChart)

        val leftAxis = chart1.axisLeft

        leftAxis.setDrawGridLines(false)


        val rightAxis = chart1.axisRight

        rightAxis.setDrawGridLines(false)


    }


    // On the first call this builds a new data set with colors. Later calls, such as a refresh,
    // only swap in the values, so the colors from the first call stay.
    fun setData(yVals: java.util.ArrayList<BarEntry>, colorList: ArrayList<Int>) {
        if (chart1.data != null &&
                chart1.data.dataSetCount > 0) {
            val set1 = chart1.data.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals
            chart1.data.notifyDataChanged()
            chart1.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(yVals, "")
            set1.setColors(colorList)
            set1.setDrawIcons(false)
            set1.setDrawValues(true)


            set1.valueFormatter = NumberBarChartFormatter()


            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // The bars sit at whole-number x positions, so a width of 0.5 fills half of each slot.
            data.setBarWidth(0.5f)
            chart1.data = data
            chart1.invalidate()
        }


    }

    // Bound through ButterKnife; both view ids route through this single handler.
    @OnClick(R.id.fg_market_tab_optional_tv, R.id.fg_project_list_search_fl)
    fun onClicked(v: View?) {
        when (v?.id) {

            // 自选点击事件
            R.id.fg_market_tab_optional_tv -> {  //判断用户是否登录

                // An empty userId means not logged in, and the user is sent to login instead.
                // It is read again here, so a login made after initView is seen.
                userId = SharedData.getInstance().getString("user_id")
                // The empty check also treats a missing value as logged out, so the user goes to
                // LoginActivity.
                if(!TextUtils.isEmpty(userId)) {
                    gotoActivity(OptionalActivity().javaClass)
                }else {
                    gotoActivity(LoginActivity().javaClass)

                }

            }
            //搜索点击事件
            R.id.fg_project_list_search_fl -> gotoActivity(SearchActivity().javaClass)
        }
    }


    /**
     * 初始化tabLayout
     */
    private fun initMagicIndicator() {

        // Builds the tab strip and the pager together, then binds them so that a tap or a swipe on
        // either one moves the other.
        val commonNavigator = CommonNavigator(context)

        // Adjust mode spreads the titles to share the full width.
        commonNavigator.setAdjustMode(true)


        // With three pages, a limit of 2 keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.offscreenPageLimit = 2
        // 适配器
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
                    // The helper is notified before the pager moves, so the indicator follows the
                    // tap.
                    mFragmentContainerHelper.handlePageSelected(index)
                    //切换fragment
                    viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = APIUtil.dp2px(context, 30f).toFloat()
                indicator.setColors(context.resources.getColor(R.color.main_blue_btn_start))
                return indicator
            }
        }
        market_magic.navigator = commonNavigator

        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dp2px(context, 20f)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        mFragmentContainerHelper.attachMagicIndicator(market_magic)
        ViewPagerHelper.bind(market_magic, viewPager)


        //Fragment管理类
        val manager = PagerModelManager()
        manager.addCommonFragment(pageFragments)
        mFragmentPagerAdapter = ModelPagerAdapter(childFragmentManager, manager)
        viewPager.adapter = mFragmentPagerAdapter
        viewPager.currentItem = 0

    }

    // Creates the three child fragments in tab order: money flows, market heat, and the coin
    // calendar.
    private val pageFragments: List<Fragment>
        get() {
            val moneyFlowsFragment = MoneyFlowsFragment()
            val marketHotFragment = MarketHotFragment()
            val coinCalendarFragment = CoinCalendarFragment()

            mFragmentList.add(moneyFlowsFragment)
            mFragmentList.add(marketHotFragment)
            mFragmentList.add(coinCalendarFragment)

            return mFragmentList
        }

    // createPresenter returns this instance; the casts of mPresenter to MartketPresenter elsewhere
    // depend on it.
    protected fun newPresenter(): MartketPresenter {
        return MartketPresenter()
    }

    // Parses with a Gson TypeToken so the generic MarketHistogramResult type is kept. Each rate
    // bucket becomes one bar with its count as the value and rate plus "%" as the label.
    override fun setMarketHistogram(response: String) {
        Log.e("marketFragment", response)

        val type = object : TypeToken<BaseResult<MarketHistogramResult>>() {}.type
        var result = mGson.fromJson<BaseResult<MarketHistogramResult>>(response, type)

        val yVals = java.util.ArrayList<BarEntry>()
        val colorList = java.util.ArrayList<Int>()
        val mXChart = java.util.ArrayList<String>()
        val mYChart = java.util.ArrayList<String>()
        if (result.data != null) {
            for (i in 0 until result.data.rates.size) {
                // Colors are picked by original index and are never reversed, while values and
                // labels are. With 11 buckets, the bar at x = 0 shows rates[10] in green. The
                // first six bars, x = 0 to 5, show buckets 10 down to 5 in green, and the rest are
                // red.
                if (i < 6) {
                    colorList.add(resources.getColor(R.color.market_green_text))
                } else {
                    colorList.add(resources.getColor(R.color.market_red_text))
                }

                mYChart.add(result.data.rates[i].num.toString() + "")
                mXChart.add(result.data.rates[i].rate.toString() + "%")
            }
            mYChart.reverse()
            for (i in 0 until result.data.rates.size) {
                // Counts are kept as strings and parsed back to Float so the reversed list can be
                // read in order.
                val value = mYChart[i].toFloat()
                yVals.add(BarEntry(i.toFloat(), value))
            }
            mXChart.reverse()
            initChart(mXChart)
            setData(yVals, colorList)
            val percentFormat = DecimalFormat("###,###,###,##0")
            // Skipped when there are no down counts, so the progress bar keeps its previous value.
            // Otherwise it is the rounded up share; for example, up 30 and down 10 gives 75, and
            // up 1 and down 2 gives 33.33, formatted to "33".
            if (result.data.down != 0) {
                chart_progress.progress = percentFormat.format(result.data.up.toFloat() / (result.data.up + result.data.down).toFloat() * 100).toInt()
            }

            down_tv.text = "下跌" + result.data.down
            up_tv.text = "上涨" + result.data.up
        }
    }

    // Reused across selections so each callback writes into one RectF instead of allocating a new
    // one.
    private val mOnValueSelectedRectF = RectF()
    // Only logs the bar bounds, the pixel position and the visible x range of the selected entry.
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null)
            return

        val bounds = mOnValueSelectedRectF
        chart1.getBarBounds(e as BarEntry?, bounds)
        val position = chart1.getPosition(e, YAxis.AxisDependency.LEFT)

        Log.e("bounds", bounds.toString())
        Log.e("position", position.toString())

        Log.e("x-index",
                "low: " + chart1.lowestVisibleX + ", high: " + chart1.highestVisibleX)

        // The position object comes from MPAndroidChart's pool and is returned here, so it must
        // not be used after this line.
        MPPointF.recycleInstance(position)
    }

}
