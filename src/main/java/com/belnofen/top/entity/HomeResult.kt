/*
 * Home-page payload of five section lists, each starting empty, so a section never set reads as an
 * empty list.
 */
package com.belnofen.top.entity

/**
 * data of BaseResult for the home page query. The news list comes under the JSON key "new".
 */
class HomeResult {
    var androidProject: List<AndroidProjectBean> = ArrayList()
    var image: List<ImageBean> = ArrayList()
    var new: List<NewBean> = ArrayList()
    var newFlash: List<NewFlashBean> = ArrayList()
    var newReport: List<NewReportBean> = ArrayList()

    /**
     * ProjectAdapter shows status 1 and 2 as distinct labels and any other value, including the
     * default 0, as the third.
     */
    class AndroidProjectBean {
        var id: Int = 0
        var imagePath: String? = null
        var name: String? = null
        var tags: String? = null
        var hotScore: Int = 0
        var status: Int = 0
    }

    class ImageBean {
        var url: String = ""
        var toUrl: String? = null
        var title: String? = null
    }

    class NewBean {
        var id: Int = 0
        var title: String? = null
        var text: String? = null
        var source: String? = null
        var time: String? = null
        var imageUrl: String? = null
    }

    class NewFlashBean {
        var context: String = ""
        var createDt: String = ""
    }

    /**
     * ReportAdapter binds only imagePath; id and title are not shown there.
     */
    class NewReportBean {
        var id: Int = 0
        var imagePath: String? = null
        var title: String? = null
    }
}
