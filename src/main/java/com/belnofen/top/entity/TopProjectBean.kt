/*
 * Holds a response whose data is a flat list of project entries, with no pagination. Int fields
 * default to 0 and the rest to null, and grade and score are kept as strings rather than numbers.
 */
package com.belnofen.top.entity

class TopProjectBean {

    var code: Int = 0
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var name: String? = null
        var imagePath: String? = null
        var begin: String? = null
        var end: String? = null
        var grade: String? = null
        var score: String? = null
        var hotScore: Int = 0
        var tags: String? = null
        var status: Int = 0
        var description: String? = null
        var symbol: String? = null
        var toUrl:String?=null
        var kine:String?=null

    }
}
