/*
 * Shows a dialog with a NumberPicker wheel over a list of channels, preselects the channel whose
 * id newInstance stored in the arguments Bundle, and passes the chosen Channel to onSubmit when
 * the set button is pressed. Instances come only from newInstance, which hands the list and
 * callback to the private constructor and puts the selected id into arguments.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.DialogChannelPickerBinding
import com.cyrolio.tvmovie.domain.Channel

class ChannelPickerDialog private constructor(
    private val choices: List<Channel>,
    private val onSubmit: (Channel?) -> Unit,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to -1 when there are no arguments or no stored id.
        val currentId = arguments?.getLong(CHANNEL, -1L) ?: -1L
        val dialog = Dialog(requireContext())
        val binding = DialogChannelPickerBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        val numberPicker = dialog.findViewById<NumberPicker>(R.id.channel_picker)
        numberPicker.minValue = 0
        numberPicker.maxValue = choices.size - 1

        // indexOfFirst yields -1 when no channel has currentId, including the -1 fallback.
        numberPicker.value = choices.indexOfFirst { it.id == currentId }
        numberPicker.displayedValues = choices.map { it.label }.toTypedArray()
        numberPicker.wrapSelectorWheel = false

        binding.btnSet.setOnClickListener {
            val selectedValue = numberPicker.value
            // Bounds check keeps choices from being indexed outside its range.
            if (selectedValue >= 0 && selectedValue < choices.size) {
                onSubmit(choices[selectedValue])
            }
            dialog.dismiss()
        }
        // Cancelling closes the dialog without calling onSubmit.
        binding.btnCancel.setOnClickListener {
            dialog.cancel()
        }
        return dialog
    }

    companion object {
        private const val CHANNEL = "_channel"

        fun newInstance(
            choices: List<Channel>,
            selection: Long,
            onSubmit: (Channel?) -> Unit,
        ): ChannelPickerDialog {
            val dialog = ChannelPickerDialog(choices, onSubmit)
            val args = Bundle()
            args.putLong(CHANNEL, selection)
            dialog.arguments = args
            return dialog
        }
    }
}
