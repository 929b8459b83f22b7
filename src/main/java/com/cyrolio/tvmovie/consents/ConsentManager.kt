/*
 * Bridges a platform consent manager to Compose state and stored flags. Construction initializes
 * the platform manager and copies the fetched consents into per-key states. It then either shows
 * the consent UI or, when acceptance was saved, marks acceptance here and in SubscriptionManager.
 * Screen actions set, mirror and store the accept-all flag, and embed checks map an embed base URL
 * to a vendor key.
 */
package com.cyrolio.tvmovie.consents

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ConsentManager(private val platformConsentsManager: PlatformConsentsManagerInterface) {
    private val CONSENTS_STORAGE_KEY = "SavedConsents"
    private val CONSENT_FIRST_TIME = "FirstTimeConsents"

    /**
     * Set only in the init callback; observeConsentForKey drops values while it is false.
     */
    var hasInitializedConsents = false
    /**
     * Chooses between the first-time message and reopening the manager in presentCMPManager;
     * stored under CONSENT_FIRST_TIME.
     */
    private var hasShownInitialCMP = false
    var hasAcceptedAllConsents: MutableState<Boolean> = mutableStateOf(false)
    val acceptedConsents: Flow<Boolean>
            get() = snapshotFlow {
                hasAcceptedAllConsents.value
            }.distinctUntilChanged()

    val consentStates = mutableStateMapOf<String, MutableState<Boolean>>()

    init {
        platformConsentsManager.initialize(
            //Store fetched consents
            onConsentsInitialized = { consentsMap ->
                hasInitializedConsents = true

                consentsMap.forEach { (key, value) ->
                    consentStates[key] = mutableStateOf(value)
                }

                hasShownInitialCMP = StorageManager.getBoolean(CONSENT_FIRST_TIME)

                if(!StorageManager.getBoolean(CONSENTS_STORAGE_KEY)) {
                    // Forced true before presenting, so presentCMPManager opens the consent
                    // manager here rather than the first-time message.
                    hasShownInitialCMP = true

                    presentCMPManager()
                }else {
                    // A saved true means all consents were accepted earlier, so no UI is shown.
                    hasAcceptedAllConsents.value = true
                    SubscriptionManager.userAcceptedAllConsents.value = true
                }
            },
            //Fetch actions from DualTech screen
            onAction = ::handleAction
        )
    }

    fun loadMessage() = platformConsentsManager.requestConsent()

    fun openConsentManager() = platformConsentsManager.openConsentManager()

    /**
     * Missing keys read as false. Because distinctUntilChanged runs before the filter, a value
     * dropped before initialization is not re-emitted until it changes.
     */
    fun observeConsentForKey(key: String): Flow<Boolean> =
        snapshotFlow {
            consentStates[key]?.value ?: false
        }.distinctUntilChanged()
            .filter { hasInitializedConsents }


    /**
     * If this is the first time using the app,
     * the full screen view is shown; otherwise,
     * the consent manager is opened
     */
    fun presentCMPManager() {
        if (!hasShownInitialCMP) {
            hasShownInitialCMP = true
            loadMessage()
        } else {
            openConsentManager()
        }
    }

    /**
     * Handle actions received from the native screen
     */
    @SuppressLint("NewApi", "RestrictedApi")
    private fun handleAction(action: ConsentActions) {
        when (action) {
            ConsentActions.ACCEPT_ALL -> setConsentsStatus(status = true)
            ConsentActions.REJECT_ALL -> setConsentsStatus(status = false)
            ConsentActions.FAQ -> TODO()
            ConsentActions.SUBSCRIBE -> {
                // Subscribing counts as rejecting, which also schedules the consent UI again,
                // before the purchase starts.
                setConsentsStatus(status = false)
                SubscriptionManager.buySubscription()
            }
            // Re-saves the current value; when it is false, the consent UI is also shown again.
            ConsentActions.SAVE_AND_EXIT -> setConsentsStatus(hasAcceptedAllConsents.value)
        }
    }

    /**
     * Store consents values into device's storage
     * and consumers into SubscriptionManager
     *
     * @param status determines if all consents are true or false
     */
    private fun setConsentsStatus(status: Boolean) {
        if(!status) {
            // Any rejection re-presents the consent UI one second later, launched on GlobalScope.
            GlobalScope.launch {
                delay(1000)
                presentCMPManager()
            }
        }

        hasAcceptedAllConsents.value = status
        SubscriptionManager.userAcceptedAllConsents.value = status

        StorageManager.saveBoolean(CONSENTS_STORAGE_KEY, status)
        // Stored together with the consent flag, so a restart with saved acceptance reuses it in
        // presentCMPManager.
        StorageManager.saveBoolean(CONSENT_FIRST_TIME, hasShownInitialCMP)
    }

    /**
     * Exact string match only; the JW Player URL carries a trailing slash and the others do not.
     * Unmatched URLs yield an empty key.
     */
    private fun getVendorKeyFromEmbedBaseUrl(embedBaseUrl: String): String {
        return when (embedBaseUrl) {
            "https://www.youtube.com" -> {
                "youtube_vendor"
            }
            "https://www.jwplayer.com/" -> {
                VendorKeys.VENDOR_ID_JW
            }
            "https://www.x.com" -> {
                VendorKeys.VENDOR_ID_TWITTER
            }
            "https://www.facebook.com" -> {
                VendorKeys.VENDOR_ID_FACEBOOK
            }
            "https://www.instagram.com" -> {
                VendorKeys.VENDOR_ID_INSTAGRAM
            }
            else -> {
                ""
            }
        }
    }

    //For specified embeds, check vendor consents and current user stored value
    fun checkEmbedConsentsStatus(embedUrl: String): Boolean {
        val vendorKey = getVendorKeyFromEmbedBaseUrl(embedUrl)

        // A missing vendor consent counts as granted, but the stored flag defaults to false, so
        // true must have been saved for the key, as onAcceptEmbedConsents does.
        return (consentStates[vendorKey]?.value ?: true) && StorageManager.getBoolean(vendorKey, false)
    }

    fun cleverPushAllowed(): Boolean {
        // Unlike embeds, an absent CleverPush consent means not allowed.
        return consentStates[VendorKeys.VENDOR_ID_CLEVERPUSH]?.value ?: false
    }

    /**
     * Set embed key consent to TRUE in case the user has accepted the consent manager,
     * otherwise open consent manager and store value as false
     *
     * @param embedBaseUrl The embed url
     */
    fun onAcceptEmbedConsents(embedBaseUrl: String): Boolean {
        val vendorKey = getVendorKeyFromEmbedBaseUrl(embedBaseUrl)

        // Only an explicit false consent blocks: false is stored and the manager opens; otherwise
        // true is stored.
        return if(!(consentStates[vendorKey]?.value ?: true)) {
            StorageManager.saveBoolean(vendorKey, value = false)
            openConsentManager()

            false
        }else {
            StorageManager.saveBoolean(vendorKey, value = true)

            true
        }
    }
}
