/*
 * Holds six string values for a project header as an immutable data class. The private mutable
 * fields declared in the body sit outside the constructor, so equals, hashCode, toString and copy
 * ignore them.
 */
package com.belnofen.top.entity

data class ProjectHead(val projectReadCount: String,val projectStatus: String,val projectImgeurl: String,val projectTitleStart: String,val projectTitleEnd: String,val projectLevel: String) {


    private var begin: String? = null
    private var description: String? = null
    private var end: String? = null
    private var grade: Any? = null
    private var hotScore = 0
    private var id: Any? = null
    private var imagePath: String? = null
    private var name: String? = null
    private var score: Any? = null
    private var status = 0
    private var tags: List<String>? = null

}
