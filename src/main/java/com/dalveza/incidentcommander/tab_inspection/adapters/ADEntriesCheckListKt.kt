@file:JvmName("ADEntriesCheckListKt")

package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.View

/**
 * Set visibility of [View] by passing [Boolean]
 *
 * @param isVisible true for [VISIBLE][View.VISIBLE] & false for
 * [INVISIBLE][View.INVISIBLE]
 */
fun View.iconVisibility(isVisible: Boolean) {
    // INVISIBLE still takes up layout space, so neighbouring views don't shift when an icon hides.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
