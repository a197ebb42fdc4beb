/*
 * Holds a paged message listing: data nests pagination counters and a list of entries, each
 * holding title, content and date strings.
 */
package com.belnofen.top.entity

class SystemMsg {

    var code: Int = 0
    var data: DataBeanX? = null
    var message: String? = null

    class DataBeanX {

        var pagination: PaginationBean? = null
        var data: List<DataBean>? = null

        class PaginationBean {

            /**
             * Each counter defaults to 0, so an unset field looks the same as a real zero.
             */
            var next: Int = 0
            var pre: Int = 0
            var current: Int = 0
            var total: Int = 0
            var pages: Int = 0
            var size: Int = 0
        }

        class DataBean {

            var title: String? = null
            var content: String? = null
            var date: String? = null
        }
    }
}
