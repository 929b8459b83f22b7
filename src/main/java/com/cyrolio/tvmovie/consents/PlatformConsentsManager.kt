/*
 * Connects the Sourcepoint consent library to the app through its GDPR campaign. initialize stores
 * two callbacks and asks the library to load its message, and the library then reports back
 * through the inner LocalClient. onUIReady wraps each consent view in a padded FrameLayout and
 * tracks both views so that onUIFinished can remove the wrapper. onAction turns library actions
 * into ConsentActions for the stored callback, and onConsentReady builds a vendor-to-granted map
 * and hands it on. initialize must run before any library callback, because both callbacks are
 * lateinit.
 */
package com.cyrolio.tvmovie.consents

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.touchlab.kermit.Logger
import com.cyrolio.bauermobileshared.base.mainActivity
import com.cyrolio.tvmovie.tracking.permission.ConsentTrackingManager
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlatformConsentsManager : PlatformConsentsManagerInterface, KoinComponent {

    /**
     * Library configuration for the GDPR campaign only, with German message text.
     */
    private val cmpConfig = config {
        accountId = 0
        propertyId = 0
        propertyName = "android.app.tvmovie"
        messLanguage = MessageLanguage.GERMAN
        +CampaignType.GDPR
    }

    /**
     * Created on first access, so mainActivity is read at that moment and not when the manager is
     * constructed; LocalClient receives every library callback.
     */
    private val spConsentLib by spConsentLibLazy {
        activity = mainActivity

        spClient = LocalClient()

        spConfig = cmpConfig
    }

    private val consentTrackingManager: ConsentTrackingManager by inject()

    /**
     * Both are set by initialize, and a library callback that arrives earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onAction: (consent: ConsentActions) -> Unit
    private lateinit var onConsentsInitialized: (Map<String, Boolean>) -> Unit
    /**
     * The same map instance is updated and passed on each onConsentReady call, so a receiver that
     * keeps it sees later changes.
     */
    private val vendorGranted: MutableMap<String, Boolean> = mutableMapOf()

    override fun initialize(
        onConsentsInitialized: (Map<String, Boolean>) -> Unit,
        onAction: (ConsentActions) -> Unit
    ) {
        this.onConsentsInitialized = onConsentsInitialized
        this.onAction = onAction
        spConsentLib.loadMessage()
    }

    /**
     * Returns false when the gdpr section, the consent, the grants map or the vendor entry is
     * missing.
     */
    fun hasAcceptedConsentForVendor(consents: SPConsents, key: String): Boolean {
        return consents.gdpr?.consent?.grants?.get(key)?.granted ?: false
    }

    /**
     * Posted to the main activity's UI thread, unlike requestConsent, which calls the library on
     * the caller's thread.
     */
    override fun openConsentManager() {
        mainActivity.runOnUiThread {
            spConsentLib.loadPrivacyManager("PRIVACY_MANAGER_ID", CampaignType.GDPR)
        }
    }

    override fun requestConsent() {
        spConsentLib.loadMessage()
    }

    /**
     * Hold the consent view on screen and the padded wrapper around it; both are null when nothing
     * is shown.
     */
    private var presentedConsentsView: View? = null
    private var presentedWrapperView: View? = null

    inner class LocalClient : SpClient {

        override fun onSpFinished(sPConsents: SPConsents) {
        }

        /**
         * Acts only when the finished view is the tracked one, and the wrapper is what gets
         * removed because the wrapper was what was shown.
         */
        override fun onUIFinished(view: View) {
            if (presentedConsentsView == view && presentedWrapperView != null) {
                spConsentLib.removeView(presentedWrapperView!!)
                presentedConsentsView = null
                presentedWrapperView = null
            }
        }

        override fun onUIReady(view: View) {
            // A new view of the same class as the one on screen is ignored; a view of a different
            // class first clears the current one through onUIFinished.
            if (presentedConsentsView?.javaClass == view.javaClass) return
            else {
                if (presentedConsentsView != null) onUIFinished(presentedConsentsView!!)
            }

            val context = view.context

            // Wrap the consent view to give it a top padding
            val wrapper = FrameLayout(context)
            // 38 dp converted to pixels, so a density of 2.0 gives a 76 px top padding.
            val paddingPx = 38 * context.resources.displayMetrics.density
            wrapper.setPadding(0, paddingPx.toInt(), 0, 0)

            // A view can have only one parent, so it is detached before being added to the
            // wrapper.
            if (view.parent != null) (view.parent as ViewGroup).removeView(view)

            wrapper.addView(view)
            presentedConsentsView = view
            presentedWrapperView = wrapper
            spConsentLib.showView(wrapper)
        }

        /**
         * PM_DISMISS is reported as SAVE_AND_EXIT, custom ids other than the two listed produce no
         * callback, and the action is returned unchanged to the library.
         */
        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            when (consentAction.actionType) {
                ActionType.REJECT_ALL -> onAction(ConsentActions.REJECT_ALL)
                ActionType.PM_DISMISS -> onAction(ConsentActions.SAVE_AND_EXIT)
                ActionType.ACCEPT_ALL -> onAction(ConsentActions.ACCEPT_ALL)
                ActionType.SAVE_AND_EXIT -> onAction(ConsentActions.SAVE_AND_EXIT)
                ActionType.CUSTOM -> {
                    when (consentAction.customActionId) {
                        "abonnieren" -> onAction(ConsentActions.SUBSCRIBE)
                        "FAQ" -> onAction(ConsentActions.FAQ)
                    }
                }
                else -> Logger.i { "Unhandled action" }
            }


            return consentAction
        }

        override fun onError(error: Throwable) {
        }

        override fun onNoIntentActivitiesFound(url: String) {}

        @Deprecated("onMessageReady callback will be removed in favor of onUIReady. Currently this callback is disabled.")
        override fun onMessageReady(message: JSONObject) {
            Logger.i { "onMessageReady: $message" }
        }

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController
        ) {

        }

        /**
         * Refreshes the flag for each listed vendor, then stores the EU consent string, then
         * reports the map.
         */
        override fun onConsentReady(consent: SPConsents) {

            vendorGranted[VendorKeys.VENDOR_ID_CLEVERPUSH] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_CLEVERPUSH)
            vendorGranted[VendorKeys.VENDOR_ID_CRASHLYTICS] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_CRASHLYTICS)
            vendorGranted[VendorKeys.VENDOR_ID_GA] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_GA)
            vendorGranted[VendorKeys.VENDOR_ID_ADALLIANCE] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_ADALLIANCE)
            vendorGranted[VendorKeys.VENDOR_ID_FACEBOOK] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_FACEBOOK)
            vendorGranted[VendorKeys.VENDOR_ID_INSTAGRAM] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_INSTAGRAM)
            vendorGranted[VendorKeys.VENDOR_ID_PINTEREST] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_PINTEREST)

            vendorGranted[VendorKeys.VENDOR_ID_TWITTER] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_TWITTER)

            vendorGranted[VendorKeys.VENDOR_ID_JW] =
                hasAcceptedConsentForVendor(consent, VendorKeys.VENDOR_ID_JW)

            // A stored EU consent string is never overwritten here; only an empty one is filled
            // from the GDPR consent.
            if (consentTrackingManager.getEuConsent().value.isEmpty()) {
                consent.gdpr?.consent?.euconsent?.let {
                    consentTrackingManager.setEuConsent(it)
                }
            }

            onConsentsInitialized(vendorGranted)

            Logger.i { "onConsentReady: $consent" }
        }


    }
}
