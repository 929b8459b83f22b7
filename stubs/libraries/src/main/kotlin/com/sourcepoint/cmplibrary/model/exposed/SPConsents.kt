// Stand-in for Sourcepoint's SPConsents: the user's choice, with one grant per vendor.
package com.sourcepoint.cmplibrary.model.exposed

data class SPConsents(val gdpr: SPGDPRConsent?)

data class SPGDPRConsent(val consent: GDPRConsent)

/**
 * euconsent stays empty: the stand-in encodes no TCF consent string.
 */
data class GDPRConsent(
    val euconsent: String,
    val grants: Map<String, GDPRVendorGrant>
)

data class GDPRVendorGrant(val granted: Boolean)
