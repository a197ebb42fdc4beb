package com.belnofen.top.entity

/**
 * One news item of the information list (queryInformationNews).
 */
class BaseNewsResult {
    var id: Int = 0
    var title: String? = null
    var imageUrl: String? = null
    var text: String? = null
    var source: String? = null
    var time: String? = null
    var check: Int = 0
}
