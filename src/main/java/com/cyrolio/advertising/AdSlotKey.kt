package com.cyrolio.advertising

/**
 * Names one ad slot: the ad unit, the slot's position number on the page, its placement, and
 * whether the page is an index (list) page or a content (detail) page. Keys are equal when all of
 * these are, and a screen keeps one slot per key.
 */
data class AdSlotKey(
    val adUnit: AdUnit,
    val position: Int,
    val placement: AdPlacement,
    val isIndex: Boolean
) {
    companion object {
        fun index(adUnit: AdUnit, position: Int, placement: AdPlacement) = AdSlotKey(adUnit, position, placement, true)

        fun content(adUnit: AdUnit, position: Int, placement: AdPlacement) = AdSlotKey(adUnit, position, placement, false)
    }
}
