package com.cyrolio.tvmovie.base.expectactuals

import android.app.AlertDialog
import android.widget.EditText
import android.widget.LinearLayout
import com.cyrolio.bauermobileshared.base.mainActivity

/**
 * Asks for the given fields in a platform dialog on the main activity. On OK, onConfirm gets the
 * entered texts in the order of fields; cancelling calls nothing.
 */
fun showNativeInputDialog(
    title: String,
    fields: List<InputDialogFields>,
    onConfirm: (List<String>) -> Unit
) {
    val inputs = fields.map { field ->
        EditText(mainActivity).apply {
            hint = field.hint
            inputType = field.inputType
        }
    }
    val layout = LinearLayout(mainActivity).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        inputs.forEach { addView(it) }
    }

    AlertDialog.Builder(mainActivity)
        .setTitle(title)
        .setView(layout)
        .setPositiveButton("OK") { _, _ -> onConfirm(inputs.map { it.text.toString() }) }
        .setNegativeButton("Abbrechen", null)
        .show()
}
