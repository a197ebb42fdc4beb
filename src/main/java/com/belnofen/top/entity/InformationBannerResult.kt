package com.belnofen.top.entity

/**
 * Banner of the information library: image url, link target and title per slide.
 */
class InformationBannerResult {
    var code: Int = 0
    var message: String? = null
    var data: List<DataBean> = ArrayList()

    class DataBean {
        var url: String = ""
        var toUrl: String? = null
        var title: String? = null
    }
}
