/*
 * Hosts the journalism screen as a fragment. Its presenter is built through createPresenter and
 * then cast back in loadData to request the first page.
 */
package com.belnofen.top.home.JournalismMvp

import com.hazz.kotlinmvp.base.BasePresenter
import com.belnofen.top.base.BaseFragment

class JournalismFragment : BaseFragment(), JournalismContract.View {
    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): JournalismPresenter{
        return JournalismPresenter()
    }

    override fun getLayoutId(): Int {
        TODO("not implemented")
    }

    override fun initView() {
        TODO("not implemented")
    }

    /**
     * Asks for page 1 with an empty type. The cast holds only because createPresenter returns the
     * JournalismPresenter made by newPresenter.
     */
    override fun loadData() {
        (mPresenter as JournalismPresenter).requestJournalismPageList( 1  , "")
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun dismissLoading() {
        TODO("not implemented")
    }

    override fun setJournalismPageInfo(response: String) {
        TODO("not implemented")
    }

}
