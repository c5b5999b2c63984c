/*
 * Each connectivity broadcast reads the current state through CommonUtils.isNetworkAvailable and
 * passes it to the listener held in the companion object.
 */
package com.dalveza.incidentcommander.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for CONNECTIVITY_ACTION; tells the current listener whether the device is online.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onNetworkConnectionChanged(CommonUtils.isNetworkAvailable(context))
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        /**
         * All receivers share this one listener, and a new one replaces the old. With null,
         * broadcasts are ignored.
         */
        private var listener: ConnectivityReceiverListener? = null

        fun setConnectivityReceiverListener(listener: ConnectivityReceiverListener?) {
            Companion.listener = listener
        }
    }
}
