/*
 * Pairs a view that receives the raw submit reply with a presenter that sends a type code and
 * feedback text.
 */
package com.belnofen.top.mine.FeedbackMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface FeedbackContract {
    interface View : IBaseView {

        fun setFeedbackPageInfo(response: String)

    }

    interface Presenter : IPresenter<View> {

        fun requestFeedbackInfo(feedbackType:String,feedbackDis:String)

    }
}
