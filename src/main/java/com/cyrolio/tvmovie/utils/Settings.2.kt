package com.cyrolio.tvmovie.utils

import android.app.AlertDialog
import android.content.Context
import com.cyrolio.tvmovie.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun Settings.showAlarmPreferenceDialog(context: Context, func: ((AlarmPreference) -> Unit)? = null) {
    // The stored preference is read off the main thread, and the dialog is built back on the main
    // thread.
    ALARM_PREFERENCE.read().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { preference ->
        var pref: AlarmPreference = preference
        val options = AlarmPreference.all.map { it.caption(context) }.toTypedArray()

        AlertDialog.Builder(context).also { builder ->
            builder.setTitle(R.string.reminder_time)
            // The checked row is pref.ordinal, so AlarmPreference.all must list the entries in
            // declaration order.
            builder.setSingleChoiceItems(options, pref.ordinal, { _, position ->
                pref = AlarmPreference.all[position]
            })

            builder.setNegativeButton(R.string.btn_cancel, null)

            // Only a changed choice is written and reported to func. Cancel writes nothing.
            builder.setPositiveButton(R.string.btn_confirm) { _, _ ->
                if (pref != preference) {
                    ALARM_PREFERENCE.write(pref).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        func?.invoke(pref)
                    }
                }
            }

            builder.create().show()
        }
    }
}

// 891 is the current app version code
fun Settings.hasAppVersionChanged(): Single<Boolean> {
    // True while the stored version is below 891, i.e. before setAppVersion has run.
    return LAST_APP_VERSION.read().map { 891 > it }
}

fun Settings.setAppVersion(): Completable {
    return LAST_APP_VERSION.write(891)
}

fun Settings.noteApplicationStart(): Completable {
    // The timestamp is written only on the first start (stored value <= 0). An empty filter still
    // completes, so the counter step always runs. The counter stops at Int.MAX_VALUE to avoid
    // overflow.
    return APP_UPDATE_TIMESTAMP.read()
            .filter { it <= 0 }
            .flatMapCompletable { APP_UPDATE_TIMESTAMP.write(System.currentTimeMillis()) }
            .andThen(APP_OPEN_COUNTER.read()
                    .filter { it < Int.MAX_VALUE }
                    .flatMapCompletable { APP_OPEN_COUNTER.write(it + 1) }
            )
}

fun Settings.noteRatingShown(): Completable {
    // Both values are staged on one editor and applied once, so the timestamp and the counter
    // reset land together.
    return Single.just(sharedPreferences).map { it.edit() }
            .flatMap { RATING_SHOWN_TIMESTAMP.deferApplication(System.currentTimeMillis()).invoke(it) }
            .flatMap { APP_OPEN_COUNTER.deferApplication(0).invoke(it) }
            .doOnSuccess { it.apply() }
            .ignoreElement()
}
