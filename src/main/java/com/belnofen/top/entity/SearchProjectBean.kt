/*
 * Holds a paged search response whose data carries pagination counters and a list of entries. Here
 * each entry's id is a non-null Int, unlike the nullable id in SearchBean.
 */
package com.belnofen.top.entity

class SearchProjectBean {

    var code: Int = 0
    var message: String? = null
    var data: DataBeanX? = null

    class DataBeanX {
        var pagination: PaginationBean? = null
        var data: List<DataBean>? = null

        class PaginationBean {
            var pre: Int = 0
            var current: Int = 0
            var next: Int = 0
            var size: Int = 0
            var total: Int = 0
            var pages: Int = 0
        }

        class DataBean {
            var id: Int = 0
            var bname: String? = null
            var name: String? = null
        }
    }
}
