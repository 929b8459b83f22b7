// Stand-in for the Taboola SDK's SdkDetailsHelper: reads the display from the system.
package com.taboola.android.utils

import android.content.Context

object SdkDetailsHelper {
    /**
     * The display height in pixels.
     */
    @JvmStatic
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
