/*
 * Dialog fragment offering two radio buttons for SearchScope. The initial scope travels as an
 * ordinal under "value" in the arguments, so it survives recreation. The current choice lives in a
 * local variable that the radio listeners update. Set dismisses the dialog and passes that choice
 * to onSubmit, while Cancel only dismisses. Callers create it through the companion's invoke,
 * which reads like a constructor call.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.cyrolio.tvmovie.R

class SelectSearchScopeDialog private constructor(val onSubmit: (SearchScope) -> Unit) : DialogFragment() {

    // Used by the framework when it recreates the fragment; the "value" argument is restored with it.
    constructor() : this({})

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val values = SearchScope.values()
        // With no arguments, the ordinal defaults to 0, which is SELECTED_CHANNELS.
        var currentValue = values[arguments?.getInt("value") ?: 0]

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_search_channel_selection)
        val onlyMine = dialog.findViewById<RadioButton>(R.id.only_mine)
        val allChannels = dialog.findViewById<RadioButton>(R.id.all_channels)

        onlyMine.isChecked = currentValue == SearchScope.SELECTED_CHANNELS
        allChannels.isChecked = currentValue == SearchScope.AVAILABLE_CHANNELS
        // Both listeners only react to a button becoming checked. Unchecking never changes
        // currentValue.
        onlyMine.setOnCheckedChangeListener { _, selected ->
            if (selected) {
                currentValue = SearchScope.SELECTED_CHANNELS
            }
        }

        allChannels.setOnCheckedChangeListener { _, selected ->
            if (selected) {
                currentValue = SearchScope.AVAILABLE_CHANNELS
            }
        }

        dialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        dialog.findViewById<Button>(R.id.btn_set).apply {
            setOnClickListener {
                dismiss()
                // After recreation through the no-arg constructor, onSubmit is the empty lambda,
                // so the choice goes nowhere.
                onSubmit(currentValue)
            }
        }

        return dialog
    }

    companion object {
        /**
         * Lets callers write SelectSearchScopeDialog(initialValue, onSubmit) while the real
         * constructor stays private.
         */
        operator fun invoke(
            initialValue: SearchScope,
            onSubmit: (SearchScope) -> Unit
        ): SelectSearchScopeDialog {
            return SelectSearchScopeDialog(onSubmit)
                .apply {
                    this.arguments = Bundle()
                        .apply {
                            putInt("value", initialValue.ordinal)
                        }
                }
        }
    }

}
