/*
 * Derives the app's feature flags from a payment status and a vendor embed set. Embed flags need a
 * ready status and the vendor in the set; advertising and all four tracking flags follow the
 * status alone. Consumers observe the result through Provider.
 */
package com.cyrolio.pur

import androidx.lifecycle.LiveData

data class ContentPermissions(
    val purStatus: PurStatus,
    val embedPermissions: EmbedPermissions
) {
    /**
     * Only an Unpaid status carries a consent string; PAID and UNKNOWN yield an empty one.
     */
    val consentString = when (purStatus) {
        is PurStatus.Unpaid -> purStatus.string
        else -> ""
    }

    val ready: Boolean get() = purStatus.ready
    val showAdvertisements: Boolean get() = purStatus.showAdvertisements
    /**
     * Example: an UNKNOWN status hides every embed even when the vendor set is the universe.
     */
    val showFacebookEmbeds: Boolean get() = purStatus.ready && embedPermissions.allows(EmbedPermissions.Vendor.FACEBOOK)
    val showTwitterEmbeds: Boolean get() = purStatus.ready && embedPermissions.allows(EmbedPermissions.Vendor.TWITTER)
    val showInstagramEmbeds: Boolean get() = purStatus.ready && embedPermissions.allows(EmbedPermissions.Vendor.INSTAGRAM)
    val showPinterestEmbeds: Boolean get() = purStatus.ready && embedPermissions.allows(EmbedPermissions.Vendor.PINTEREST)
    val showLongtailPlayer: Boolean get() = purStatus.ready && embedPermissions.allows(EmbedPermissions.Vendor.LONGTAIL)
    val allowGaTracking: Boolean get() =purStatus.allowTracking
    val allowCleverPushNotifications: Boolean get() =purStatus.allowTracking
    val allowAgofTracking: Boolean get() = purStatus.allowTracking
    val allowIvwTracking: Boolean get() = purStatus.allowTracking
    /**
     * Used as an expression, this when must cover every Vendor, so adding an enum entry fails to
     * compile until a branch is added here.
     */
    fun showVendorEmbeds(vendor: EmbedPermissions.Vendor): Boolean = when(vendor) {
        EmbedPermissions.Vendor.FACEBOOK -> showFacebookEmbeds
        EmbedPermissions.Vendor.TWITTER -> showTwitterEmbeds
        EmbedPermissions.Vendor.INSTAGRAM -> showInstagramEmbeds
        EmbedPermissions.Vendor.PINTEREST -> showPinterestEmbeds
        EmbedPermissions.Vendor.LONGTAIL -> showLongtailPlayer
    }

    interface Provider {
        val contentPermissions: LiveData<ContentPermissions>
    }

    companion object {
        val empty = ContentPermissions(PurStatus.empty, EmbedPermissions.empty)
    }
}
