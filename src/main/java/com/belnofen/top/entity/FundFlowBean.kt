/*
 * Holds a paged fund-flow response: a status code, a message, and a nested block of pagination
 * counters plus entries with an id, names, net inflow and percent change.
 */
package com.belnofen.top.entity

class FundFlowBean {
    var code = 0
    var message: String? = null
    var data: DataBeanX? = null

    class DataBeanX {
        var pagination: PaginationBean? = null
        var data: List<DataBean>? = null

        class PaginationBean {
            var pre = 0
            var current = 0
            var next = 0
            var size = 0
            var total = 0
            var pages = 0
        }

        class DataBean {
            var id = 0
            var name: String? = null
            /**
             * Both figures are String rather than numbers, so arithmetic needs parsing first.
             */
            var netInflow: String? = null
            var percentChange: String? = null
            var fname: String? = null
        }
    }
}
