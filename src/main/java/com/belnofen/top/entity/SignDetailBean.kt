/*
 * Holds a detail response whose data combines an integral count, one signModel record and a list
 * of per-date entries.
 */
package com.belnofen.top.entity

class SignDetailBean {

    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {

        var integral: Int = 0
        var signModel: SignModelBean? = null
        var dateModelList: List<DateModelListBean>? = null

        class SignModelBean {

            var time: String? = null
            var date: String? = null
            var state: Int = 0
            var signDays: Int = 0
        }

        class DateModelListBean {

            var date: String? = null
             /**
              * status and coin are Strings here, while SignModelBean keeps its numbers as Int, so
              * convert them before doing arithmetic.
              */
             var status: String? = null
            var coin: String? = null
        }
    }
}
