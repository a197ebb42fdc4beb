/*
 * Models a response with a code, a message and a data envelope of entries plus paging counters,
 * using mutable properties with defaults.
 */
package com.belnofen.top.entity

class OptionBean {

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

            var id: Int = 0
            var name: String? = null
            /**
             * percentChange and rate are kept as nullable Strings, so any numeric use needs a null
             * check and parsing.
             */
            var percentChange: String? = null
            var rate: String? = null
        }
    }
}
