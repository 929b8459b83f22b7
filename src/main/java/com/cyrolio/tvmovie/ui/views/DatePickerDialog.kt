/*
 * Shows a dialog whose wheel lists today plus the next 13 days, labelled as weekday and day.month.
 * newInstance passes a day of month in the arguments, and onCreateDialog preselects it. onSubmit
 * gets the chosen index, not a date.
 */
package com.cyrolio.tvmovie.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.cyrolio.tvmovie.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerDialog(
    val onSubmit: (Int) -> Unit = {},
    val customOnCancel: () -> Unit = {}
) : DialogFragment() {
    // Starts at the moment of first use and moves forward one day per entry in onCreateDialog.
    private val cal by lazy { Calendar.getInstance(Locale.GERMANY) }
    private val dates = mutableListOf<Date>()
    private val dateDisplayList = mutableListOf<String>()
    // Day of month to preselect. It is -1 when no date was given, which matches no entry, so index
    // 0 stays selected.
    private var startDay = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            startDay = it.getInt(DATE, -1)
        }
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.dialog_date_picker)

        val picker: NumberPicker = dialog.findViewById<NumberPicker>(R.id.date_picker)
        var focusPosition = 0

        val dateFormatter = SimpleDateFormat("E, dd.MM", Locale.GERMANY)

        // Fill the picker with the next 14 days, selecting the one matching the requested day of month
        for (i in 0..13){
            // Fourteen consecutive days repeat no day of month, so at most one index matches. For
            // example, on the 30th of a 31-day month, startDay 2 gives index 3.
            if(cal.time.date == startDay){
                focusPosition = i
            }
            dates.add(cal.time)
            val formattedDate = dateFormatter.format(cal.time)
            dateDisplayList.add(formattedDate)
            cal.add(Calendar.DAY_OF_YEAR,1)
        }

        with(picker) {
            minValue = 0
            maxValue = 13
            value = if(focusPosition != -1) focusPosition else 0
            displayedValues = dateDisplayList.toTypedArray()
            wrapSelectorWheel = false
        }

        dialog.findViewById<AppCompatButton>(R.id.btn_set).setOnClickListener {
            val selected = picker.value
            // The value is an offset from today: 0 is today and 13 is the last day.
            onSubmit(selected)
            dialog.dismiss()
        }

        dialog.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dialog.cancel()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // DialogFragment calls this after every dismissal, so customOnCancel also runs after Set.
        customOnCancel()
    }

    companion object{
        const val DATE = "_date"

        fun newInstance(date: Date?, onSubmit: (Int) -> Unit, onCancel: () -> Unit = {}): DatePickerDialog{
            val bundle = Bundle().apply {
                date?.let {
                    // Only the day of month is kept. Month and year are dropped.
                    putInt(DATE, it.date)
                }
            }
            return DatePickerDialog(onSubmit, onCancel)
                .apply { arguments = bundle }
        }
    }

}
