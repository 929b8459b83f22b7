/*
 * Combines subscription and consent into the status that gates ads and tracking: subscribers get
 * PAID, and only an unsubscribed user who accepted consent gets Unpaid; every other combination
 * stays UNKNOWN, which is not ready.
 */
package com.cyrolio.pur

sealed class PurStatus {
    abstract val ready: Boolean
    abstract val showAdvertisements: Boolean
    abstract val allowTracking: Boolean

    object PAID: PurStatus() {
        override val ready get() = true
        override val showAdvertisements get() = false
        override val allowTracking get() = false
    }

    data class Unpaid(val string: String): PurStatus() {
        override val ready get() = true
        override val showAdvertisements get() = true
        override val allowTracking get() = true
    }

    object UNKNOWN: PurStatus() {
        override val ready get() = false
        override val showAdvertisements get() = false
        override val allowTracking get() = false
    }

    companion object {
        val empty: PurStatus = UNKNOWN

        val UNPAID = Unpaid("")

        /**
         * Example: UNSUBSCRIBED with REJECTED gives UNKNOWN; SUBSCRIBED gives PAID whatever the
         * consent.
         */
        fun compute(subscription: Subscription, consent: Consent): PurStatus = when(subscription) {
            Subscription.SUBSCRIBED -> PAID
            Subscription.UNKNOWN -> UNKNOWN
            Subscription.UNSUBSCRIBED -> when (consent) {
                Consent.UNKNOWN -> UNKNOWN
                Consent.REJECTED -> UNKNOWN
                is Consent.Accepted -> when {
                    // An empty consent string reuses the shared UNPAID instead of allocating.
                    consent.string.isNotEmpty() -> Unpaid(consent.string)
                    else -> UNPAID
                }
            }
        }
    }
}
