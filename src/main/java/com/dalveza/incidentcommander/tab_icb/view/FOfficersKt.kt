/*
 * Adds a Spinner helper that removes its selection listener and then selects a position, so no
 * selection callback reaches the old listener.
 */
@file:JvmName("FOfficersKt")

package com.dalveza.incidentcommander.tab_icb.view

import android.widget.Spinner

fun Spinner.setAnswer(position: Int) {
    onItemSelectedListener = null
    setSelection(position)
}
