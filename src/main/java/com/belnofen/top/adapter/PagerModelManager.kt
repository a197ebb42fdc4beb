/*
 * Collects pager fragments in order; a null list adds nothing, a non-Fragment element throws.
 */
package com.belnofen.top.adapter

import android.support.v4.app.Fragment

/**
 * ViewPager 的页面集合，交给 ModelPagerAdapter
 */
class PagerModelManager {

    val fragments = ArrayList<Fragment>()

    fun addCommonFragment(list: List<*>?) {
        list?.forEach { fragments.add(it as Fragment) }
    }
}
