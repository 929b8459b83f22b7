// Stand-in for AdAlliance's DeviceType.
package io.adalliance.androidads.adslots

enum class DeviceType {
    PHONE,
    TABLET
}
