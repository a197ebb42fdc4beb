/*
 * Shows one project's detail screen: a header with image, name, tags and counters, then four tabs
 * (简况, 评测, 分析, 资讯) in a ViewPager. initView reads the project id from the intent and asks
 * ProjectSecondPresenter for the project. The presenter answers through setProjectInfo, which
 * fills the header, stores the share fields and tab URLs, and only then builds the tabs, because
 * getFragments reads those URLs. Toolbar buttons send users who are not logged in to
 * LoginActivity; otherwise they toggle follow or start a permission-gated Umeng share whose
 * success is reported back to the presenter. Comments from CommentDialog return through the
 * DialogFragmentDataCallback methods and go to the review tab's fragment.
 */
package com.belnofen.top.project.ProjectSecondMvp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.ModelPagerAdapter
import com.belnofen.top.adapter.PagerModelManager
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.BaseResult
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentSuccessResult
import com.belnofen.top.entity.ProjectDetailResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectProfileFragment
import com.belnofen.top.project.ProjectDetailMvp.ProjectWebFragment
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

import java.text.DecimalFormat


/**
 * 项目详情第二版
 */
class ProjectSecondActivity : BaseActivity(), ViewPager.OnPageChangeListener,
        View.OnClickListener, ProjectSecondContract.View, DialogFragmentDataCallback, UMShareListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    private var adapter: ModelPagerAdapter? = null
    /**
     * Index 1 is the review tab ("评测"), because mCHANNELS and getFragments use the same order.
     * project_detail_rl is shown only on that tab. The title click handler in initMagicIndicator
     * applies the same rule, so change both together.
     */
    override fun onPageSelected(position: Int) {
        if (position == 1) {
            findViewById<RelativeLayout>(R.id.project_detail_rl).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.project_detail_rl).visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    /**
     * Log tag string; the Log calls below pass their own literal tags instead.
     */
    private val TAG: String = "ProjectSecondActivity"
    private lateinit var mFragmentPagerAdapter: ModelPagerAdapter
    private var timeList: ArrayList<String> = arrayListOf()
    private val mGson = Gson()
    /**
     * The four tab URLs start empty and are filled by setProjectInfo before getFragments copies
     * them into fragment arguments; a fragment built earlier would receive "".
     */
    private var analysisUrl = ""
    private var profileUrl = ""
    private var evaluationUrl = ""
    private var informationUrl = ""
    /**
     * Set once in initView from the "project_id" extra and reused for every presenter request and
     * for the review tab's arguments.
     */
    private var projectId = ""
    /**
     * Passed unchanged as the third argument of every requestCollect call.
     */
    private var state = "project"
    /**
     * Groups digits in threes with no decimals, e.g. 1234567 formats as "1,234,567" and 0 as "0".
     */
    private val mformat = DecimalFormat("###,###,###,##0")

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * BaseActivity asks for the presenter here; the methods below cast mPresenter back to
     * ProjectSecondPresenter, so this must keep returning that type.
     */
    override fun createPresenter(): BasePresenter<*> {
        return createProjectSecondPresenter()
    }

    /**
     * Wires the toolbar and comment bar to onClick, then starts the load; the pager stays empty
     * until setProjectInfo runs.
     */
    override fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "项目详情"
        findViewById<ImageView>(R.id.toolbar_right_img_left).setImageResource(R.mipmap.project_detail_start_big)
        findViewById<ImageView>(R.id.toolbar_right_img).setImageResource(R.mipmap.project_share)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.project_toolbar))
        findViewById<RelativeLayout>(R.id.toolbar_left_click).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_right_img).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_right_img_left).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_bg_tv).setOnClickListener(this)
        // The intent must carry "project_id": a missing extra is a null assigned to a non-null
        // String, which throws here.
        projectId = intent.getStringExtra("project_id")
        (mPresenter as ProjectSecondPresenter).requestProjectList(projectId)
    }

    /**
     * Mirrors the server's isFollow as a string. onClick only tests for "0", so any other value
     * counts as followed.
     */
    private var projectFollow = "0"
    /**
     * The share, follow and comment actions all check login first and open LoginActivity instead,
     * returning before any request is made.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.toolbar_left_click -> finish()
            R.id.toolbar_right_img -> {
                if (!SharedData.getInstance().isLogin) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                }
                SharePermission()
            }
            R.id.toolbar_right_img_left -> {
                if (!SharedData.getInstance().isLogin) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                }
                // The icon and flag flip at once, without waiting for the server; getCollect
                // ignores the reply, so a failed request leaves the icon showing the new state.
                if (projectFollow == "0") {
                    projectFollow = "1"
                    (mPresenter as ProjectSecondPresenter).requestCollect(projectId, "1", state)
                    findViewById<ImageView>(R.id.toolbar_right_img_left).setImageResource(R.mipmap.market_red_collection)
                } else {
                    projectFollow = "0"
                    (mPresenter as ProjectSecondPresenter).requestCollect(projectId, "0", state)
                    findViewById<ImageView>(R.id.toolbar_right_img_left).setImageResource(R.mipmap.project_detail_start_big)
                }

            }
            R.id.comment_bg_tv -> {
                if (!SharedData.getInstance().isLogin) {
                    gotoActivity(LoginActivity().javaClass)
                    return
                }
                val config = CommentConfig()
                config.commentType = CommentConfig.Type.PUBLIC
                showEditTextBody(config)
            }
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to this activity before any share
     * click.
     */
    private var rxPermissions: RxPermissions? = RxPermissions(this)
    private fun SharePermission() {
        // Runtime permission prompts exist only from API 23. Older devices hold install-time
        // permissions and share at once. Only permissions a user can grant are asked for: the
        // system-only ones (logs, debug app, overlay, APN settings) are never granted at runtime,
        // and would make the answer false every time.
        if (Build.VERSION.SDK_INT >= 23) {
            // RxPermissions emits true only when every listed permission is granted, so one denial
            // sends the flow to the retry branch.
            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            UMShareTools.openShare(this, projectTitle, this, shareUrl, projectImageUrl, projectDescribe)
                        } else {
                            // ask once more before giving up on sharing
                            rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                                    .subscribe {
                                        if (it) {
                                            UMShareTools.openShare(this, projectTitle, this, shareUrl, projectImageUrl, projectDescribe)
                                        } else {
                                            ToastUtil.showLong(this, "分享必须权限")
                                        }
                                    }
                        }
                    }
        } else {
            // Below API 23 the third argument is null where the newer branch passes this activity.
            UMShareTools.openShare(this, projectTitle, null, shareUrl, projectImageUrl, projectDescribe)
        }
    }

    /**
     * Holds the draft comment between setCommentText and getCommentText calls.
     */
    private var commentStr = ""

    /**
     * Share fields copied from the detail response; until setProjectInfo runs a share would use
     * the empty defaults.
     */
    private var projectTitle = ""
    private var projectWebUrl = ""
    private var projectImageUrl = ""
    private var projectDescribe = ""

    private val mFragmentContainerHelper = FragmentContainerHelper()

    /**
     * Tab titles; their order must match the fragment order in getFragments and the index-1 review
     * checks.
     */
    val mCHANNELS = arrayOf("简况", "评测", "分析", "资讯")

    /**
     * Shows the dialog on the framework fragmentManager, while the pager uses
     * supportFragmentManager.
     */
    fun showEditTextBody(commentConfig: CommentConfig?) {
        val dialog = CommentDialog(commentConfig)
        dialog.show(fragmentManager, "CommentDialog")
    }

    /**
     * Runs once per detail response. It sets up the title strip and indicator first, then fills
     * the pager from getFragments.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles across the full strip width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mCHANNELS == null) 0 else mCHANNELS.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mCHANNELS[index]
                colorTransitionPagerTitleView.textSize = 15f
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor = context.resources.getColor(R.color.main_blue_btn_start)
                colorTransitionPagerTitleView.setOnClickListener {
                    // Moves the indicator immediately on tap; setting currentItem then switches
                    // the page, which also fires onPageSelected.
                    mFragmentContainerHelper.handlePageSelected(index)
                    findViewById<ViewPager>(R.id.project_detail_viewPager).currentItem = index
                    if (index == 1) {
                        findViewById<RelativeLayout>(R.id.project_detail_rl).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.project_detail_rl).visibility = View.GONE
                    }
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // fixed line width mode
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // A fixed-width line of 30dp converted to pixels for this screen density, rather
                // than one matching the title width.
                indicator.lineWidth = APIUtil.dp2px(context, 30f).toFloat()
                indicator.setColors(context.resources.getColor(R.color.main_blue_btn_start))
                return indicator
            }
        }
        val magicIndicator = findViewById<MagicIndicator>(R.id.project_detail_magic)
        magicIndicator.navigator = commonNavigator
        // The helper gets the indicator for tap-driven selection, while ViewPagerHelper.bind below
        // feeds it swipe scroll events.
        mFragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.project_detail_magic))
        val titleContainer = commonNavigator.getTitleContainer()
        // Draws simple_splitter between titles (not at the ends), inset 20dp from top and bottom.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = APIUtil.dp2px(this, 20f)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        ViewPagerHelper.bind(findViewById(R.id.project_detail_magic), findViewById<ViewPager>(R.id.project_detail_viewPager))

        val models = PagerModelManager()
        models.addCommonFragment(getFragments())
        mFragmentPagerAdapter = ModelPagerAdapter(supportFragmentManager, models)
        findViewById<ViewPager>(R.id.project_detail_viewPager).adapter = mFragmentPagerAdapter
        findViewById<ViewPager>(R.id.project_detail_viewPager).addOnPageChangeListener(this)
    }

    /**
     * Builds the four pages in mCHANNELS order, each getting its URL under the "webUrl" key. The
     * review page also gets "project_id" and reuses the single projectReviewFragment instead of a
     * new instance.
     */
    private fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        val profileFragment = ProjectProfileFragment()
        val profileArgs = Bundle()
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
        fragments.add(profileFragment)
        fragments.add(projectReviewFragment)
        fragments.add(analysisFragment)
        fragments.add(informationFragment)
        return fragments
    }

    /**
     * Returns a new presenter on every call; createPresenter is its only caller here.
     */
    protected fun createProjectSecondPresenter(): ProjectSecondPresenter {
        return ProjectSecondPresenter()
    }

    /**
     * 设置项目详细信息
     */
    override fun setProjectInfo(response: String) {
        // Parses the envelope with a TypeToken so the generic data field becomes
        // ProjectDetailResult.
        Log.e("setProjectInfo", response)
        val type = object : TypeToken<BaseResult<ProjectDetailResult>>() {}.type
        val success = mGson.fromJson<BaseResult<ProjectDetailResult>>(response, type)
        val projectDetailResult = success.data
        GlideUtil.loadImage(this, projectDetailResult.imagePath, findViewById<ImageView>(R.id.project_detail_img), false)
        // Shows the two names together, e.g. pname "Alpha" and name "ALP" become "Alpha(ALP)". The
        // share title uses only name.
        findViewById<TextView>(R.id.project_detail_title_tv).text = projectDetailResult.pname + "(" + projectDetailResult.name + ")"
        findViewById<TextView>(R.id.project_detail_sign_type_tv).text = projectDetailResult.tags
        findViewById<TextView>(R.id.project_detail_dis_tv).text = projectDetailResult.description
        findViewById<TextView>(R.id.project_detail_hot_tv).text = "热度: " + projectDetailResult.hotScore
        findViewById<TextView>(R.id.project_detail_liulan_tv).text = "浏览量：" + projectDetailResult.views
        findViewById<TextView>(R.id.project_detail_start_tv).text = "关注：" + projectDetailResult.follow
        projectTitle = projectDetailResult.name
        projectDescribe = projectDetailResult.description
        projectWebUrl = projectDetailResult.toAddress
        projectImageUrl = projectDetailResult.imagePath

        analysisUrl = projectDetailResult.analysisUrl
        profileUrl = projectDetailResult.profileUrl
        evaluationUrl = projectDetailResult.evaluationUrl
        informationUrl = projectDetailResult.informationUrl
        // detailsUrl, not toAddress, is the link handed to the share sheet.
        shareUrl = projectDetailResult.detailsUrl

        // isFollow 0 shows the empty star; any other value shows the red icon, matching how
        // onClick reads projectFollow.
        if (projectDetailResult.isFollow == 0) {
            findViewById<ImageView>(R.id.toolbar_right_img_left).setImageResource(R.mipmap.project_detail_start_big)
        } else {
            findViewById<ImageView>(R.id.toolbar_right_img_left).setImageResource(R.mipmap.market_red_collection)
        }
        projectFollow = projectDetailResult.isFollow.toString()

        // Must stay last: getFragments reads the URL fields assigned just above.
        initMagicIndicator()
    }

    /**
     * Returns the text last stored by setCommentText, or "" before any was stored.
     */
    override fun getCommentText(): String {
        return if (TextUtils.isEmpty(commentStr)) "" else commentStr
    }

    /**
     * A null draft throws instead of clearing the stored text.
     */
    override fun setCommentText(commentText: String?) {
        if (commentText == null) {
            throw NullPointerException()
        }
        this.commentStr = commentText
    }

    /**
     * A null comment is dropped silently. A non-null comment with a null config throws at the !!
     * below, so callers must send both.
     */
    override fun sendCommentText(commentText: String?, config: CommentConfig?) {

        Log.e("ProjectSecondActivity", "sendCommentText" + config + "...")
        if (commentText != null) {
            projectReviewFragment.activitySendComment(commentText, config!!)
        }

    }

    /**
     * Built with the activity, before getFragments adds it to the pager, so this reference and the
     * review tab hold the same fragment and comments reach it.
     */
    private val projectReviewFragment = ProjectReviewFragment()
    override fun getCollect(response: String) {
    }

    override fun setProjectMoreInfo(response: String) {
    }

    /**
     * Parses the reply into CommentSuccessResult but does not update any view with it.
     */
    override fun getCommentResult(response: String) {
        Log.e("ProjectSecondActivity", response)
        val commentResult = mGson.fromJson(response, CommentSuccessResult().javaClass)
        commentResult.data
    }

    private var shareUrl = ""
    /**
     * Hands every activity result to UMShareAPI as well, so share flows started from here receive
     * their platform responses.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * A finished share reports to the server through requestShareTask; its reply arrives in
     * resultShareTask, which shows the success toast.
     */
    override fun onResult(shareMedia: SHARE_MEDIA?) {
        (mPresenter as ProjectSecondPresenter).requestShareTask(projectId, "0")
    }

    override fun resultShareTask(response: String) {
        ToastUtil.showShort(this, "分享成功")
    }

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
        // Shows the throwable's toString, which reads "null" when no throwable is given.
        ToastUtil.showShort(this, throwable.toString())
    }

    override fun onCancel(shareMedia: SHARE_MEDIA?) {
    }

    override fun onStart(shareMedia: SHARE_MEDIA?) {

    }

    /**
     * Layout supplying every view id looked up in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_project_second
    }
}
