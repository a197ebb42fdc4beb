package com.belnofen.top.entity

/**
 * Answer of the sign-in request; data.code 200 means signed, 204 means it failed.
 */
class SingSuccessBean {
    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var code: Int = 0
    }
}
