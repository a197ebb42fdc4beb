/*
 * Shows the feedback form: a three-column grid of feedback types where at most one is checked, a
 * text box, and toolbar actions for history and closing. Tapping a type updates the shared fields
 * type and isCheck. Commit passes them, with the typed text, to FeedbackPresenter. The presenter
 * later calls setFeedbackPageInfo with the raw JSON reply, which shows a toast and resets the
 * form.
 */
package com.belnofen.top.mine.FeedbackMvp

import android.annotation.SuppressLint
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.OnClick
import butterknife.OnTextChanged

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.R
import com.belnofen.top.adapter.FeedbackAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.FeedbackStatus
import com.belnofen.top.mine.FeedBackHistoryMvp.FeedbackHistoryActivity
import com.belnofen.top.util.CommonUtil
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.belnofen.top.util.dialog.ShareDialog

/**
 * 意见反馈界面
 */
class FeedbackActivity : BaseActivity(), FeedbackContract.View {

    /**
     * Last type item tapped in the grid; setFeedbackPageInfo reads it again after a submit to
     * clear its check mark.
     */
    var feedbackStatus: FeedbackStatus? = null

    /**
     * True only while a type is selected; commit is refused while it is false.
     */
    private var isCheck = false

    /**
     * Fixed type options, each with a label, an unchecked flag and the type code "1" to "3" that
     * is sent as the request's type.
     */
    private val mDisTextList = mutableListOf(
        FeedbackStatus("产品建议", false, "1"),
        FeedbackStatus("账号问题", false, "2"),
        FeedbackStatus("其他问题", false, "3")
    )

    /**
     * Code of the selected type, or empty when none is selected; it is set together with isCheck,
     * so it is non-empty whenever commit reads it.
     */
    private var type: String? = "" //反馈类型

    private val mAdapter : FeedbackAdapter by lazy {

        FeedbackAdapter()

    }

    /**
     * Holds the edit box for CommonUtil.HideKeyboard; one more entry is added on each back-text
     * press.
     */
    private val listView = ArrayList<EditText>()

    private val mLayoutManager: GridLayoutManager by lazy {

        // Three columns, so the three type options sit in one row.
        GridLayoutManager(this, 3)
    }

    /**
     * Commit casts mPresenter to FeedbackPresenter, so this must keep returning that type.
     */
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getLayoutId(): Int = R.layout.feedback_layout2

    /**
     * The presenter calls these hooks around the request; both are empty, so no progress indicator
     * is shown.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    @SuppressLint("NewApi")
    override fun initView() {

        findViewById<TextView>(R.id.toolbar_title).text = "意见反馈"

        findViewById<TextView>(R.id.toolbar_right_text).visibility = View.VISIBLE

        findViewById<TextView>(R.id.toolbar_right_text).text = "历史"

        StatusBarUtil.darkMode(this)

        val mAllToolbarLayout = findViewById<View>(R.id.all_toolbar_layout)

        StatusBarUtil.setPaddingSmart(this, mAllToolbarLayout)

        findViewById<RecyclerView>(R.id.feed_back_recycleview).layoutManager = mLayoutManager

        // The click handler below changes the isCheck flags on these same list entries, then calls
        // notifyDataSetChanged to redraw.
        mAdapter.replaceData(mDisTextList)

        findViewById<RecyclerView>(R.id.feed_back_recycleview).adapter = mAdapter

        findViewById<RecyclerView>(R.id.feed_back_recycleview).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>,
                                                    view: View, position: Int) {
                // Toggles the tapped item and unchecks every other one, giving single choice.
                // Example: with nothing checked, tapping position 1 sets type to "2" and isCheck
                // to true; tapping it again sets type to "" and isCheck to false.
                feedbackStatus = mDisTextList[position]

                feedbackStatus!!.isCheck = !feedbackStatus!!.isCheck

                if (mDisTextList.size > 0) {
                    for (i in 0 until mDisTextList.size) {
                        if (i != position){
                            mDisTextList[i].isCheck = false
                        }

                        // This branch depends only on the tapped item, so every pass of the loop
                        // gives the same type and isCheck.
                        if (feedbackStatus!!.isCheck) {
                            type = feedbackStatus!!.type
                            isCheck = feedbackStatus!!.isCheck
                        } else {
                            type = ""
                            isCheck = false
                        }
                    }
                }

                mAdapter.notifyDataSetChanged()
            }
        })


        // The two-argument fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.feed_back_weixin).text = Html.fromHtml("若您的问题急需解决，可以关注<font color=\'#2784FC\'><b>微信公众号</b></font>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.feed_back_weixin).text = Html.fromHtml("若您的问题急需解决，可以关注<font color=\'#2784FC\'><b>微信公众号</b></font>")
        }
    }

    @OnClick(R.id.feed_back_left_icon, R.id.toolbar_right_text, R.id.feed_back_commit, R.id.toolbar_left_text)
    fun onClicks(v: View?) {
        when (v?.id) {
            R.id.feed_back_left_icon -> {
                ShareDialog(this).show()
            }

            R.id.toolbar_right_text -> {
                gotoActivity(FeedbackHistoryActivity().javaClass)
            }

            // Submits only with a selected type and non-empty text; otherwise a toast asks for
            // whichever is missing.
            R.id.feed_back_commit -> {
                if (isCheck){
                    if (!TextUtils.isEmpty(findViewById<EditText>(R.id.feed_back_editText).text.toString())){
                        (mPresenter as FeedbackPresenter).requestFeedbackInfo(type!!, getEditText())
                    }else{
                        ToastUtil.showShort("请输入内容")
                    }
                }else{
                    ToastUtil.showShort("请选择类型")
                }
            }

            R.id.toolbar_left_text -> {
                // Passes the edit box so the keyboard is hidden before the screen closes.
                listView.add(findViewById<EditText>(R.id.feed_back_editText))
                CommonUtil.HideKeyboard(listView, this)
                finish()
            }

        }
    }


    /**
     * Keeps the commit button enabled, with the pressed background, only while the box holds text.
     */
    @OnTextChanged(R.id.feed_back_editText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun afterTextChangedName(s: Editable) {
        if (!TextUtils.isEmpty(s.toString())) {
            findViewById<Button>(R.id.feed_back_commit).setBackgroundResource(R.drawable.feedback_press)
            findViewById<Button>(R.id.feed_back_commit).isEnabled = true
        } else {
            findViewById<Button>(R.id.feed_back_commit).setBackgroundResource(R.drawable.feedback_unpress)
            findViewById<Button>(R.id.feed_back_commit).isEnabled = false
        }

    }

    private fun getEditText() : String {
        return findViewById<EditText>(R.id.feed_back_editText).text.toString()
    }

    protected fun newPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    /**
     * Shows a success toast only when the reply's "code" is 200; the form is reset whatever the
     * code is.
     */
    override fun setFeedbackPageInfo(response: String) {
        val jsonObject = JSON.parseObject(response)

        val code = jsonObject.getInteger("code")

        if (code != null && code == 200) {
            ToastUtil.showShort(this, "提交反馈成功")
        }

        // Setting empty text triggers afterTextChangedName, which disables the commit button.
        findViewById<EditText>(R.id.feed_back_editText).setText("")

        // Unchecks the submitted type in the shared list, and the next line redraws the grid.
        feedbackStatus!!.isCheck = false

        mAdapter.notifyDataSetChanged()
    }
}
