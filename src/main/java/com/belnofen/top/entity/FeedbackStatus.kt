package com.belnofen.top.entity

/**
 * One feedback category: shown title, selected state, and the type code sent with the feedback.
 */
class FeedbackStatus(var title: String, var isCheck: Boolean, var type: String)
