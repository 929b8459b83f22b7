/*
 * Builds a dialog with two pickers, one listing the fourteen days starting today and one listing
 * 25 time slots where slot 21 is 20:15. Arguments written by newInstance (day of month, hour,
 * minutes) preselect both pickers. On Set, the chosen day and slot are turned back into a Date
 * through the shared Calendar and handed, with both raw picker indices, to the listener.
 * setListener must be called before Set is pressed, because the listener is lateinit. Cancel
 * cancels the dialog and runs the cancel lambda.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.cyrolio.tvmovie.databinding.DialogDateTimePickerBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PickerDialog(val cancel: () -> Unit = {}) : DialogFragment() {

    // Shared by list building and result assembly. The loop below leaves it fourteen days ahead,
    // but adding days keeps HOUR_OF_DAY at the current hour, which the default time slot reads.
    private val cal by lazy { Calendar.getInstance(Locale.GERMANY) }
    private val dates = mutableListOf<Date>()
    private val dateDisplayList = mutableListOf<String>()

    // -1 marks "no preset", which is also what getInt returns when newInstance got a null date.
    private var startDay = -1
    private var startHour = -1
    private lateinit var listener: IDialogListener
    private var startMinutes = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            startDay = it.getInt(DATE, -1)
            startHour = it.getInt(TIME, -1)
            startMinutes = it.getInt(MINUTES, -1)
        }

        val dialog = Dialog(ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Light_Dialog_Alert))
        val binding = DialogDateTimePickerBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)

        val setDateTime = binding.btnSet
        val cancelDateTime = binding.btnCancel
        val datePicker = binding.datePicker
        val timePicker = binding.timePicker

        val dateFormat = SimpleDateFormat("E, dd.MM", Locale.GERMANY)
        var selectedDay = 0
        // Matches the preset by day of month only. Fourteen consecutive days never repeat a day of
        // month, so at most one index matches. If none matches, selectedDay stays 0 (today).
        for (i in 0 until 14) {
            if (cal.time.date == startDay) {
                selectedDay = i
            }
            dates.add(cal.time)
            val date = dateFormat.format(cal.time)
            dateDisplayList.add(date)
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        datePicker.minValue = 0
        datePicker.maxValue = 13
        datePicker.value = selectedDay

        datePicker.displayedValues = dateDisplayList.toTypedArray()

        // Indices 0..20 are hours 0..20, index 21 is 20:15, and indices 22..24 are hours 21..23.
        timePicker.minValue = 0
        timePicker.maxValue = 24
        timePicker.displayedValues = arrayOf(
            "00:00",
            "01:00",
            "02:00",
            "03:00",
            "04:00",
            "05:00",
            "06:00",
            "07:00",
            "08:00",
            "09:00",
            "10:00",
            "11:00",
            "12:00",
            "13:00",
            "14:00",
            "15:00",
            "16:00",
            "17:00",
            "18:00",
            "19:00",
            "20:00",
            "20:15",
            "21:00",
            "22:00",
            "23:00"
        )

        // A preset minute of 15 always selects the 20:15 slot. Otherwise hours above 20 move up
        // one index, so hour 22 becomes index 23 ("22:00").
        if (startMinutes == 15) {
            timePicker.value = 21
        } else {
            timePicker.value = if (startHour == -1) cal[Calendar.HOUR_OF_DAY] else startHour
            if (timePicker.value > 20) {
                timePicker.value = timePicker.value + 1
            }
        }
        datePicker.wrapSelectorWheel = false
        timePicker.wrapSelectorWheel = false

        // Reverses the slot mapping, so index 23 gives 22:00 and index 21 gives 20:15. The date
        // part comes from the stored day entry.
        setDateTime.setOnClickListener {
            cal.time = dates[datePicker.value]
            val hour = if (timePicker.value > 20) timePicker.value - 1 else timePicker.value
            val minute = if (timePicker.value == 21) 15 else 0
            cal[Calendar.HOUR_OF_DAY] = hour
            cal[Calendar.MINUTE] = minute
            cal[Calendar.SECOND] = 0
            listener.onTimeSet(cal.time, datePicker.value, timePicker.value)
            dialog.dismiss()
        }
        cancelDateTime.setOnClickListener {
            dialog.cancel()
            cancel()
        }
        dialog.setOnDismissListener {
            dialog.cancel()
        }
        return dialog
    }

    fun setListener(listener: IDialogListener) {
        this.listener = listener
    }

    companion object {

        const val DATE = "_date"
        const val TIME = "_time"
        const val MINUTES = "_minutes"

        /**
         * The Date accessors give day of month, hour and minute in the default time zone. A null
         * date leaves the bundle empty, so the dialog preselects today at the current hour.
         */
        fun newInstance(date: Date?, cancel: () -> Unit = {}): PickerDialog {
            val bundle = Bundle()
            if (date != null) {
                bundle.putInt(DATE, date.date)
                bundle.putInt(TIME, date.hours)
                bundle.putInt(MINUTES, date.minutes)
            }
            val ret = PickerDialog(cancel)
            ret.arguments = bundle
            return ret
        }
    }
}
