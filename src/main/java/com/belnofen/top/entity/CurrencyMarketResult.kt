/*
 * Holds a paged currency-market response: a status code, a message, and a nested block that pairs
 * pagination counters with a list of entries.
 */
package com.belnofen.top.entity

class CurrencyMarketResult {
    var code = 0
    var message: String? = null
    var data: DataBeanX? = null

    class DataBeanX {
        var data: List<DataBean>? = null
        var pagination: PaginationBean? = null

        class PaginationBean {
            var pre = 0
            var current = 0
            var next = 0
            var size = 0
            var total = 0
            var pages = 0
        }

        /**
         * Each entry keeps rate and percentChange as strings, so any arithmetic on them needs
         * parsing first.
         */
        class DataBean {
            var id = 0
            var name: String? = null
            var rate: String? = null
            var percentChange: String? = null
            var imagePath: String? = null
            var cname: String? = null
        }
    }
}
