/*
 * Immutable record of five non-null strings, compared by value as a data class.
 */
package com.belnofen.top.entity

data class ArticleResult(
    val title : String,
    val dis : String,
    val from : String,
    val count : String,
    val iamgeUrl : String
)
