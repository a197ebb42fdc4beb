/*
 * Mutable response holder: a numeric code, a message and an optional list of article records.
 */
package com.belnofen.top.entity

class ArticleBean {
    var code: Int = 0
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        var cover: String? = null
        var date: String? = null
        var field: String? = null
        var context: String? = null
        /**
         * The id and the counters default to zero, so an unset value reads the same as a real
         * zero.
         */
        var id: Int = 0
        var source: String? = null
        var thumbsUps: Int = 0
        var title: String? = null
        var collects: Int = 0
        var views: Int = 0
        var tags: List<String>? = null
    }
}
