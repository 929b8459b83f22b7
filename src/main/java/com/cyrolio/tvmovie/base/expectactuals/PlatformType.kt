package com.cyrolio.tvmovie.base.expectactuals

enum class PlatformType {
    ANDROID,
    IOS
}

/**
 * The platform this build runs on.
 */
val platformType: PlatformType = PlatformType.ANDROID
