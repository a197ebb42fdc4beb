/*
 * Holds the integer status codes: zero means success, and 1002 to 1005 name failure kinds.
 */
package com.belnofen.top.net

/**
 *类的介绍：服务器状态码
 */
object ErrorStatus {
    @JvmField
    val SUCCESS: Int = 0
    @JvmField
    val UNKNOWN_ERROR: Int = 1002
    @JvmField
    val SERVER_ERROR: Int = 1003
    @JvmField
    val NETWORK_ERROR: Int = 1004
    @JvmField
    val API_ERROR: Int = 1005
}
