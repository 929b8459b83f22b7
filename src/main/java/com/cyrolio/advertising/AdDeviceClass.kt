package com.cyrolio.advertising

/**
 * The device class ads are booked for; id is the value the ad server expects.
 */
enum class AdDeviceClass(val id: String) {
    PHONE("phone"),
    TABLET("tablet")
}
