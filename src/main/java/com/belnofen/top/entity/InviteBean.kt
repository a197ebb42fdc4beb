/*
 * Holds a response envelope whose single data object carries two nullable strings.
 */
package com.belnofen.top.entity

class InviteBean {
    var code = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {
        var code //	推荐码
                : String? = null
        var url //	推荐链接
                : String? = null
    }
}
