/*
 * Gives the shared code one DeviceInfo built from Android build fields, the package name, fixed
 * values and the first locale's country.
 */
package com.cyrolio.tvmovie.base.koin.providers

import android.content.Context
import android.os.Build
import com.cyrolio.bauermobileshared.managers.DeviceInfo
import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import kotlinx.datetime.Instant

class AndroidDeviceInfoProvider(context: Context) : DeviceInfoProvider {
    private val appContext = context.applicationContext
    override fun get(): DeviceInfo {
        return DeviceInfo(
            "Android",
            Build.VERSION.RELEASE,
            "5.3.0".substringBeforeLast("-"),
            1100,
            appContext.packageName,
            Build.MODEL,
            Build.MANUFACTURER,
            Instant.fromEpochMilliseconds("1762242103445".toLong()),
            appContext.resources.configuration.locales[0].country,
            false,
            false,
        )
    }
}
