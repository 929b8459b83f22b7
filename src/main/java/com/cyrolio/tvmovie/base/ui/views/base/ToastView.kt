/*
 * Shows a message briefly as a short-duration Android toast.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import android.content.Context
import android.widget.Toast

fun showToast(message: String, context: Context) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
