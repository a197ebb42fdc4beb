/*
 * Generic response envelope whose data field holds a payload of any type T.
 */
package com.belnofen.top.entity

data class BaseResult <T> (
        var code: Int,
        var message: String,
        var data: T,
        var status: String
)
