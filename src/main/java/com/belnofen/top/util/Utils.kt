package com.belnofen.top.util

object Utils {

    /** True when the text is empty or only whitespace. */
    fun isNullWithTrim(str: String): Boolean = str.trim().isEmpty()
}
