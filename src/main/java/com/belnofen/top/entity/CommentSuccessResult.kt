package com.belnofen.top.entity

/**
 * Answer of a posted comment; data.id is the server id of the new comment.
 */
class CommentSuccessResult {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var id: Int = 0
    }
}
