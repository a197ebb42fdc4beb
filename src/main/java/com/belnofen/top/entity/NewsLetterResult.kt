package com.belnofen.top.entity

/**
 * data of BaseResult for queryInformationFlash: one page of news flashes.
 */
class NewsLetterResult {
    var pagination: PaginationBean? = null
    var data: List<DataBean> = ArrayList()

    class PaginationBean {
        var current: Int = 0
        var pages: Int = 0
    }

    class DataBean {
        var createDt: String? = null
        var title: String? = null
        var context: String? = null
        var negativeNum: Int = 0
        var profitableNum: Int = 0
        var time: String? = null
    }
}
