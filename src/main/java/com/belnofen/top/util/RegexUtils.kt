package com.belnofen.top.util

object RegexUtils {

    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** Mainland mobile number; the spaces of the formatted input ("138 1234 5678") are ignored. */
    fun checkMobile(mobile: String): Boolean = MOBILE.matches(mobile.replace(" ", ""))
}
