/*
 * Models a response with a code, a message and a data envelope that holds a list of entries and
 * paging counters, all as mutable properties with defaults.
 */
package com.belnofen.top.entity

class MarketHotBean {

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

            var rate_percent: String? = null
            /**
             * hotValue and id are non-null Ints that default to 0, unlike the nullable String
             * fields beside them.
             */
            var hotValue: Int = 0
            var id: Int = 0
            var mname: String? = null
            var name: String? = null
        }
    }
}
