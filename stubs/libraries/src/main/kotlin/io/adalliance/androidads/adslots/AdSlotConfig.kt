// Stand-in for AdAlliance's AdSlotConfig.
package io.adalliance.androidads.adslots

/**
 * Only load is read: a banner slot built with load true loads at once.
 */
class AdSlotConfig(
    val position: Int,
    var load: Boolean,
    option: Boolean,
    deviceType: DeviceType
) {
    var adUnit: String = ""

    fun excludeAdSizes(adSizes: Array<AdSizeGroup>) {}
}
