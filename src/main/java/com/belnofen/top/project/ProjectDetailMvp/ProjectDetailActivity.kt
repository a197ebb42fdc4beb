/*
 * Shows one project's detail screen: its header, today's price figures, a price line chart and a
 * four-tab pager of pages built from web URLs. initView reads "project_id" from the intent and
 * asks ProjectDetailPresenter for details and today's figures; the presenter answers through
 * setProjectInfo, setProjectToday and setKLine with raw JSON that Gson parses here. Once the
 * details arrive, the pager is rebuilt with the real URLs and a 5-minute chart request starts, and
 * the interval buttons later repeat that request with other intervals. Follow, share and comment
 * actions each send a user who is not logged in to LoginActivity first, and comments typed in
 * CommentDialog are forwarded to the review tab's fragment.
 */
package com.belnofen.top.project.ProjectDetailMvp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.KLineResult
import com.belnofen.top.entity.ProjectDetailResult
import com.belnofen.top.entity.ProjectTodayResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.market.chart.MyAxisValueFormatter
import com.belnofen.top.market.chart.MyMarkerView
import com.belnofen.top.market.chart.TimeValueFormatter
import com.belnofen.top.project.KLineActivity
import com.belnofen.top.project.ProjectReviewMvp.ProjectReviewFragment
import com.belnofen.top.util.APIUtil
import com.belnofen.top.util.GlideUtil
import com.belnofen.top.util.SharedData
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.UMShareTools
import com.belnofen.top.view.dialog.CommentDialog
import com.belnofen.top.view.dialog.DialogFragmentDataCallback
import com.belnofen.top.view.headview.ColorTransitionPagerTitleView
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.LinePagerIndicator
import com.belnofen.top.view.headview.MagicIndicator
import com.belnofen.top.view.headview.ViewPagerHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.functions.Consumer

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.project_detail_layout.*

class ProjectDetailActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener, OnChartGestureListener,
        OnChartValueSelectedListener, ProjectDetailContract.View, DialogFragmentDataCallback, UMShareListener {

    // Every "mPresenter as ProjectDetailPresenter" cast in this class relies on this returning a
    // ProjectDetailPresenter.
    override fun createPresenter(): BasePresenter<*> = createProjectDetailPresenter()

    private lateinit var mFragmentPagerAdapter: ModelPagerAdapter
    private var adapter: ModelPagerAdapter? = null
    // Time labels taken from column 0 of each chart row and handed to TimeValueFormatter for the x
    // axis; setKLine clears and refills it on every response.
    private var timeList = ArrayList<String>()
    private var mformat = DecimalFormat("###,###,###,##0")
    private var mGson = Gson()
    // These four page URLs stay empty until setProjectInfo fills them, so a pager built before
    // then passes empty "webUrl" arguments to its fragments.
    private var analysisUrl = ""
    private var profileUrl = ""
    private var evaluationUrl = ""
    private var informationUrl = ""
    // Read from the intent in initView and sent with every presenter request and with the
    // share-task report.
    private var projectId = ""
    // Starts as "0", is overwritten from isFollow in setProjectInfo, and is flipped locally on
    // each tap of the follow icon.
    private var projectFollow = "0" //0 表示未关注，1 表示关注
    private var projectTitle = ""
    private var projectWebUrl = ""
    private var projectImageUrl = ""
    private var projectDescribe = ""
    // Passed unchanged as the third argument of every requestCollect call.
    private var state = "project"
    // Set from pname in setProjectInfo; it is the symbol sent with every chart request.
    private var shortName = ""
    // Draft comment text kept by the DialogFragmentDataCallback methods getCommentText and
    // setCommentText.
    private var commentStr = ""
    // Created once, so sendCommentText always reaches the same instance that getFragments puts at
    // tab index 1, even after the pager is rebuilt.
    private var projectReviewFragment = ProjectReviewFragment()
    // Set from detailsUrl and given to UMShareTools as the link to share.
    private var shareUrl = ""
    // Built at field initialisation with this activity, and reused for both permission requests in
    // SharePermission.
    private var rxPermissions: RxPermissions = RxPermissions(this)
    // Chart page URL from the kline field, or "" when the server sends null; big_img passes it to
    // KLineActivity.
    private var webK = ""

    // Keeps the indicator's selected title in step when a title is clicked; attachMagicIndicator
    // links it to the indicator view.
    private val mFragmentContainerHelper = FragmentContainerHelper()

    // Tab titles, whose order must match the fragment order in getFragments: index 1 is the review
    // tab, the only one that shows project_detail_rl.
    private val mCHANNELS = arrayOf("简况", "评测", "分析", "资讯")

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    // Only the second tab (index 1) shows project_detail_rl; the title click listener in
    // initMagicIndicator applies the same rule.
    override fun onPageSelected(position: Int) {
        if (position == 1) {
            project_detail_rl.visibility = View.VISIBLE
        } else {
            project_detail_rl.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.project_detail_layout
    }

    fun getMCHANNELS(): Array<String> {
        return mCHANNELS
    }

    // The 5-minute button is preselected because setProjectInfo always starts with a "5m" request.
    // The pager built here has empty URLs and is rebuilt once the details arrive.
    override fun initView() {
        toolbar_title.text = "项目详情"
        toolbar_right_img_left.setImageResource(R.mipmap.project_detail_start_big)
        toolbar_right_img.setImageResource(R.mipmap.project_share)
        five_minutes_tv.isSelected = true
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, project_toolbar)
        initMagicIndicator()
        toolbar_left_click.setOnClickListener(this)
        toolbar_right_img.setOnClickListener(this)
        toolbar_right_img_left.setOnClickListener(this)
        five_minutes_tv.setOnClickListener(this)
        half_hour_tv.setOnClickListener(this)
        hour_tv.setOnClickListener(this)
        day_tv.setOnClickListener(this)
        big_img.setOnClickListener(this)
        comment_bg_tv.setOnClickListener(this)
        //请求数据
        projectId = (intent.getStringExtra("project_id"))
        (mPresenter as ProjectDetailPresenter).requestProjectList(projectId)
        (mPresenter as ProjectDetailPresenter).requestProjectToday(projectId)
    }

    // A login check that fails sends the user to LoginActivity and returns from onClick, so that
    // action is skipped entirely.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_left_click -> {
                this.finish()
            }
            // The four interval buttons share one pattern: setBtnBg clears all selections, one
            // button is selected, and 100 points are requested for shortName, e.g. day_tv sends
            // "1d".
            R.id.five_minutes_tv -> {
                setBtnBg()
                five_minutes_tv.isSelected = true
                (mPresenter as ProjectDetailPresenter).getKLineData(shortName, "5m", "100")
            }
            R.id.half_hour_tv -> {
                setBtnBg()
                half_hour_tv.isSelected = true
                (mPresenter as ProjectDetailPresenter).getKLineData(shortName, "30m", "100")
            }
            R.id.hour_tv -> {
                setBtnBg()
                hour_tv.isSelected = true
                (mPresenter as ProjectDetailPresenter).getKLineData(shortName, "1h", "100")
            }
            R.id.day_tv -> {
                setBtnBg()
                day_tv.isSelected = true
                (mPresenter as ProjectDetailPresenter).getKLineData(shortName, "1d", "100")
            }
            // Opens a public comment dialog; the text typed there comes back through
            // sendCommentText.
            R.id.comment_bg_tv -> {
                SharedData.getInstance().apply {
                    if (!isLogin()) {
                        this@ProjectDetailActivity.gotoActivity(LoginActivity().javaClass)
                        return
                    }
                }
                val commentConfig = CommentConfig()
                commentConfig.commentType = CommentConfig.Type.PUBLIC
                this@ProjectDetailActivity.showEditTextBody(commentConfig)
            }
            // Flips the follow state and icon locally at once, without waiting for the server.
            // E.g. from "0" it becomes "1", sends requestCollect(projectId, "1", "project") and
            // shows the red collection icon. getCollect ignores the reply, so the icon is not
            // changed back.
            R.id.toolbar_right_img_left -> {
                SharedData.getInstance().apply {
                    if (!isLogin()) {
                        this@ProjectDetailActivity.gotoActivity(LoginActivity().javaClass)
                        return
                    }
                }
                if (projectFollow == "0") {
                    projectFollow = "1"
                    (mPresenter as ProjectDetailPresenter).requestCollect(projectId, "1", state)
                    toolbar_right_img_left.setImageResource(R.mipmap.market_red_collection)
                } else {
                    projectFollow = "0"
                    (mPresenter as ProjectDetailPresenter).requestCollect(projectId, "0", state)
                    toolbar_right_img_left.setImageResource(R.mipmap.project_detail_start_big)
                }
            }
            // Sharing also needs a login; SharePermission then handles runtime permissions before
            // opening the share panel.
            R.id.toolbar_right_img -> {
                SharedData.getInstance().apply {
                    if (!isLogin()) {
                        this@ProjectDetailActivity.gotoActivity(LoginActivity().javaClass)
                        return
                    }
                }
                SharePermission()
            }
            // Opens the full chart page with webK, which is "" until setProjectInfo has run.
            R.id.big_img -> {
                val bundle = Bundle()
                bundle.putString("webUrl", webK)
                bundle.putString("webTitle", "k线图")
                gotoActivity(KLineActivity().javaClass, false, bundle)
            }
        }
    }

    // Clears all four interval buttons so the caller can select exactly one.
    private fun setBtnBg() {
        five_minutes_tv.isSelected = false
        half_hour_tv.isSelected = false
        day_tv.isSelected = false
        hour_tv.isSelected = false
    }

    // On API 23 and above, six permissions are asked for together; RxPermissions emits true only
    // when all are granted. A denial triggers one more request before giving up.
    private fun SharePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.GET_ACCOUNTS)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean) {
                            if (granted) {
                                UMShareTools.openShare(this@ProjectDetailActivity, projectTitle, this@ProjectDetailActivity, shareUrl, projectImageUrl, projectDescribe)
                            } else {
                                // The second and last attempt: if it is granted the share panel
                                // opens, otherwise a toast explains that sharing needs the
                                // permissions.
                                rxPermissions
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.CALL_PHONE,
                                                Manifest.permission.READ_PHONE_STATE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.GET_ACCOUNTS)
                                        .subscribe(object : Consumer<Boolean> {
                                            override fun accept(granted: Boolean) {
                                                if (granted) {
                                                    UMShareTools.openShare(this@ProjectDetailActivity, projectTitle, this@ProjectDetailActivity, shareUrl, projectImageUrl, projectDescribe)
                                                } else {
                                                    // Sharing is dropped here and only runs again when
                                                    // the user taps the share icon again.
                                                    ToastUtil.showLong(this@ProjectDetailActivity, "分享必须权限")
                                                }
                                            }
                                        })
                            }
                        }
                    })
        } else {
            // Below API 23, permissions are granted at install time, so the share panel opens
            // directly.
            UMShareTools.openShare(this, projectTitle, this, shareUrl, projectImageUrl, projectDescribe)
        }
    }

    /**
     * 弹出评论对话框
     */
    fun showEditTextBody(commentConfig: CommentConfig?) {
        // The dialog talks back through the DialogFragmentDataCallback methods this activity
        // implements: getCommentText, setCommentText and sendCommentText.
        val commentDialog = CommentDialog(commentConfig)
        commentDialog.show(fragmentManager, "CommentDialog")
    }

    // Called from initView and again from setProjectInfo. Each call builds a new navigator and a
    // new pager adapter whose fragments carry the URLs known at that moment.
    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.project_detail_magic)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // Always 4 here, one title view per entry in mCHANNELS.
                return if (getMCHANNELS() == null) 0 else getMCHANNELS().size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = getMCHANNELS()[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = Color.BLACK
                simplePagerTitleView.selectedColor = context.resources.getColor(R.color.main_blue_btn_start)
                // A title click moves the indicator and the pager to that index and applies the
                // same index-1 visibility rule as onPageSelected.
                simplePagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    val project_detail_viewPager = findViewById<ViewPager>(R.id.project_detail_viewPager)
                    project_detail_viewPager.currentItem = index
                    if (index == 1) {
                        project_detail_rl.visibility = View.VISIBLE
                    } else {
                        project_detail_rl.visibility = View.GONE
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Indicator line width is a fixed 30dp, converted to pixels for this screen.
                indicator.lineWidth = APIUtil.dp2px(context, 30f).toFloat()
                indicator.setColors(context.resources.getColor(R.color.main_blue_btn_start))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator

        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        // 设置分隔线
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Dividers are drawn only between titles, inset by 20dp.
        titleContainer.dividerPadding = APIUtil.dp2px(this, 20f)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)

        mFragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.project_detail_magic))

        // Binding makes pager swipes move the indicator; the adapter and page listener set below
        // complete the link.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.project_detail_magic), findViewById<ViewPager>(R.id.project_detail_viewPager))
        var model: PagerModelManager = PagerModelManager()
        model.addCommonFragment(getFragments())
        mFragmentPagerAdapter = ModelPagerAdapter(supportFragmentManager, model)
        project_detail_viewPager.setAdapter(mFragmentPagerAdapter)
        project_detail_viewPager.addOnPageChangeListener(this)
    }

    // Fragment order must match mCHANNELS: profile, review, analysis, information. Each gets its
    // URL as "webUrl", and the review fragment also gets "project_id". The review fragment is the
    // shared instance, so only its arguments are replaced on a rebuild.
    private fun getFragments(): List<Fragment> {
        val mFragment = ArrayList<Fragment>()
        val profileArgs = Bundle()
        val profileFragment = ProjectProfileFragment()
        profileArgs.putString("webUrl", profileUrl)
        profileFragment.arguments = profileArgs


        val reviewArgs = Bundle()
        reviewArgs.putString("webUrl", evaluationUrl)
        reviewArgs.putString("project_id", projectId)
        projectReviewFragment.arguments = reviewArgs
        val analysisFragment = ProjectWebFragment()
        val analysisArgs = Bundle()
        analysisArgs.putString("webUrl", analysisUrl)
        analysisFragment.arguments = analysisArgs
        val informationFragment = ProjectWebFragment()
        val informationArgs = Bundle()
        informationArgs.putString("webUrl", informationUrl)
        informationFragment.arguments = informationArgs

        mFragment.add(profileFragment)
        mFragment.add(projectReviewFragment)
        mFragment.add(analysisFragment)
        mFragment.add(informationFragment)
        return mFragment
    }

    override fun onStart(p0: SHARE_MEDIA?) {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    protected fun createProjectDetailPresenter(): ProjectDetailPresenter = ProjectDetailPresenter()

    //加载项目详情信息
    override fun setProjectInfo(response: String) {
        // The TypeToken keeps the generic ProjectDetailResult type so Gson can fill result.data
        // correctly.
        val result = mGson.fromJson<BaseResult<ProjectDetailResult>>(response, object : TypeToken<BaseResult<ProjectDetailResult>>() {

        }.type)
        val projectData = result.data
        // The screen is filled only when analysisUrl is non-null; otherwise nothing changes and no
        // chart request is made.
        if (projectData.analysisUrl != null) {
            GlideUtil.loadImage(this, projectData.imagePath, project_detail_img, false)
            project_detail_title_tv.text = projectData.name
            project_detail_sign_type_tv.text = projectData.tags
            project_detail_dis_tv.text = projectData.description
            project_detail_hot_tv.text = "热度: " + projectData.hotScore.toString()
            project_detail_liulan_tv.text = "浏览量：" + projectData.views.toString()
            project_detail_start_tv.text = "关注：" + projectData.follow.toString()
            analysisUrl = projectData.analysisUrl
            profileUrl = projectData.profileUrl
            evaluationUrl = projectData.evaluationUrl
            informationUrl = projectData.informationUrl
            projectTitle = projectData.name
            projectDescribe = projectData.description
            projectWebUrl = projectData.toAddress
            projectImageUrl = projectData.imagePath
            analysisUrl = projectData.analysisUrl
            profileUrl = projectData.profileUrl
            evaluationUrl = projectData.evaluationUrl
            informationUrl = projectData.informationUrl
            shareUrl = projectData.detailsUrl
            webK = projectData.kline ?: ""
            // An isFollow of 0 shows the not-followed icon and any other value shows the red one;
            // projectFollow then copies it as "0" or "1".
            if (projectData.isFollow == 0) {
                toolbar_right_img_left.setImageResource(R.mipmap.project_detail_start_big)
            } else {
                toolbar_right_img_left.setImageResource(R.mipmap.market_red_collection)
            }
            projectFollow = projectData.isFollow.toString()
            // Rebuilds the pager now that the URLs are known, so the tab pages load real
            // addresses.
            initMagicIndicator()
            // shortName must be set before this request, since the interval buttons reuse it
            // later.
            shortName = projectData.pname
            (mPresenter as ProjectDetailPresenter).getKLineData(shortName, "5m", "100")
        }

    }

    //加载相关项目信息
    override fun setProjectMoreInfo(response: String) {

    }

    //加载项目今日信息
    override fun setProjectToday(response: String) {
        // Same TypeToken approach as setProjectInfo, here for today's figures.
        val result = mGson.fromJson<BaseResult<ProjectTodayResult>>(response, object : TypeToken<BaseResult<ProjectTodayResult>>() {
        }.type)
        val projectTodayData = result.data
        today_money_tv.text = projectTodayData.price.toString()
        // The sign is read from the text: "-2.5" contains "-" and gets the project_detail_red
        // background, while "2.5" gets market_green_text.
        if (projectTodayData.rate_percent.toString().contains("-")) {
            today_gains_sbtn.setShapeSolidColor(resources.getColor(R.color.project_detail_red)).setUseShape()
            today_gains_sbtn.setText(projectTodayData.rate_percent.toString())
        } else {
            today_gains_sbtn.setShapeSolidColor(resources.getColor(R.color.market_green_text)).setUseShape()
            today_gains_sbtn.setText(projectTodayData.rate_percent.toString())
        }
        project_detail_top_price.text = projectTodayData.highest.toString()
        project_detail_low_price.text = projectTodayData.lowest.toString()
        project_detail_exchange_ofhands.text = projectTodayData.rate.toString()
    }

    //加载K线图数据

    override fun setKLine(response: String) {
        // Parsed with the plain class because KLineResult is not generic. Only code 200 with
        // non-null data changes the chart.
        val result = mGson.fromJson(response, KLineResult::class.java)
        var entries = ArrayList<Entry>()
        timeList.clear()
        if (result.code == 200) {
            if (result.data != null) {
                // Each row becomes one point: x is the row index and y is column 3 as a float.
                // E.g. three rows give x = 0, 1, 2, and timeList gets their column-0 labels in the
                // same order.
                for (i in 0 until result.data.size) {
                    val row = result.data[i]
                    entries.add(Entry(i.toFloat(), row[3].toFloat()))
                    timeList.add(result.data[i][0])
                }
                // The chart and its interval buttons become visible only after a successful
                // response with data.
                line_chart.visibility = View.VISIBLE
                chart_time_linear.visibility = View.VISIBLE
                initLineChart(entries)
            }
        }
    }

    override fun getCollect(response: String) {

    }


    // Runs on every successful chart response, so all axis settings, the marker and the formatters
    // are applied again each time, and the data is replaced through setDataLine.
    private fun initLineChart(chartData: List<Entry>) {
        line_chart.setOnChartGestureListener(this)
        line_chart.setOnChartValueSelectedListener(this)
        //基础信息
        line_chart.setBackgroundColor(resources.getColor(R.color.color_white))
        line_chart.description.isEnabled = false
        //是否支持触控
        line_chart.setTouchEnabled(true)
        //是否支持拖拽
        line_chart.setDragEnabled(true)
        //是否支持缩放
        line_chart.setScaleEnabled(false)
        //使用X轴和Y轴来增加缩放，如果为false的话则X轴和Y轴将被单独考虑。true，X轴和Y轴会同时进行缩放
        line_chart.setPinchZoom(true)
        line_chart.setDrawGridBackground(false)
        // A friction coefficient below 1 lets a drag keep gliding a little after the finger lifts.
        line_chart.dragDecelerationFrictionCoef = 0.9f
        //如果点击的位置，距离Point大于score，那么将不会显示高亮
        line_chart.maxHighlightDistance = 300F
        val mv = MyMarkerView(this, R.layout.custom_marker_view)

        mv.setChartView(line_chart)
        line_chart.marker = mv
        val xAxis = line_chart.xAxis
        //x轴字体大小
        xAxis.textSize = 8f
        xAxis.textColor = resources.getColor(R.color.main_gray_color)
        xAxis.position = XAxis.XAxisPosition.BOTTOM  //x轴在哪里位置
        // Asks for about 4 x-axis labels whatever the number of points.
        xAxis.setLabelCount(4)
        xAxis.valueFormatter = TimeValueFormatter(timeList)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        val axisLeft = line_chart.axisLeft
        axisLeft.minWidth = 40f
        //这里设置左侧y轴需要几个值，目前是5个
        axisLeft.setLabelCount(5)
        axisLeft.textColor = resources.getColor(R.color.main_gray_type)
        axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        axisLeft.setDrawGridLines(true)
        axisLeft.textSize = 10f
        //Y轴 0刻度线颜色
        axisLeft.setZeroLineColor(resources.getColor(R.color.line2))

        axisLeft.gridColor = resources.getColor(R.color.home_qqhui)
        // The left axis is the only y axis shown; the right one is disabled below.
        axisLeft.valueFormatter = MyAxisValueFormatter()
        axisLeft.axisLineColor = Color.WHITE
        val axisRight = line_chart.axisRight
        axisRight.isEnabled = false
        // Data is set after the axes are set up, before the legend, animation and redraw.
        setDataLine(chartData)
        //隐藏图例
        val legend = line_chart.legend
        legend.isEnabled = false
        //启动动画
        line_chart.animateX(3000)
        //刷新
        line_chart.invalidate()


    }

    // On the first call it creates and styles a new data set. On later calls it swaps the values
    // into the existing set and notifies both the data and the chart, so the styling is kept.
    private fun setDataLine(charData: List<Entry>) {
        var set1: LineDataSet
        if (line_chart.data != null && line_chart.data.dataSetCount > 0) {
            // Index 0 is the only data set this chart ever holds.
            set1 = line_chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = charData
            line_chart.data.notifyDataChanged()
            line_chart.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(charData, "")
            val data = LineData(set1)
            set1.color = resources.getColor(R.color.main_blue_btn_start)
            set1.fillColor = resources.getColor(R.color.line2)
            set1.fillAlpha = 50
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.setHighlightEnabled(true)
            set1.setHighLightColor(resources.getColor(R.color.project_detail_red))
            set1.lineWidth = 1f
            set1.circleRadius = 3f
            set1.setDrawCircleHole(false)
            set1.valueTextSize = 9f
            set1.formLineWidth = 1f
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f
            // Point values are not drawn as text, so only the line, the fill and the tap marker
            // show numbers.
            data.setDrawValues(false)
            line_chart.setData(data)
        }

    }

    override fun onNothingSelected() {

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        // Any gesture other than a single tap clears the highlight, so the marker stays only after
        // a tap.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            line_chart.highlightValues(null)
        }
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {

    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {


    }

    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }


    override fun getCommentText(): String {
        // Never returns null; an empty draft gives "".
        return if (TextUtils.isEmpty(commentStr)) "" else commentStr
    }

    // A null draft is refused with NullPointerException rather than stored.
    override fun setCommentText(commentTextTemp: String?) {
        if (commentTextTemp == null) {
            throw NullPointerException()
        }
        commentStr = commentTextTemp
    }


    // Sending is forwarded to the review fragment. A null text is ignored, but a null config with
    // non-null text fails on the "!!".
    override fun sendCommentText(commentTextTemp: String?, commentConfig: CommentConfig?) {
        if (commentTextTemp != null) {
            projectReviewFragment.activitySendComment(commentTextTemp, commentConfig!!)
        }

    }

    // Forwarding the result to UMShareAPI is needed so the share SDK can finish and call this
    // activity's UMShareListener methods.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // A completed share is reported to the server with flag "0"; the presenter's answer comes back
    // in resultShareTask.
    override fun onResult(p0: SHARE_MEDIA?) {
        (mPresenter as ProjectDetailPresenter).requestShareTask(projectId, "0")
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        // The toast shows the Throwable's string form, or "null" when none is given.
        ToastUtil.showShort(this, "$p1")
    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    // Shows the success toast without reading the response body.
    override fun resultShareTask(response: String) {
        ToastUtil.showShort(this, "分享成功")
    }


}
