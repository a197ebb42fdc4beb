/*
 * Holds a paged response in which code and message wrap a pagination block and a list of dated
 * entries. Every property is a var defaulting to 0 or null, so the no-argument constructor gives
 * an empty instance.
 */
package com.belnofen.top.entity

class TaskCenterDetailBean {

    var code: Int = 0
    var data: DataBeanX? = null
    var message: String? = null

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

            var date: String? = null
            var name: String? = null
            var number: Int = 0
            var type: String? = null
        }
    }
}
