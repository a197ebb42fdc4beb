/*
 * Immutable data class of five non-null strings, with generated equality, hashing and copy.
 */
package com.belnofen.top.entity

data class NewsLetter(
    val newLetterTime: String,
    val newLetterTitle: String,
    val newLetterTitleDetail: String,
    val newLetterBad: String,
    val newLetterGood: String
) {

}
