// Stands in for anko-support-v4's Fragment helpers makeCall and sendSMS
// (org.jetbrains.anko.support.v4): they start ACTION_CALL tel: and ACTION_SENDTO sms: intents.
package org.jetbrains.anko.support.v4

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.makeCall(number: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

fun Fragment.sendSMS(number: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$number")))
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}
