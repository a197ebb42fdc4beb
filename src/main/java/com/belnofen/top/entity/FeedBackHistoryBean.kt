/*
 * Holds a paged feedback-history response: a status code and message around a nested block of
 * pagination counters and the messages found. Each message carries an author type, its text and
 * its creation time, and every field is mutable.
 */
package com.belnofen.top.entity

class FeedBackHistoryBean {
    var code //	状态码
            = 0
    var data: DataBeanX? = null
    var message //返回信息
            : String? = null

    class DataBeanX {
        var pagination //分页请求结果
                : PaginationBean? = null
        var data //查询到的数据
                : List<DataBean>? = null

        class PaginationBean {
            var next //	下一页
                    = 0
            var pre //	上一页
                    = 0
            var current //	当前页
                    = 0
            var total //	总条数
                    = 0
            var pages //	总页数
                    = 0
            var size //	当前页显示条数
                    = 0
        }

        class DataBean {
            /**
             * Unlike the other numeric fields this is Int?, so it may hold null even though it
             * starts at 0.
             */
            var type //	0:管理员,1:用户
                    : Int? = 0
            var text //	评论正文
                    : String? = null
            var date //	评论创建时间
                    : String? = null
        }
    }
}
