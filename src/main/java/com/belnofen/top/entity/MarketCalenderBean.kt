/*
 * Models a response made of a numeric code, a message and a nested data envelope, and that
 * envelope carries two separate calendar lists plus paging counters. Every property is a mutable
 * var with a default, so an instance can start empty and be filled in one field at a time.
 */
package com.belnofen.top.entity

class MarketCalenderBean {

    var code: Int = 0
    var data: DataBeanX? = null
    var message: String? = null

    class DataBeanX {

        var data: DataBean? = null
        var pagination: PaginationBean? = null

        class DataBean {
            var calendarListModelList: List<CalendarListModelListBean>? = null
            var calendarModelList: List<CalendarModelListBean>? = null

            class CalendarListModelListBean {

                var cname: String? = null
                var id: Int = 0
                var name: String? = null
                var newPrice: String? = null
                var percentChange: String? = null
                var time: String? = null
            }

            class CalendarModelListBean {

                /**
                 * Declared Any?, like turnover below, so callers must check and cast it before
                 * use.
                 */
                var bourseModelList: Any? = null
                var cname: String? = null
                var id: Int = 0
                var name: String? = null
                var price: String? = null
                var time: String? = null
                var turnover: Any? = null
            }
        }

        class PaginationBean {

            /**
             * Each counter defaults to 0, so an unset value looks the same as a real zero.
             */
            var current: Int = 0
            var pre: Int = 0
            var next: Int = 0
            var size: Int = 0
            var total: Int = 0
            var pages: Int = 0
        }
    }
}
