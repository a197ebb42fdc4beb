/*
 * Immutable value of seven non-null strings, compared field by field for equality.
 */
package com.belnofen.top.entity

data class ProjectFoucus(val projectTitle: String,val projectStatus: String,val projectSign: String,val projectTime: String,val projectGoodCount: String,val projectImageUrl: String,val projectImageType: String)
