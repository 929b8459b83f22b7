/*
 * Lookup tables that classify a link URL: the accepted lowercase schemes and the exact lowercase
 * hosts mapped to partners.
 */
@file:JvmName("AffiliatePartnerKt")

package com.cyrolio.tvmovie.tracking.ga4

val httpSchemes = setOf("http", "https")

val hostToDestination = mapOf(
    "amzn.to" to AffiliatePartner.AMAZON,
    "www.amazon.de" to AffiliatePartner.AMAZON,
    "www.awin1.com" to AffiliatePartner.AWIN,
    "www.ebay.com" to AffiliatePartner.EBAY,
)
