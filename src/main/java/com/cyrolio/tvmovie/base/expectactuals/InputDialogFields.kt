package com.cyrolio.tvmovie.base.expectactuals

import android.text.InputType

/**
 * The fields showNativeInputDialog can ask for, with their hint and keyboard type.
 */
enum class InputDialogFields(val hint: String, val inputType: Int) {
    EMAIL("E-Mail", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
    PASSWORD("Passwort", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
}
