package com.belnofen.top.entity

/**
 * Answer of removing a watchlist item; removal succeeded when both code and data.code are 200.
 */
class OptionRemoveBean {
    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var code: Int = 0
    }
}
