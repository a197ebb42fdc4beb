/*
 * Holds a paged response of comment records: a status code, a message, and a nested block of
 * pagination counters plus items that link each comment to the data it was made on.
 */
package com.belnofen.top.entity

class IRealeaseBean {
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
            var commentTypeId = 0
            var createDt: String? = null //	时间
            var context: String? = null //	内容
            var title: String? = null //数据标题
            var details: String? = null //数据内容
            var imagePath: String? = null //	图片路径
            var state: String? = null //	状态
            /**
             * Both ids default to 0, so an id that was never assigned reads as 0.
             */
            var rootId = 0 //	被评论数据Id
            var detailsId = 0 //	评论Id
        }
    }
}
