package com.cyrolio.advertising

/**
 * Where on a page an ad slot sits.
 */
enum class AdPlacement {
    TOP,
    FIRST_MIDDLE,
    MIDDLE,
    BOTTOM
}
