/*
 * Immutable snapshot of platform, app and device details, with helpers that format these fields
 * into a version label and a user-agent string.
 */
package com.cyrolio.bauermobileshared.managers

import kotlinx.datetime.Instant

data class DeviceInfo(
    val platform: String,
    val platformVersion: String,
    val appVersion: String,
    val appVersionCode: Int,
    val packageName: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val buildDate: Instant,
    val country: String,
    val isIOS: Boolean,
    val isIPad: Boolean,
) {
    fun fullVersionWithCode(): String {
        // For example, version 2.1 with code 45 gives "2.1 (45)".
        return "$appVersion ($appVersionCode)"
    }

    fun buildUserAgent(): String {
        // Here the version and code are joined by a hyphen, as in "2.1-45", not bracketed.
        return "$platform/$platformVersion $packageName/$appVersion-$appVersionCode ($deviceManufacturer $deviceModel)"
    }

}
