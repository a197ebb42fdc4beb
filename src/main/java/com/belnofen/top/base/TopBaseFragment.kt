package com.belnofen.top.base

import android.support.v4.app.Fragment

/**
 * 功能:全局baseFragment
 */

open class TopBaseFragment : Fragment()
