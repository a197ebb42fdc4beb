/*
 * Holds a reply listing as an envelope of code, message and data, with data nesting pagination
 * counters and a list of reply entries. Every property is a defaulted var, so an empty instance
 * can be built and then filled field by field.
 */
package com.belnofen.top.entity

class ReplyToMeBean {

    var code: Int = 0
    var message: String? = null
    /**
     * Null until assigned, so readers must null-check it before touching pagination or entries.
     */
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
            var rootId: Int = 0
            var detailsId: Int = 0
            var commentTypeId: Int = 0
            var details: String? = null
            var context: String? = null
            var replyNick: String? = null
            var createDt: String? = null
            var state: String? = null
            var imagePath: String? = null
            var title: String? = null
        }
    }
}
