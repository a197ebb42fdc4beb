package com.belnofen.top.entity

/**
 * isConnected is a var, so any receiver can change the reported state.
 */
class NetworkChangeEvent
/**
 * 是否联网
 */
(
    /**
     * 获取是链接还已断开网
     *
     * @return 是否联网
     */
    var isConnected: Boolean
)
