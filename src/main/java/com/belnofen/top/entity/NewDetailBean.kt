/*
 * Models a response with a code, a message and a data envelope that holds paging counters and a
 * list of entries carrying text fields, counters and tags. Every property is a mutable var with a
 * default, so absent values stay null or 0.
 */
package com.belnofen.top.entity

class NewDetailBean {

    var code: Int = 0
    var data: DataBeanX? = null
    var message: String? = null

    class DataBeanX {

        var data: List<DataBean>? = null
        var pagination: PaginationBean? = null

        class PaginationBean {

            var current: Int = 0
            var pre: Int = 0
            var next: Int = 0
            var size: Int = 0
            var total: Int = 0
            var pages: Int = 0
        }

        class DataBean {

            var collects: Int = 0
            var context: String? = null
            var cover: String? = null
            var date: String? = null
            var field: String? = null
            var id: Int = 0
            var source: String? = null
            var thumbsUps: Int = 0
            var title: String? = null
            var views: Int = 0
            /**
             * Nullable list, so null and an empty list are two different states to check.
             */
            var tags: List<String>? = null
        }
    }
}
