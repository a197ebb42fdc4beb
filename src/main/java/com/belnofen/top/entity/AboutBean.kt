/*
 * Mutable response holder: a numeric code, a message and an optional nested contact record.
 */
package com.belnofen.top.entity

class AboutBean {
    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {
        var accounts: String? = null
        var email: String? = null
        var address: String? = null
    }
}
