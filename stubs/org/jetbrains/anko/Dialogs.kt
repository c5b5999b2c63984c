// Stands in for Anko Commons' dialogs (org.jetbrains.anko): alert { ... } with its AlertBuilder,
// built on android.app.AlertDialog, and indeterminateProgressDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * Reading title, titleResource or messageResource gives the last value set in this stub, while
     * Anko's AlertBuilder has no getter for these and throws if one is called.
     */
    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var titleResource: Int = 0
        @JvmName("assignTitleResource") set(value) {
            field = value
            builder.setTitle(value)
        }

    var messageResource: Int = 0
        @JvmName("assignMessageResource") set(value) {
            field = value
            builder.setMessage(value)
        }

    fun setTitleResource(titleResource: Int) {
        this.titleResource = titleResource
    }

    fun setMessageResource(messageResource: Int) {
        this.messageResource = messageResource
    }

    fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun neutralPressed(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AlertBuilder(this).apply(init)

fun Context.indeterminateProgressDialog(message: CharSequence): ProgressDialog =
    ProgressDialog(this).apply {
        isIndeterminate = true
        setMessage(message)
        show()
    }
