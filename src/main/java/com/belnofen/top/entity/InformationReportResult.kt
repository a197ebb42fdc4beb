/*
 * One page of reports with its pagination; both start non-null, and current and pages read 0 until
 * the response sets them.
 */
package com.belnofen.top.entity

/**
 * data of BaseResult for queryInformationReport: one page of reports.
 */
class InformationReportResult {
    var pagination: PaginationBean = PaginationBean()
    var data: List<DataBean> = ArrayList()

    class PaginationBean {
        var current: Int = 0
        var pages: Int = 0
    }

    class DataBean {
        var id: Int = 0
        var title: String? = null
        var imagePath: String? = null
        var context: String? = null
        var sourceName: String? = null
        var createDt: String? = null
        var views: Int = 0
        var collect: Int = 0
    }
}
