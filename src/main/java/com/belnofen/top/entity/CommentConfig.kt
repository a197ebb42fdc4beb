package com.belnofen.top.entity

/**
 * Where a comment typed in CommentDialog goes. PUBLIC with an empty commentId comments on the item
 * itself; PUBLIC with a commentId replies to the comment at commentPosition; REPLY answers the
 * reply at commentChilderPosition under it, whose author is name.
 */
class CommentConfig {
    var commentType: Type = Type.PUBLIC
    var commentPosition: Int = 0
    var commentChilderPosition: Int = 0
    var commentId: String = ""
    var name: String? = null

    enum class Type {
        PUBLIC, REPLY
    }
}
