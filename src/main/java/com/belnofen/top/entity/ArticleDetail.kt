/*
 * Data classes with generated equals, copy and hashCode describe an article entry and its replies;
 * counts and times are kept as strings.
 */
package com.belnofen.top.entity

/**
 * The val fields are fixed once built, while var fields such as isLike can change in place.
 */
data class ArticleDetail(
    val articleDetailName: String,
    val articleDetailImageUrl: String,
    val articleDetailDis: String,
    val articleDetailGood: String,
    val articleDetailTime: String,
    var userId: String,
    var isLike: Boolean,
    var id: String,
    var replyId: String,
    var replyName: String,
    var replyData: List<ArticleReplyDetail>
){
    /**
     * Same ten fields as the outer class but no replyData, so nesting stops at one level.
     */
    data class ArticleReplyDetail(
        val articleDetailName: String,
        val articleDetailImageUrl: String,
        val articleDetailDis: String,
        val articleDetailGood: String,
        val articleDetailTime: String,
        var userId: String,
        var isLike: Boolean,
        var id: String,
        var replyId: String,
        var replyName: String

    )
}
