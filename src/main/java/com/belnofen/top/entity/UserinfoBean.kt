/*
 * Holds a user profile response. Unlike Userinfo, it has birthday, career, an Int gender, gold and
 * integral, and has no id.
 */
package com.belnofen.top.entity

class UserinfoBean {

    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {

        var avatar: String? = null
        var name: String? = null
        var nick: String? = null
        var birthday: String? = null
        var career: String? = null
        var gender: Int = 0
        var gold: Int = 0
        var integral: Int = 0
    }
}
