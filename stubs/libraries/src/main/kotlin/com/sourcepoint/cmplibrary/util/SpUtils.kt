// Stand-in for Sourcepoint's SpUtils: forgets the stored consent choice.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import android.content.SharedPreferences

object SpUtils {
    internal const val CHOICE_KEY = "all_accepted"

    internal fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("sp_consent", Context.MODE_PRIVATE)

    /**
     * After this, loadMessage shows the message again.
     */
    @JvmStatic
    fun clearAllData(context: Context) {
        preferences(context).edit().clear().apply()
    }
}
