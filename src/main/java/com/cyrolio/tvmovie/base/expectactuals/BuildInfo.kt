package com.cyrolio.tvmovie.base.expectactuals

import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Version name and build number of the app, as the DeviceInfoProvider reports them.
 */
class BuildInfo : KoinComponent {
    private val deviceInfo = get<DeviceInfoProvider>().get()

    val versionName: String = deviceInfo.appVersion
    val buildNumber: String = deviceInfo.appVersionCode.toString()
}
