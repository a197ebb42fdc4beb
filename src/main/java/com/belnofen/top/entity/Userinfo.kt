/*
 * Holds a user response in which code and message wrap one nullable profile with coin, mobile,
 * nick, id and avatar.
 */
package com.belnofen.top.entity

class Userinfo {

    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {

        var coin: Int = 0
        var mobile: String? = null
        var nick: String? = null
        var id: Int = 0
        var avatar: String? = null
    }
}
