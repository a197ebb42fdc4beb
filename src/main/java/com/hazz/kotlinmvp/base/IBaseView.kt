package com.hazz.kotlinmvp.base

/**
 * 所有 View 的基类
 */
interface IBaseView {

    fun showLoading()

    fun dismissLoading()
}
