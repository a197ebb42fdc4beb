package com.belnofen.top.entity

/**
 * Answer of the collect and like (thumbs) requests; data.status is the new state (1 on, 0 off).
 */
class CollectLikeResult {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var status: Int = 0
    }
}
