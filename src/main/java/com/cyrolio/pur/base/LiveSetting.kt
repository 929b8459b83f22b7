package com.cyrolio.pur.base

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * One value stored in SharedPreferences under key, readable and writable as Rx streams and
 * observable as LiveData. A key that holds nothing reads as default.
 *
 * While observed, the LiveData reads the stored value on the io scheduler and again after every
 * change of the key, whoever writes it. Until the first read has completed it holds the type's
 * zero.
 */
class LiveSetting<T> private constructor(
    private val mPreferences: SharedPreferences,
    val key: String,
    private val mType: Type<T>,
    val default: T
) : LiveData<T>(mType.zero) {

    /**
     * Held here because SharedPreferences keeps its listeners only weakly.
     */
    private val mListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) reload()
    }

    override fun onActive() {
        mPreferences.registerOnSharedPreferenceChangeListener(mListener)
        reload()
    }

    override fun onInactive() {
        mPreferences.unregisterOnSharedPreferenceChangeListener(mListener)
    }

    private fun reload() {
        read().subscribeOn(Schedulers.io()).subscribe(
            { postValue(it) },
            { Log.e("livesetting", "could not read setting $key: $it") })
    }

    /**
     * Reads on the calling thread, which blocks until the preferences file is loaded.
     */
    fun readSynchronously(): T = mType.get(mPreferences, key, default)

    /**
     * Writes on the calling thread and waits until the value is on disk.
     */
    fun writeSynchronously(value: T) {
        val editor = mPreferences.edit()
        mType.put(editor, key, value)
        editor.commit()
    }

    fun read(): Single<T> = Single.fromCallable { readSynchronously() }

    /**
     * Completes once the value is in memory; it is written to disk in the background.
     */
    fun write(value: T): Completable = Completable.fromAction {
        val editor = mPreferences.edit()
        mType.put(editor, key, value)
        editor.apply()
    }

    /**
     * Puts value into the editor it is given and hands that editor on, so several settings can be
     * staged on one editor and applied together. Nothing is stored until the editor is applied.
     */
    fun deferApplication(value: T): (SharedPreferences.Editor) -> Single<SharedPreferences.Editor> = { editor ->
        Single.fromCallable {
            mType.put(editor, key, value)
            editor
        }
    }

    /**
     * How values of one kind are kept in SharedPreferences. zero is the value a setting holds
     * before its stored value has been read.
     */
    abstract class Type<T>(val zero: T) {
        abstract fun get(preferences: SharedPreferences, key: String, default: T): T
        abstract fun put(editor: SharedPreferences.Editor, key: String, value: T)

        /**
         * A type kept as this one: values are encoded before they are stored and decoded after
         * they are read. A missing key reads as the setting's default without decoding.
         */
        fun <U> derive(encode: (U) -> T, decode: (T) -> U, zero: U): Type<U> {
            val base = this
            return object : Type<U>(zero) {
                override fun get(preferences: SharedPreferences, key: String, default: U): U =
                    if (preferences.contains(key)) decode(base.get(preferences, key, base.zero)) else default

                override fun put(editor: SharedPreferences.Editor, key: String, value: U) {
                    base.put(editor, key, encode(value))
                }
            }
        }

        companion object {
            val STRING: Type<String> = object : Type<String>("") {
                override fun get(preferences: SharedPreferences, key: String, default: String): String =
                    preferences.getString(key, default) ?: default

                override fun put(editor: SharedPreferences.Editor, key: String, value: String) {
                    editor.putString(key, value)
                }
            }

            internal val INTEGER: Type<Int> = object : Type<Int>(0) {
                override fun get(preferences: SharedPreferences, key: String, default: Int): Int =
                    preferences.getInt(key, default)

                override fun put(editor: SharedPreferences.Editor, key: String, value: Int) {
                    editor.putInt(key, value)
                }
            }

            internal val LONG: Type<Long> = object : Type<Long>(0L) {
                override fun get(preferences: SharedPreferences, key: String, default: Long): Long =
                    preferences.getLong(key, default)

                override fun put(editor: SharedPreferences.Editor, key: String, value: Long) {
                    editor.putLong(key, value)
                }
            }

            internal val BOOLEAN: Type<Boolean> = object : Type<Boolean>(false) {
                override fun get(preferences: SharedPreferences, key: String, default: Boolean): Boolean =
                    preferences.getBoolean(key, default)

                override fun put(editor: SharedPreferences.Editor, key: String, value: Boolean) {
                    editor.putBoolean(key, value)
                }
            }
        }
    }

    /**
     * Makes settings kept in the app's default SharedPreferences. Each call makes a new
     * LiveSetting; two settings with the same key see each other's writes.
     */
    class Factory(context: Context) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        operator fun <T> invoke(key: String, type: Type<T>, default: T): LiveSetting<T> =
            LiveSetting(preferences, key, type, default)

        fun string(key: String, default: String): LiveSetting<String> = invoke(key, Type.STRING, default)

        fun integer(key: String, default: Int): LiveSetting<Int> = invoke(key, Type.INTEGER, default)

        fun long_(key: String, default: Long): LiveSetting<Long> = invoke(key, Type.LONG, default)

        fun boolean_(key: String, default: Boolean): LiveSetting<Boolean> = invoke(key, Type.BOOLEAN, default)

        /**
         * The same as boolean_.
         */
        fun boolean(key: String, default: Boolean): LiveSetting<Boolean> = boolean_(key, default)
    }
}
