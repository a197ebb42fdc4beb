package com.belnofen.top.entity

/**
 * data of BaseResult for a project's profile. kline may be null.
 */
class ProjectDetailResult {
    var name: String = ""
    var pname: String = ""
    var imagePath: String = ""
    var tags: String = ""
    var description: String = ""
    var hotScore: Int = 0
    var views: Int = 0
    var follow: Int = 0
    // Kotlin would name this setter setFollow, clashing with follow's.
    @set:JvmName("setIsFollow")
    var isFollow: Int = 0
    var analysisUrl: String = ""
    var profileUrl: String = ""
    var evaluationUrl: String = ""
    var informationUrl: String = ""
    var detailsUrl: String = ""
    var toAddress: String = ""
    var kline: String? = null
}
