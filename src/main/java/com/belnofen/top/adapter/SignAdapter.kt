/*
 * Binds each day of a sign-in calendar from SignDetailBean.DataBean.DateModelListBean. Status "0"
 * means not signed in: the check mark is hidden, and today's row shows black text on white while
 * other days show grey text on the sign background. Any other status shows the check mark with
 * white text on the main blue. Today's row is labelled "今天" instead of its date. Tapping the
 * reward posts a MessageEvent with the row's adapter position to the default EventBus.
 */
package com.belnofen.top.adapter

import android.view.View

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnofen.top.R
import com.belnofen.top.entity.MessageEvent
import com.belnofen.top.entity.SignDetailBean
import com.belnofen.top.util.DateUtil

import java.util.Date

import org.greenrobot.eventbus.EventBus

class SignAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.sign_item_layout){
    override fun convert(holder: BaseViewHolder, item: Any) {
        fillSignItem(holder, item as SignDetailBean.DataBean.DateModelListBean)
    }

    protected fun fillSignItem(holder: BaseViewHolder?, bean: SignDetailBean.DataBean.DateModelListBean?) {
        if("0"== bean?.status){
            holder?.setVisible(R.id.sign_yes,false)
            // Today is found by formatting the current date as MM.dd and comparing it with
            // bean.date as text, so a row counts as today only when the dates match exactly, as
            // "03.07" does "03.07".
            if(DateUtil.DateToStr( Date(), "MM.dd") ==bean?.date){
                //未签到&&是今天
                holder?.setText(R.id.sign_time, "今天")
                holder?.setTextColor(R.id.sign_time,mContext.resources.getColor(R.color.color_black))
                holder?.setTextColor(R.id.sign_item_reward,mContext.resources.getColor(R.color.color_black))
                var superButton: SuperButton? = holder?.getView<View>(R.id.sign_item_reward) as SuperButton?
                superButton?.setShapeSolidColor(mContext.resources.getColor(R.color.white))?.setUseShape()
            }else{
                //未签到
                holder?.setText(R.id.sign_time, bean?.date)
                holder?.setTextColor(R.id.sign_time,mContext.resources.getColor(R.color.main_gray_type))
                holder?.setTextColor(R.id.sign_item_reward,mContext.resources.getColor(R.color.main_gray_type))
                var superButton: SuperButton? = holder?.getView<View>(R.id.sign_item_reward) as SuperButton?
                superButton?.setShapeSolidColor(mContext.resources.getColor(R.color.sign_bg))?.setUseShape()
            }
        }else{
            //已签到
            holder?.setVisible(R.id.sign_yes,true)
            holder?.setTextColor(R.id.sign_time,mContext.resources.getColor(R.color.color_white))
            holder?.setTextColor(R.id.sign_item_reward,mContext.resources.getColor(R.color.color_white))
            var superButton: SuperButton? = holder?.getView<View>(R.id.sign_item_reward) as SuperButton?
            superButton?.setShapeSolidColor(mContext.resources.getColor(R.color.main_blue_color))?.setUseShape()
            if(DateUtil.DateToStr( Date(), "MM.dd") ==bean?.date){
                //已签到&&是今天
                holder?.setText(R.id.sign_time, "今天")
            }else{
                //已签到&&不是今天
                holder?.setText(R.id.sign_time, bean?.date)
            }

        }

        // The reward button shows the coin text whatever the status is.
        holder?.setText(R.id.sign_item_reward,bean?.coin)

        holder?.setOnClickListener(R.id.sign_item_reward, View.OnClickListener {

            // adapterPosition is read when the tap happens, so it gives the row's position at that
            // moment rather than at bind time.
            EventBus.getDefault().post(MessageEvent(holder?.adapterPosition))


        })

    }
}
