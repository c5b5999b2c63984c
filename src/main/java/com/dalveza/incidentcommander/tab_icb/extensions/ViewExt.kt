package com.dalveza.incidentcommander.tab_icb.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.dalveza.incidentcommander.R

/**
 * extension to enable view and its touches
 */
fun View.enabled() {
    isEnabled = true
    isClickable = true
}

/**
 * extension to disable view and its touches
 */
fun View.disabled() {
    isEnabled = false
    // Clickable is cleared too, because disabling alone does not clear it.
    isClickable = false
}

/**
 * extension to show a toast at center of the screen
 */
fun Toast.center() {
    setGravity(Gravity.CENTER, 0, 0)
}

/**
 * extension to show the focus background while the text field has focus, white otherwise
 */
fun EditText.icrfocus() {
    // This replaces any focus listener already set on the field.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            background = resources.getDrawable(R.drawable.edittxt_focus_bg)
        } else {
            // On losing focus the background becomes plain white, not the field's original
            // drawable.
            background = ColorDrawable(Color.WHITE)
        }
    }
}
