/*
 * Lists the affiliate partners that link URLs are classified into, each with the tag used in event
 * names.
 */
package com.cyrolio.tvmovie.tracking.ga4

enum class AffiliatePartner(val tag: String) {
    UNKNOWN(""),
    AMAZON("amazon"),
    EBAY("ebay"),
    AWIN("awin")
}
