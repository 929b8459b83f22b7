/*
 * Derives a chain of LiveData values. Subscription state and a consent value, built from the
 * accept-all setting plus an optional consent string, feed a payment status. That status, combined
 * with embed permissions, yields the content permissions this provider exposes. Each stage passes
 * through defaultIfUpdateRequired with its empty fallback and then distinctUntilChanged, so it
 * emits only on real changes. The consent string is set and cleared only through the two update
 * methods.
 */
package com.cyrolio.pur.base

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.cyrolio.pur.Consent
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.pur.PurStatus
import com.cyrolio.pur.Subscription
import com.cyrolio.pur.subscription.SubscriptionControl
import com.cyrolio.tvmovie.ui.main.ForcedUpdate.defaultIfUpdateRequired
import com.cyrolio.utils.Option
import com.cyrolio.utils.livedata.combine

class PurStore(embedPermissionsRepository: EmbedPermissionsRepository,
               subscriptionControl: SubscriptionControl,
               didAcceptAll: LiveSetting<Boolean>): ContentPermissions.Provider {

    val subscription: LiveData<Subscription> = subscriptionControl.subscription.defaultIfUpdateRequired(Subscription.empty).distinctUntilChanged()

    /**
     * Starts empty, so until updateConsentString is called an accepted setting still yields
     * Consent.UNKNOWN.
     */
    private val mConsentString = MutableLiveData<Option<String>>(Option.empty)
    val consent: LiveData<Consent> = combine(didAcceptAll, mConsentString, { x, y -> computeConsent(x, y) })
            .defaultIfUpdateRequired(Consent.empty).distinctUntilChanged()

    val purStatus: LiveData<PurStatus> = combine(subscription, consent, { x, y -> computePurStatus(x, y) })
            .defaultIfUpdateRequired(PurStatus.empty).distinctUntilChanged()

    override val contentPermissions: LiveData<ContentPermissions> = combine(purStatus, embedPermissionsRepository.permissions,
            { x, y -> ContentPermissions(x, y) }).defaultIfUpdateRequired(ContentPermissions.empty).distinctUntilChanged()

    fun updateConsentString(string: String) {
        mConsentString.value = Option(string)
    }

    fun clearConsentString() {
        mConsentString.value = Option.empty
    }

    @VisibleForTesting
    internal fun computePurStatus(subscription: Subscription, consent: Consent): PurStatus {
        return when (subscription) {
            Subscription.SUBSCRIBED -> PurStatus.PAID
            Subscription.UNKNOWN -> PurStatus.UNKNOWN
            // Only unsubscribed users depend on consent, and rejected consent maps to UNKNOWN
            // rather than UNPAID.
            Subscription.UNSUBSCRIBED -> when (consent) {
                Consent.UNKNOWN -> PurStatus.UNKNOWN
                Consent.REJECTED -> PurStatus.UNKNOWN
                is Consent.Accepted -> if (consent.string.isNotEmpty()) PurStatus.Unpaid(consent.string) else PurStatus.UNPAID
            }
        }
    }

    @VisibleForTesting
    internal fun computeConsent(accepted: Boolean, string: Option<String>) = if (accepted) string.fold({ Consent.UNKNOWN }, { Consent.Accepted(it) }) else Consent.REJECTED
}
