package com.belnofen.top.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * ViewPager 适配器：页面来自 PagerModelManager
 */
class ModelPagerAdapter(fm: FragmentManager?, private val manager: PagerModelManager) : FragmentPagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment = manager.fragments[position]

    override fun getCount(): Int = manager.fragments.size

    /** Pages are told apart by their fragment, so a pager rebuilt with new fragments shows the new ones. */
    override fun getItemId(position: Int): Long = System.identityHashCode(manager.fragments[position]).toLong()
}
