/*
 * Holds a response envelope whose data carries a date string, a signDays count and an integer
 * state.
 */
package com.belnofen.top.entity

class SignBean {


    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var date: String? = null
        var signDays: Int = 0
        var state: Int = 0
    }
}
