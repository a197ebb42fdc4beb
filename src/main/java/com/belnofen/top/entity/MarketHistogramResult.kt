package com.belnofen.top.entity

/**
 * data of BaseResult for the market trend: coin count per change bucket, and rising/falling totals.
 */
class MarketHistogramResult {
    var rates: List<RatesBean> = ArrayList()
    var up: Int = 0
    var down: Int = 0

    class RatesBean {
        var num: Int = 0
        var rate: String? = null
    }
}
