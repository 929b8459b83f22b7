package com.cyrolio.tvmovie.base.expectactuals

import android.app.AlertDialog
import android.content.Context

/**
 * Shows the message in a platform dialog with one OK button; context must be an Activity.
 */
fun showNativeAlertDialog(context: Context, message: String) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
}
