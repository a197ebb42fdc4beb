package com.belnofen.top.entity

/**
 * K-line rows, each a list of strings: [0] is the time label, [3] the plotted value.
 */
class KLineResult {
    var code: Int = 0
    var message: String? = null
    var data: List<List<String>> = ArrayList()
}
