/*
 * Drives a sign-in screen. initView styles the toolbar, sets up a horizontally paged RecyclerView
 * and a seven-slot indicator, then asks SignPresenter for the current status. querySignInfo parses
 * that JSON into signBean, sets the button and streak text, refills the adapter and selects
 * today's slot. Tapping the button while state is 0 calls sign on the presenter, and a successful
 * reply triggers a fresh status query. A MessageEvent from EventBus moves the indicator selection
 * using the same seven-slot folding.
 */
package com.belnofen.top.mine.SignMvp

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.allen.library.SuperButton
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.SignAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.MessageEvent
import com.belnofen.top.entity.SignDetailBean
import com.belnofen.top.entity.SingSuccessBean
import com.belnofen.top.util.DateUtil
import com.belnofen.top.util.PagingScrollHelper
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.layoutmanager.HorizontalPageLayoutManager
import com.belnofen.top.view.headview.CommonNavigator
import com.belnofen.top.view.headview.CommonNavigatorAdapter
import com.belnofen.top.view.headview.FragmentContainerHelper
import com.belnofen.top.view.headview.IPagerIndicator
import com.belnofen.top.view.headview.IPagerTitleView
import com.belnofen.top.view.headview.MagicIndicator
import com.belnofen.top.view.headview.SimplePagerTitleView
import com.belnofen.top.view.headview.TriangularPagerIndicator

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.sign_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description:签到
 */
class SignActivity : BaseActivity(), View.OnClickListener, SignContract.View {
    /**
     * Date entries from the latest status response, replaced on each querySignInfo.
     */
    private var dateModelList: List<SignDetailBean.DataBean.DateModelListBean>? = null
    private var signBean: SignDetailBean? = null

    private val mAdapter by lazy {
        SignAdapter()
    }
    private val mLayoutManager by lazy { HorizontalPageLayoutManager(1, 7) }
    private val scrollHelper = PagingScrollHelper()
    /**
     * Backing list handed to the adapter. It is cleared at the start of every querySignInfo so
     * that a re-query after signing does not append duplicates.
     */
    val datas = ArrayList<SignDetailBean.DataBean.DateModelListBean>()
    /**
     * Overwritten with the index of each title view as the navigator builds it.
     */
    var mPosition = 1
    private val mFragmentContainerHelper = FragmentContainerHelper()

    /**
     * Seven identical titles. Their count sets how many indicator slots exist, which is why
     * positions are folded into 0..6 elsewhere.
     */
    private val CHANNELS = arrayOf("CUPCAKE", "CUPCAKE", "CUPCAKE", "CUPCAKE", "CUPCAKE", "CUPCAKE", "CUPCAKE")
    private val mDataList = CHANNELS.toList()

    /**
     * initView and onClick cast mPresenter to SignPresenter, so this must keep returning one.
     */
    override fun createPresenter(): BasePresenter<*> = newPresenter()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "签到中心"

        StatusBarUtil.darkMode(this)

        StatusBarUtil.setPaddingSmart(this, project_toolbar)

        sign_recycleview.layoutManager = mLayoutManager

        sign_recycleview.adapter = mAdapter
        scrollHelper.setUpRecycleView(sign_recycleview)
        initMagicIndicator2()
        toolbar_left_click.setOnClickListener(this)

        sign_inside.setOnClickListener(this)

        (mPresenter as SignPresenter).querySign()

    }

    /**
     * Acts only when both the outer and the nested code are 200, by re-querying so the button and
     * streak refresh. A nested 204 shows a failure toast, and any other code is ignored.
     */
    override fun sign(response: String) {
        val fromObject = JSON.parseObject(response, SingSuccessBean::class.java)

        if (fromObject.code == 200) {
            if (fromObject.data?.code == 200) {
                (mPresenter as SignPresenter).querySign()
            } else if (fromObject.data?.code == 204) {
                ToastUtil.showShort("签到失败")
            }

        }
    }


    /**
     * Throws if the response lacks data or signModel, since each access uses !!. State 0 is
     * treated as not yet signed, so the button offers signing and the streak shows 0. Any other
     * state shows signDays and renders the integral as white, enlarged, bold HTML on the button.
     */
    override fun querySignInfo(response: String) {
        datas.clear()
        signBean = JSON.parseObject(response, SignDetailBean::class.java)

        if (signBean!!.data!!.signModel!!.state == 0) {
            findViewById<SuperButton>(R.id.sign_inside).text = "签到"
            findViewById<TextView>(R.id.sign_continue_day).text = "已连续签到0天"
        } else {
            findViewById<TextView>(R.id.sign_continue_day).text = "已连续签到" + signBean!!.data!!.signModel!!.signDays + "天"
            findViewById<SuperButton>(R.id.sign_inside).text =
                Html.fromHtml("可用积分<br/><font color='#FFFFFF'><big><big><Strong>${signBean!!.data!!.integral}</Strong></big></big></font>")
        }

        dateModelList = signBean!!.data!!.dateModelList


        datas.addAll(dateModelList!!)
        mAdapter.replaceData(datas)

        // Select today's entry in the indicator
        for (i in 0 until dateModelList!!.size) {
            // Today is formatted as MM.dd, e.g. 5 March gives 03.05, and matched against each
            // entry's date. With no match the selection is left as it was.
            if (dateModelList!![i].date == DateUtil.DateToStr(Date(), "MM.dd")) {
                // Folded into the seven slots as in onEvent, e.g. index 9 selects slot 2.
                mFragmentContainerHelper.handlePageSelected(if (i > 6) i - 7 else i)
                mFragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.magic_indicator2))
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_left_click -> {
                finish()
            }
            // Does nothing until querySignInfo has run, because signBean is null until then. Signing
            // is only requested while state is 0, so tapping again after signing does nothing.
            R.id.sign_inside -> {
                if (signBean?.data?.signModel?.state == 0) {
                    (mPresenter as SignPresenter).sign()
                }
            }
        }
    }


    /**
     * Runs on the main thread, so the indicator is updated from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Folds positions past the seventh into the seven indicator slots, e.g. position 8 selects
        // slot 1.
        if (event.position > 6) {
            mFragmentContainerHelper.handlePageSelected(event.position - 7)
        } else {
            mFragmentContainerHelper.handlePageSelected(event.position)
        }
        mFragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.magic_indicator2))
    }


    /**
     * Turns on adjust mode for the navigator. Its adapter supplies one grey title per entry of
     * mDataList and a reversed, pale blue triangular indicator.
     */
    private fun initMagicIndicator2() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mDataList == null) 0 else mDataList!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mDataList!![index]
                mPosition = index
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = TriangularPagerIndicator(context)
                indicator.isReverse = true
                indicator.setLineColor(Color.parseColor("#E3F0FB"))
                return indicator
            }
        })
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator2)
        magicIndicator.navigator = commonNavigator
        // Binding the helper here lets handlePageSelected in querySignInfo and onEvent move this
        // indicator.
        mFragmentContainerHelper.attachMagicIndicator(
            findViewById<MagicIndicator>(R.id.magic_indicator2)
        )
    }

    override fun getLayoutId(): Int = R.layout.sign_layout

    /**
     * Empty, so the presenter's showLoading and dismissLoading calls have no visible effect on
     * this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading() {
    }

    protected fun newPresenter(): SignPresenter {
        return SignPresenter()
    }
}
