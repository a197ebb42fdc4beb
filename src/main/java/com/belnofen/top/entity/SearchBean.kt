/*
 * Holds a search response whose data is a flat list of entries with no pagination.
 */
package com.belnofen.top.entity

class SearchBean {

    var code: Int = 0
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        var bname: String? = null
        var name: String? = null
        var id: Int? = 0
    }
}
