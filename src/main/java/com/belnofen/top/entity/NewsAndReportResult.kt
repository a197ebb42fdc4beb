package com.belnofen.top.entity

/**
 * data of BaseResult for queryInformationNews: one page of news.
 */
class NewsAndReportResult {
    var pagination: PaginationBean = PaginationBean()
    var data: List<BaseNewsResult> = ArrayList()

    class PaginationBean {
        var current: Int = 0
        var pages: Int = 0
    }
}
