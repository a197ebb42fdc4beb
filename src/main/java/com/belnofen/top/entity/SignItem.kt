package com.belnofen.top.entity

// signReward 签到奖励
// signTime 签到日期
data class SignItem(val signReward: String, val signTime: String)
