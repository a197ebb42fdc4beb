package com.belnofen.top.entity

// projectImgUrl ----图片url
// title     ----- 标题
// dis      -----摘要
// newsTitle  ----- 跟在最新中的标题
data class SystemMessage(
    val projectTime: String,
    val projectImgUrl: String,
    val title: String,
    val dis: String,
    val newsTitle: String,
    val newsTitleDis: String
)
