package com.belnofen.top.entity

//项目评论
data class ProjectReview(val projectTime: String, val projectImgUrl: String, val title: String, val dis: String, val newsTitle: String, val newsTitleDis: String, val newsIamgeUrl: String)
