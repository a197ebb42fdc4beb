package com.belnofen.top.entity

/**
 * data of BaseResult for a coin's market performance today, each value shown as text.
 */
class ProjectTodayResult {
    var price: String? = null
    var rate_percent: String? = null
    var highest: String? = null
    var lowest: String? = null
    var rate: String? = null
}
