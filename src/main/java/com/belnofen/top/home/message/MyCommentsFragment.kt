/*
 * Shows one of two child comment lists in a single frame, switched by a toggle. initView shows the
 * first list; after that, the toggle's listener shows the second when checked and the first
 * otherwise. switchPages creates each child the first time it is needed and later only hides and
 * shows it, so both children keep their state across switches.
 */
package com.belnofen.top.home.message

import android.support.v4.app.FragmentTransaction
import com.belnofen.top.R
import com.belnofen.top.base.BaseNormalFragment
import com.belnofen.top.home.message.MyCommentsMvp.IReleasedFragment
import com.belnofen.top.home.message.ReplyToMeMvp.ReplyToMeFragment
import com.belnofen.top.view.SwitchView
import com.belnofen.top.view.headview.FragmentContainerHelper
import kotlinx.android.synthetic.main.my_commemts_layout.*

class MyCommentsFragment : BaseNormalFragment() {
    private val mFragmentContainerHelper = FragmentContainerHelper()
    private val mDataList = mutableListOf<String>("我发布的", "回复我的")
    // Stays null until first shown; after that the same instance is reused and never recreated.
    private var releasedFragment: IReleasedFragment? = null
    private var replyToMeFragment: ReplyToMeFragment? = null
    override fun initView() {
        switchPages(0)
        switchview.setOnClickCheckedListener(object : SwitchView.onClickCheckedListener {
            override fun onClick() {
                if (switchview.isChecked)
                    switchPages(1)
                else switchPages(0)
            }

        })
    }

    // Only ids 0 and 1 are handled: 0 is the released list and 1 is the reply list.
    private fun switchPages(id: Int) {
        // Children go into this fragment's own manager, so their views come and go with its view.
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        // 想要显示一个fragment,我们先隐藏所有fragment,防止重叠
        // 先隐藏所有的Fragment,防止重叠
        hideAllFragments(transaction)
        when (id) {
            0 -> {
                // 如果fragment1已经存在则将其显示出来
                if (releasedFragment == null) {
                    releasedFragment = IReleasedFragment()
                    // The new child is added to my_comments_frame; later calls take the show
                    // branch, so it is never added twice.
                    transaction.add(R.id.my_comments_frame, releasedFragment!!)

                } else
                    transaction.show(releasedFragment!!)
                // The hides and the add or show are applied together in one commit.
                transaction.commit()
            }
            1 -> {
                    // 如果fragment2已经存在则将其显示出来
                    if (replyToMeFragment == null) {
                        replyToMeFragment = ReplyToMeFragment()
                        transaction.add(R.id.my_comments_frame, replyToMeFragment!!)
                    } else
                        transaction.show(replyToMeFragment!!)
                transaction.commit()
            }
        }
    }

    // Hides only the children that exist; any child not yet created is skipped.
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (releasedFragment != null) transaction.hide(releasedFragment!!)
        if (replyToMeFragment != null) transaction.hide(replyToMeFragment!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_commemts_layout
    }
}
