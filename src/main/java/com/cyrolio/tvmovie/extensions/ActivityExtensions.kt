/*
 * Extensions that commit fragment transactions, switch the status bar between a custom colour with
 * the light flag and the default primary-dark colour, and show short toasts.
 */
package com.cyrolio.tvmovie.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cyrolio.tvmovie.R

/*
Fragments TransactionExtensions
 */

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    // func must return the transaction it was given so that commit runs on it.
    beginTransaction().func().commit()
}

/*
Activity Extensions
 */
@Suppress("DEPRECATION")
fun FragmentActivity.setStatusBarColor(color: Int) {
    // Assigning replaces the whole flag set, so any other system UI flags are cleared.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    this.window.statusBarColor = color
}

@Suppress("DEPRECATION")
fun FragmentActivity.setDefaultStatusBar() {
    // Replacing the flags drops the light status bar flag that setStatusBarColor sets.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    this.window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
}

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
