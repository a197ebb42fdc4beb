/*
 * Pairs a view that receives the invite-code response as a raw string with a presenter that
 * requests it.
 */
package com.belnofen.top.project.TypeProjectMvp

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface InviteContract{
    interface View: IBaseView {
       fun getInviteInfo(response: String)
    }
    interface Presenter: IPresenter<View> {
      fun requestInviteInfo()
    }
}
