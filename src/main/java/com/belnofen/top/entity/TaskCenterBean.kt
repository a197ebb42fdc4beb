package com.belnofen.top.entity

import com.alibaba.fastjson.annotation.JSONField

/**
 * Task centre: count of tasks done out of sum, and each task with its reward and state.
 */
class TaskCenterBean {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var count: Int = 0
        var sum: Int = 0
        var tesk: List<TeskBean>? = null

        class TeskBean {
            var name: String? = null
            var coin: Int = 0
            // Kotlin names the setter setComplete, so fastjson needs the key spelled out.
            @set:JSONField(name = "isComplete")
            var isComplete: Int = 0
        }
    }
}
