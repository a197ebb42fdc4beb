/*
 * An immutable pair of two names, with value-based equality and hashing.
 */
package com.belnofen.top.entity

data class SearchResult(val productName: String, val fullName: String)
