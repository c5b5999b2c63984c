// Stands in for Anko's org.jetbrains.anko.sdk27.coroutines listener helpers onClick and
// onFocusChange; the handler runs on the main thread when the view reports the event.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

fun View.onFocusChange(handler: (v: View, hasFocus: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> handler(v, hasFocus) }
}
