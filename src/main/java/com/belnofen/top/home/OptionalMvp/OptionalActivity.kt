/*
 * Shows the user's watchlist of projects as a paged list with two sort toggles in a header,
 * pull-to-refresh, load-more and swipe-to-remove. User actions set a sort `type` and the `isClear`
 * flag, then ask the `OptionalPresenter` for a page. Replies arrive as JSON strings in
 * `setOptionalPageInfo` and `getRemoveResult`. `mList` backs the adapter and is indexed by
 * position for both taps and swipes. `isClear` decides whether the next page reply replaces
 * `mList` or is appended to it, and the `current`/`pages` values from each reply gate further
 * load-more requests.
 */
package com.belnofen.top.home.OptionalMvp

import android.graphics.Canvas
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.OneTopApplication
import com.belnofen.top.R
import com.belnofen.top.adapter.OptionalAdapter
import com.belnofen.top.base.BaseActivity
import com.belnofen.top.entity.OptionBean
import com.belnofen.top.entity.OptionRemoveBean
import com.belnofen.top.home.SearchMvp.SearchActivity
import com.belnofen.top.project.ProjectDetailMvp.ProjectDetailActivity
import com.belnofen.top.util.StatusBarUtil
import com.belnofen.top.util.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_optional.*

class OptionalActivity: BaseActivity(), View.OnClickListener, OptionalContract.View, OnLoadMoreListener , OnRefreshListener{

    // Every presenter call in this class casts `mPresenter` to `OptionalPresenter`, so this
    // factory must keep returning that type.
    override fun createPresenter(): BasePresenter<*> = newOptionalPresenter()
    protected fun newOptionalPresenter(): OptionalPresenter = OptionalPresenter()


    private var mAdapter: OptionalAdapter = OptionalAdapter()
    private lateinit var mItemDragAndSwipeCallback: ItemDragAndSwipeCallback
    private lateinit var mItemTouchHelper: ItemTouchHelper
    private val mLayoutManager = LinearLayoutManager(this)
    // Inflated once without a parent; `initClick` attaches it as the adapter header and looks up
    // the two sort labels inside it.
    private val headView by lazy { LayoutInflater.from(this).inflate(R.layout.head_optional, null) }
    // Handed to `replaceData`, so row positions in tap and swipe callbacks index straight into
    // this list.
    private val mList by lazy { ArrayList<OptionBean.DataBeanX.DataBean>() }
    // Set only by `initClick`, so they must not be touched before `initView` has run.
    lateinit var latest_price_tv: TextView
    lateinit var applies_tv: TextView

    override fun getLayoutId(): Int = R.layout.activity_optional
    override fun initView() {
        toolbar_title.text = "自选"
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, all_toolbar_layout)
        toolbar_right_img.setImageResource(R.mipmap.project_search_iv)
        optional_recycler.layoutManager = mLayoutManager
        optional_recycler.adapter = mAdapter
        initClick()
    }

    private fun initClick() {
        // The guard keeps a repeated call from adding the header a second time, because the header
        // then counts toward `itemCount`.
        if (mAdapter.itemCount==0) mAdapter.addHeaderView(headView)
        latest_price_tv = headView.findViewById(R.id.latest_price_tv)
        applies_tv = headView.findViewById(R.id.applies_tv)
        latest_price_tv.setOnClickListener(this)
        applies_tv.setOnClickListener(this)
        toolbar_left_click.setOnClickListener(this)
        option_add.setOnClickListener(this)
        toolbar_right_img.setOnClickListener(this)
        mItemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        mItemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback)
        mItemTouchHelper.attachToRecyclerView(optional_recycler)
        // Only swipes toward the start edge are accepted; a finished swipe reaches `onItemSwiped`
        // below.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START)
        mAdapter.enableSwipeItem()
        mAdapter.setOnItemSwipeListener(onItemSwipeListener)
        mRefreshLayout.autoRefresh()
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)

        // Opens the detail screen with the tapped row's id passed as a string under "project_id".
        mAdapter.setOnItemClickListener{
            _, _, position ->
            val bundle = Bundle()
            bundle.putString("project_id", mList[position].id.toString())
            gotoActivity(ProjectDetailActivity().javaClass, false, bundle)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_left_click -> {
                finish()
            }
            R.id.toolbar_right_img, R.id.option_add -> {
                gotoActivity(SearchActivity().javaClass)
            }
            R.id.latest_price_tv -> {
                // Marks the reply as a replacement, not an append. Starting from `isTop` false,
                // the first tap sends `type` "6" with the down arrow and the next sends "7" with
                // the up arrow. Each tap asks for page 1 with size "15".
                isClear = true
                isTop = !isTop
                if (isTop) {
                    type = "6"
                    val img = resources.getDrawable(R.mipmap.market_screening_down);
                    // `setCompoundDrawables` draws with the drawable's own bounds, so without
                    // `setBounds` the arrow would have no size.
                    img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                    latest_price_tv.setCompoundDrawables(null, null, img, null)
                    (mPresenter as OptionalPresenter).requestOptionalPageList(1, 15.toString(), type)
                } else {
                    type = "7"
                    val img = resources.getDrawable(R.mipmap.market_screening_top);
                    img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                    latest_price_tv.setCompoundDrawables(null, null, img, null)
                    (mPresenter as OptionalPresenter).requestOptionalPageList(1, 15.toString(), type)
                }
                // Only one header sort shows an arrow at a time; the other label is reset to the
                // grey icon.
                val img = resources.getDrawable(R.mipmap.market_screening_gray);
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                applies_tv.setCompoundDrawables(null, null, img, null)
            }
            R.id.applies_tv -> {
                isClear = true
                // The first tap sends `type` "3" with the up arrow; the next sends "2" with the
                // down arrow, and so on alternately.
                isAppliesTop = !isAppliesTop
                if (isAppliesTop) {
                    type = "3"
                    val img = resources.getDrawable(R.mipmap.market_screening_top);
                    img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                    applies_tv.setCompoundDrawables(null, null, img, null)
                    (mPresenter as OptionalPresenter).requestOptionalPageList(1, 15.toString(), type)
                } else {
                    type = "2"
                    val img = resources.getDrawable(R.mipmap.market_screening_down);
                    img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                    applies_tv.setCompoundDrawables(null, null, img, null)
                    (mPresenter as OptionalPresenter).requestOptionalPageList(1, 15.toString(), type)
                }
                val img = resources.getDrawable(R.mipmap.market_screening_gray);
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight);
                latest_price_tv.setCompoundDrawables(null, null, img, null)
            }
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    private val onItemSwipeListener = object : OnItemSwipeListener {

        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

        override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

        // The swiped row leaves mList as it leaves the adapter, so later swipes and taps find
        // their own rows by position.
        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            (mPresenter as OptionalPresenter).removeOptionalPageListItem(mList.removeAt(pos).id.toString(), "0")
        }

        // While a row is being dragged, the whole canvas behind it is filled with the main blue
        // colour.
        override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder,
                                       dX: Float, dY: Float, isCurrentlyActive: Boolean) {
            canvas.drawColor(ContextCompat.getColor(OneTopApplication.getContext(), R.color.main_blue_color))
        }
    }

    // Page number and page count from the latest list reply; `onLoadMore` compares them.
    var current = 0
    var pages = 0
    // True means the next page reply replaces `mList`; false means it is appended.
    private var isClear = false

    // Success requires both the outer and the inner `code` to be 200; otherwise nothing is shown
    // or refreshed.
    override fun getRemoveResult(response: String) {
        val removeBean = JSON.parseObject(response, OptionRemoveBean().javaClass)
        if (removeBean.code == 200) {
            if (removeBean.data!!.code == 200) {
                ToastUtil.showShort(this, "删除成功")
                mAdapter.notifyDataSetChanged()

                // These thresholds use the adapter's count. For example, 7 gives a hidden `tv_dis`
                // and a visible `option_no_data`, and 0 shows both.
                if (mAdapter.itemCount < 10) {
                    if (mAdapter.itemCount < 1) {
                        tv_dis.visibility = View.VISIBLE
                    } else {
                        tv_dis.visibility = View.GONE
                    }
                    option_no_data.visibility = View.VISIBLE
                } else {
                    tv_dis.visibility = View.GONE
                    option_no_data.visibility = View.GONE
                }
            }
        }
    }

    // Appends the next page while one remains. With `current` 2 and `pages` 3, page 3 is
    // requested; at 3 of 3, the footer switches to "no more data". The footer is finished right
    // after the request, without waiting for the reply.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isClear = false
        if (current < pages) {
            (mPresenter as OptionalPresenter).requestOptionalPageList(current + 1, 15.toString(), type)
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    // The request goes out after a one-second delay. `setNoMoreData(false)` re-enables load-more
    // after an earlier end-of-data state.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isClear = true
        refreshLayout.layout.postDelayed({
            // A screen closed in the meantime has no view to show the reply.
            if (isDestroyed) return@postDelayed
            (mPresenter as OptionalPresenter).requestOptionalPageList(1, 15.toString(), type)
            refreshLayout.finishRefresh()
            refreshLayout.setNoMoreData(false)
        }, 1000)
    }

    // The `!!` accesses throw if the reply lacks `data`, `pagination` or the inner list.
    override fun setOptionalPageInfo(response: String) {
        if (isClear) {
            mList.clear()
        }
        val bean = JSON.parseObject(response, OptionBean().javaClass)
        // Overwritten on every reply, so after appending page 2 of 4, `current` is 2 and the next
        // load-more asks for page 3.
        current = bean.data!!.pagination!!.current
        pages = bean.data!!.pagination!!.pages
        // When appending, 15 rows plus a second page of 15 gives 30 rows.
        mList.addAll(bean.data!!.data!!)
        // A replacing page (refresh or sort) always reaches the adapter, even when it is empty, so
        // no stale rows stay on screen.
        if (isClear || mList.size > 0) {
            mAdapter.replaceData(mList)
        }
        // With 0 rows both hints show; with 1 to 9 rows only `option_no_data` shows; with 10 or
        // more neither shows.
        if (mList.size < 10) {
            if (mList.size < 1) {
                tv_dis.visibility = View.VISIBLE
            } else {
                tv_dis.visibility = View.GONE
            }
            option_no_data.visibility = View.VISIBLE
        } else {
            tv_dis.visibility = View.GONE
            option_no_data.visibility = View.GONE
        }

    }

    // Direction toggles for the two header sorts; each tap flips one of them before choosing
    // `type`.
    private var isTop: Boolean = false
    private var isAppliesTop: Boolean = false
    // sort type sent with every page request
    private var type = "7"
    // Reloads page 1 every time the screen comes back to the front, for example after returning
    // from `SearchActivity`.
    override fun onResume() {
        super.onResume()
        mRefreshLayout.autoRefresh()
    }


}
