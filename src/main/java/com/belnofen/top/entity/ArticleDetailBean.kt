/*
 * Holds a paged article-list response: a status code and message, plus a nested block that pairs
 * pagination counters with a list of article items. Every field is mutable and starts at 0 or null
 * until it is assigned.
 */
package com.belnofen.top.entity

class ArticleDetailBean{
    var code = 0
    var data: DataBeanX? = null
    var message: String? = null
    class DataBeanX {
        var pagination: PaginationBean? = null
        var data: List<DataBean>? = null
        class PaginationBean {
            var next = 0
            var pre = 0
            var current = 0
            var total = 0
            var pages = 0
            var size = 0
        }

        class DataBean {
            var cover: String? = null
            var date: String? = null
            var score = 0
            var grade: String? = null
            var description: String? = null
            var id = 0
            var source: String? = null
            var title: String? = null
            var collects = 0
            var views = 0
        }
    }
}
