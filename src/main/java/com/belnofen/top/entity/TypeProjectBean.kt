/*
 * Holds a paged list of project entries in which code and message wrap a pagination block and a
 * list of items. Since fields default to 0, a missing number cannot be told apart from a real 0.
 */
package com.belnofen.top.entity

class TypeProjectBean {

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

        /**
         * Has the same fields as TopProjectBean.DataBean except toUrl and kine, but the two are
         * unrelated types with no shared parent.
         */
        class DataBean {
            var description: String? = null
            var begin: String? = null
            var end: String? = null
            var grade: String? = null
            var score: String? = null
            var hotScore: Int = 0
            var tags: String? = null
            var id: Int = 0
            var symbol: String? = null
            var imagePath: String? = null
            var name: String? = null
            var status: Int = 0

        }
    }
}
