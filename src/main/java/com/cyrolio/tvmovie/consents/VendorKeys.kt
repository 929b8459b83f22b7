package com.cyrolio.tvmovie.consents

/**
 * Holds the vendor id strings that PlatformConsentsManager looks up in the GDPR grants. It also
 * uses each one as the key in the map it reports.
 */
object VendorKeys {
    val VENDOR_ID_CLEVERPUSH = "62d1372b293cdf1ca87a36f0"
    val VENDOR_ID_CRASHLYTICS = "5ee9e9b4182da52f42468bb8"
    val VENDOR_ID_GA = "5e542b3a4cd8884eb41b5a72"
    val VENDOR_ID_INSTAGRAM = "5e7e5243b8e05c1c467daa57"
    val VENDOR_ID_FACEBOOK = "5e716fc09a0b5040d575080f"
    val VENDOR_ID_TWITTER = "5e71760b69966540e4554f01"
    val VENDOR_ID_PINTEREST = "5e839a38b8e05c4e491e738e"
    val VENDOR_ID_JW = "61163f2da22863433f694d72"
    val VENDOR_ID_ADALLIANCE = "5f117326b8e05c109c2b84d1"
}
