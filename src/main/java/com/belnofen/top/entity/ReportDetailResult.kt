/*
 * Holds one report's detail plus a list of recommended reports. Both start as empty objects rather
 * than null.
 */
package com.belnofen.top.entity

/**
 * data of BaseResult for a report's detail: the report itself and the recommended reports.
 */
class ReportDetailResult {
    var reportInfoModel: ReportInfoModelBean = ReportInfoModelBean()
    var reportRecommendModelList: List<ReportRecommendModelListBean> = ArrayList()

    class ReportInfoModelBean {
        // url and sharePath start as empty strings, while the other text fields start as null.
        var url: String = ""
        var isCollect: Int = 0
        var description: String? = null
        var imagePath: String? = null
        var title: String? = null
        var sharePath: String = ""
    }

    class ReportRecommendModelListBean {
        var id: Int = 0
        var imagePath: String? = null
        var title: String? = null
        var context: String? = null
        var sourceName: String? = null
        var createDt: String? = null
        var views: Int = 0
    }
}
