// Stand-in for AdAlliance's AdSizeGroup.
package io.adalliance.androidads.adslots

enum class AdSizeGroup {
    OUTSTREAM,
    NOT_AUTONATIVE,
    MOBILE_HALFPAGEAD,
    MOBILE_PREMIUM_RECTANGLE
}
