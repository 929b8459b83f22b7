/*
 * Shows a dialog for picking one of fourteen consecutive days starting today and returns the
 * result as a Maybe that emits the chosen date, or completes empty on cancel or dismiss.
 * showLocalDatePicker creates the Maybe, and dialog builds the AlertDialog on the main thread,
 * where disposal of the Maybe clears the emitter and dismisses the dialog. createDialog binds the
 * picker and keeps it in step with the Now.epg.period LiveData until the dialog is dismissed. The
 * emitter sits in a shared AtomicReference, so whichever of Set, Cancel, dismissal or disposal
 * acts first claims it.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cyrolio.tvmovie.databinding.DialogDatePickerBinding
import com.cyrolio.tvmovie.timeline.LocalDateRange
import com.cyrolio.tvmovie.timeline.Now
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

object LocalDatePickerDialog {

    /**
     * Labels each picker entry with a German weekday abbreviation followed by day and month.
     */
    private val eDdMm = DateTimeFormatter.ofPattern("E, dd.MM").withLocale(Locale.GERMANY)

    // The emitter is taken out of the reference on first use, so only one result is delivered.
    private fun createDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        selection: LocalDate,
        callback: AtomicReference<MaybeEmitter<LocalDate>?>
    ): AlertDialog {
        val binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))
        val datePicker = binding.datePicker

        // Clamping keeps an out-of-window selection inside the fourteen-day range before the
        // picker index is looked up.
        var period = LocalDateRange(Now.epg.today(), 14)
        var choice = period.clamp(selection)

        datePicker.minValue = 0
        // Fixed at 13 to match the 14 labels; NumberPicker throws if displayedValues has fewer
        // entries than maxValue minus minValue plus one.
        datePicker.maxValue = 13
        // Falls back to the first day if indexOf reports -1.
        datePicker.value = period.indexOf(choice).coerceAtLeast(0)
        datePicker.wrapSelectorWheel = false
        datePicker.displayedValues = period.toList().map { eDdMm.format(it) }.toTypedArray()

        // When the period moves, for example when the date rolls over, the current choice is
        // clamped again and the labels are rebuilt to match.
        val periodObserver = Observer<LocalDateRange> { newPeriod ->
            if (newPeriod != period) {
                period = newPeriod
                choice = period.clamp(choice)
                datePicker.value = newPeriod.indexOf(choice).coerceAtLeast(0)
                datePicker.displayedValues = period.toList().map { eDdMm.format(it) }.toTypedArray()
            }
        }
        Now.epg.period.observe(lifecycleOwner, periodObserver)

        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, android.R.style.Theme_Dialog))
                .setView(binding.root)
                .setCancelable(true)
                .setOnDismissListener {
                    // Set and Cancel also end in dismiss, so this listener sees an already cleared
                    // reference after them and only completes the Maybe when the dialog is closed
                    // by back or an outside tap.
                    Now.epg.period.removeObserver(periodObserver)
                    callback.getAndSet(null)?.onComplete()
                }
                .create()

        binding.btnSet.setOnClickListener {
            callback.getAndSet(null)?.onSuccess(choice)
            dialog.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            callback.getAndSet(null)?.onComplete()
            dialog.dismiss()
        }

        // The choice is rebuilt from the current period start, so with a start of June 3 and
        // newVal 2 it becomes June 5.
        datePicker.setOnValueChangedListener { _, _, newVal ->
            choice = period.start.plusDays(newVal.toLong())
        }

        return dialog
    }

    private fun dialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        selection: LocalDate,
        callback: MaybeEmitter<LocalDate>
    ): Single<AlertDialog> {
        val callbackRef = AtomicReference<MaybeEmitter<LocalDate>?>(callback)
        // Views are created on the main thread, and creation failures are forwarded to the Maybe.
        return Single.fromCallable { createDialog(context, lifecycleOwner, selection, callbackRef) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError { callback.tryOnError(it) }
                .doOnSuccess { dialog ->
                    callback.setCancellable {
                        // Clearing the reference first stops later button or dismiss callbacks
                        // from reaching a disposed emitter, and the dismiss is posted because
                        // disposal can happen on any thread.
                        callbackRef.set(null)
                        Handler(Looper.getMainLooper()).post {
                            dialog.dismiss()
                        }
                    }
                }
    }

    /**
     * Uses viewLifecycleOwner so the period observer follows the fragment's view. Errors go to the
     * Maybe, and onErrorComplete keeps the inner subscription from raising them again.
     */
    fun Fragment.showLocalDatePicker(selection: LocalDate): Maybe<LocalDate> =
            Maybe.create { callback ->
                dialog(requireContext(), viewLifecycleOwner, selection, callback)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { dialog -> dialog.show() }
                        .doOnError { callback.tryOnError(it) }
                        .ignoreElement()
                        .onErrorComplete()
                        .subscribe()
            }
}
