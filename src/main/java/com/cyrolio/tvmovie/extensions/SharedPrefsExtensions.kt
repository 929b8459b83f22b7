package com.cyrolio.tvmovie.extensions

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun SharedPreferences.applyMe(func: SharedPreferences.Editor.() -> SharedPreferences.Editor) {
    edit().func().apply()
}

/**
 * The list is stored as a single JSON string under the key.
 */
inline fun SharedPreferences.putList(key: String, list: List<Int>) {
    edit().putString(key, Gson().toJson(list)).apply()
}

inline fun SharedPreferences.getListObsoleteDontUse(key: String): List<Int> {
    val json = getString(key, null)
    val type = object : TypeToken<List<Int>>() {}.type
    // A missing key yields a null string, which Gson turns into null; that reads as an empty list.
    return Gson().fromJson(json, type) ?: emptyList()
}
