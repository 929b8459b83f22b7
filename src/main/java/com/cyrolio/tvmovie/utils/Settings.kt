/*
 * Persisted app settings built from a LiveSetting factory over one SharedPreferences store, plus
 * extension functions that read and write them as RxJava Single and Completable values. Each
 * setting pairs a private key with a default. The alarm preference is stored as its enum name, and
 * the channel selection as a JSON array string. The extensions handle the reminder-time dialog,
 * the app version check, launch counting and the rating timestamp.
 */
package com.cyrolio.tvmovie.utils

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import com.cyrolio.pur.base.LiveSetting
import com.cyrolio.tvmovie.BuildConfig
import com.cyrolio.tvmovie.R
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Settings(factory: LiveSetting.Factory) {
    /**
     * Exposed so noteRatingShown can gather several writes into one editor.
     */
    val sharedPreferences: SharedPreferences = factory.preferences

    /**
     * With the default 0, hasAppVersionChanged reports true for any positive version code until
     * setAppVersion has run.
     */
    val LAST_APP_VERSION: LiveSetting<Int> = factory.integer(LAST_APP_VERSION_KEY, 0)
    /**
     * Stored through ALARM_PREFERENCE_TYPE as the enum name, and BEFORE_15 is the default.
     */
    val ALARM_PREFERENCE: LiveSetting<AlarmPreference> = factory(
        ALARM_PREFERENCE_KEY,
        ALARM_PREFERENCE_TYPE,
        AlarmPreference.BEFORE_15
    )
    val APP_OPEN_COUNTER: LiveSetting<Int> = factory.integer(APP_OPEN_COUNTER_KEY, 0)
    val RATING_SHOWN_TIMESTAMP: LiveSetting<Long> = factory.long_(RATING_SHOWN_TIMESTAMP_KEY, 0L)
    /**
     * 0 marks "never recorded", and noteApplicationStart writes it only while the value is still
     * <= 0.
     */
    val APP_UPDATE_TIMESTAMP: LiveSetting<Long> = factory.long_(APP_UPDATE_TIMESTAMP_KEY, 0L)
    val START_PAGE_POSITION: LiveSetting<Int> = factory.integer(START_PAGE_POSITION_KEY, 0)
    val BILLING_ERROR: LiveSetting<String> = factory.string(BILLING_ERROR_KEY, "")
    /**
     * Stored as a Gson JSON array string, for example [1,2,3] for the list 1, 2, 3.
     */
    val CHANNEL_SELECTION: LiveSetting<List<Long>> =
        factory(CHANNEL_SELECTION_KEY, LIST_OF_LONG_TYPE, defaultChannels)
    val KEEP_TITLES_VISIBLE: LiveSetting<Boolean> =
        factory.boolean_(KEEP_TITLES_VISIBLE_KEY, true)
    val USER_DID_ACCEPT_ALL_PURPOSES: LiveSetting<Boolean> =
        factory.boolean_(USER_DID_ACCEPT_ALL_PURPOSES_KEY, false)
    val ADA_PREPARATIONS_DONE: LiveSetting<Boolean> =
        factory.boolean_(ADA_PREPARATIONS_DONE_KEY, false)

    companion object {
        private const val LAST_APP_VERSION_KEY = "last_app_version"
        private const val ALARM_PREFERENCE_KEY = "favorites_notice_period"
        private const val APP_OPEN_COUNTER_KEY = "app_open_count"
        private const val RATING_SHOWN_TIMESTAMP_KEY = "rating_dialog_shown_date"
        private const val APP_UPDATE_TIMESTAMP_KEY = "app_update_date"
        private const val START_PAGE_POSITION_KEY = "sp_setting_startscreen"
        private const val BILLING_ERROR_KEY = "error_billing"
        private const val CHANNEL_SELECTION_KEY = "_channels"
        private const val KEEP_TITLES_VISIBLE_KEY = "keep-titles-visible-in-program-view"
        private const val USER_DID_ACCEPT_ALL_PURPOSES_KEY = "user_did_accept_all_purposes"
        private const val ADA_PREPARATIONS_DONE_KEY = "adalliance_preparations_done"

        // A TypeToken keeps the generic List<Long> type, so Gson can parse the elements as Long
        // values.
        private val listOfLongToken = object : TypeToken<List<Long>>() {
        }.type

        private val converter = Gson()

        private val defaultChannels: List<Long> = ImmutableList.of<Long>(
            1L,
            2L,
            3L,
            4L,
            11L,
            43L,
            39L,
            46L,
            318L,
            38L,
            12L,
            55L,
            31L,
            52L,
            30L,
            45L,
            13L,
            76L
        )

        // Writes use the constant's name() and reads map it back with valueOf.
        private val ALARM_PREFERENCE_TYPE = LiveSetting.Type.STRING.derive(
            AlarmPreference::name,
            AlarmPreference::valueOf,
            AlarmPreference.NONE
        )

        // An empty stored selection falls back to the default channels
        private val LIST_OF_LONG_TYPE: LiveSetting.Type<List<Long>> = LiveSetting.Type.STRING.derive(
            ::listOfLongToString,
            { string: String ->
                stringToListOfLong(string).ifEmpty { defaultChannels }.copyToImmutableList()
            },
            ImmutableList.of<Long>()
        )

        private fun listOfLongToString(list: List<Long>): String {
            return converter.toJson(list)
        }

        // Parses a JSON array and copies it into a Guava ImmutableList, which throws if any
        // element is null. For example, "[4,11]" becomes [4, 11].
        fun stringToListOfLong(string: String): List<Long> {
            return ImmutableList.copyOf(
                converter.fromJson<Any>(
                    string,
                    listOfLongToken
                ) as List<Long>
            )
        }
    }
}

/**
 * The optional func is called only after a changed value has been written.
 */
fun Settings.showAlarmPreferenceDialog(context: Context, func: ((AlarmPreference) -> Unit)? = null) {
    ALARM_PREFERENCE.read().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { preference ->
        var pref: AlarmPreference = preference
        // The preselected index is pref.ordinal, so the options line up with it only if
        // AlarmPreference.all lists the values in declaration order.
        val options = AlarmPreference.all.map { it.caption(context) }.toTypedArray()

        AlertDialog.Builder(context).also { builder ->
            builder.setTitle(R.string.reminder_time)
            // Tapping an item only updates the local pref, and nothing is persisted until the
            // confirm button is pressed.
            builder.setSingleChoiceItems(options, pref.ordinal, { _, position ->
                pref = AlarmPreference.all[position]
            })

            builder.setNegativeButton(R.string.btn_cancel, null)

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

/**
 * For example, a stored 41 with VERSION_CODE 42 gives true, and after setAppVersion stores 42 it
 * gives false.
 */
fun Settings.hasAppVersionChanged(): Single<Boolean> {
    // True while the stored version is below the app's version code, i.e. before setAppVersion has
    // run for this version.
    return LAST_APP_VERSION.read().map { BuildConfig.VERSION_CODE > it }
}

fun Settings.setAppVersion(): Completable {
    return LAST_APP_VERSION.write(BuildConfig.VERSION_CODE)
}

fun Settings.noteApplicationStart(): Completable {
    // When a timestamp is already stored, the filter leaves an empty Maybe, so nothing is written
    // and the chain still moves on to the counter. The counter stops at Int.MAX_VALUE so that it
    // cannot overflow. For example, a count of 5 becomes 6.
    return APP_UPDATE_TIMESTAMP.read()
            .filter { it <= 0 }
            .flatMapCompletable { APP_UPDATE_TIMESTAMP.write(System.currentTimeMillis()) }
            .andThen(APP_OPEN_COUNTER.read()
                    .filter { it < Int.MAX_VALUE }
                    .flatMapCompletable { APP_OPEN_COUNTER.write(it + 1) }
            )
}

fun Settings.noteRatingShown(): Completable {
    // Both deferred writes go to the same editor, and apply() runs once at the end, so the
    // timestamp and the counter reset are stored together.
    return Single.just(sharedPreferences).map { it.edit() }
            .flatMap { RATING_SHOWN_TIMESTAMP.deferApplication(System.currentTimeMillis()).invoke(it) }
            .flatMap { APP_OPEN_COUNTER.deferApplication(0).invoke(it) }
            .doOnSuccess { it.apply() }
            .ignoreElement()
}
