/*
 * Models a paged response in which a numeric code and a message wrap a DataBeanX that holds
 * pagination counters and a list of item records. Every field is a mutable var that starts at 0,
 * 0.0 or null, so an instance can be built empty and filled in afterward.
 */
package com.belnofen.top.entity

class ProjectFocusBean {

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
            var score: String? = null
            var symbol: String? = null
            var hotScore = 0.0
            var imagePath: String? = null
            var grade: String? = null
            var name: String? = null
            var end: String? = null
            var id = 0
            var begin: String? = null
            var status = 0
            var tags: String? = null
        }
    }
}
