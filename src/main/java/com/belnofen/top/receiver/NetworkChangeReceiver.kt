/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus. A lost
 * connection is posted on every broadcast, while a connection is posted only when it differs from
 * the hasNetwork value, which defaults to true.
 */
package com.belnofen.top.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.belnofen.top.entity.NetworkChangeEvent
import com.belnofen.top.util.NetworkUtil
import com.belnofen.top.util.Constant
import com.belnofen.top.util.Preference

import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {
    private var hasNetwork by Preference(Constant.HAS_NETWORK_KEY, true)

    override fun onReceive(context: Context, intent: Intent) {
        val hasNet = NetworkUtil.isNetworkConnected(context)
        if (hasNet) {
            if (hasNet != hasNetwork) {
                EventBus.getDefault().post(NetworkChangeEvent(hasNet))
            }
        } else {
            EventBus.getDefault().post(NetworkChangeEvent(hasNet))
        }
    }
}
