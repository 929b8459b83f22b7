// Stand-in for Huawei Mobile Services' availability check (not served): HMS is never available.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    /**
     * Always 1 (SERVICE_MISSING); 0 (SUCCESS) would mean available.
     */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        private const val SERVICE_MISSING = 1

        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
