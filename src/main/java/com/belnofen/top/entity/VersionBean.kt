/*
 * Holds a version response with description, url, a version string and an Int force flag that
 * defaults to 0.
 */
package com.belnofen.top.entity

class VersionBean {

    var code: Int = 0
    var data: DataBean? = null
    var message: String? = null

    class DataBean {

        var description: String? = null
        var force: Int = 0
        var url: String? = null
        var version: String? = null
    }
}
