package com.dalveza.incidentcommander.utils

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import java.util.Locale

/**
 * Looks up the street address of a position on a background thread and reports it to a Handler:
 * what = 1 with the text under "address" on success, what = 0 when nothing was found or the
 * lookup failed.
 */
class LocationAddress {

    fun getAddressFromLocation(latitude: Double, longitude: Double, context: Context, handler: Handler) {
        val appContext = context.applicationContext ?: context
        Thread {
            var result: String? = null
            try {
                val addresses = Geocoder(appContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[0]
                    val lines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }
                    result = if (lines.isNotEmpty()) lines.joinToString("\n")
                    else listOfNotNull(address.featureName, address.locality, address.countryName).joinToString(", ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val message = Message.obtain(handler)
            if (!result.isNullOrEmpty()) {
                message.what = 1
                val bundle = Bundle()
                bundle.putString("address", result)
                message.data = bundle
            } else {
                message.what = 0
            }
            message.sendToTarget()
        }.start()
    }
}
