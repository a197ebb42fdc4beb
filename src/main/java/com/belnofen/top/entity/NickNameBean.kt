/*
 * Models a response with a code, a message and nested data holding one nullable nick.
 */
package com.belnofen.top.entity

class NickNameBean {

    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {

        var nick: String? = null
    }
}
