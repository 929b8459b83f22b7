package com.cyrolio.tvmovie.ui.main

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.cyrolio.pur.Consent
import com.cyrolio.pur.Subscription
import com.cyrolio.pur.base.ConsentControl
import com.cyrolio.pur.base.LiveSetting
import com.cyrolio.pur.base.PurStore
import com.cyrolio.tvmovie.utils.fireAndForgetOnIo

/**
 * Runs the consent workflow of one activity: feeds the consent results of [ConsentControl] into
 * the [PurStore] and the accept-all setting, and asks for consent while it is missing and the
 * conductor is enabled.
 */
class PurConductor(
        private val mConsentControl: ConsentControl,
        private val mPurStore: PurStore,
        private val mUserDidAcceptAllPurposes: LiveSetting<Boolean>,
        lifecycleOwner: LifecycleOwner,
        private val mOnBuySubscription: () -> Unit,
        private val mOnShowFaq: () -> Unit
) : ConsentControl.Listener {

    /**
     * Everything the consent workflow needs besides the activity; [create] builds the conductor
     * once the activity exists. The workflow itself reads neither preferences nor playerInitDone.
     */
    class Factory(
            preferences: SharedPreferences,
            private val configuration: ConsentControl.Configuration,
            private val purStore: PurStore,
            private val userDidAcceptAllPurposes: LiveSetting<Boolean>,
            playerInitDone: LiveSetting<Boolean>
    ) {
        /**
         * The conductor observes the store with the activity's lifecycle and shows the consent
         * dialog through showView and hideView.
         */
        fun create(
                activity: FragmentActivity,
                showView: (View) -> Unit,
                hideView: (View) -> Unit,
                onBuySubscription: () -> Unit,
                onShowFaq: () -> Unit
        ): PurConductor = PurConductor(
                ConsentControl(configuration, activity, showView, hideView),
                purStore,
                userDidAcceptAllPurposes,
                activity,
                onBuySubscription,
                onShowFaq
        )
    }

    private var mEnabled = true
    private var mSubscription: Subscription = Subscription.empty
    private var mConsent: Consent = Consent.empty

    /**
     * True once a consent decision exists that the privacy manager can change.
     */
    val privacyManagerAvailable: LiveData<Boolean> =
            mPurStore.consent.map { it.collected }.distinctUntilChanged()

    init {
        mConsentControl.addListener(this)
        mPurStore.subscription.observe(lifecycleOwner) { mSubscription = it }
        mPurStore.consent.observe(lifecycleOwner) { mConsent = it }
    }

    /**
     * Lets the conductor ask for consent again.
     */
    fun enable() {
        mEnabled = true
    }

    /**
     * While disabled no consent dialog is requested, e.g. while the ad-free offer is shown.
     */
    fun disable() {
        mEnabled = false
    }

    /**
     * Consent is missing while the user is not known to be subscribed and has not accepted.
     */
    fun isConsentMissing(): Boolean =
            mEnabled && mSubscription != Subscription.SUBSCRIBED && !mConsent.given

    fun collectConsent() {
        if (isConsentMissing()) {
            mConsentControl.collectConsent()
        }
    }

    fun showPrivacyManager() {
        mConsentControl.showPrivacyManager()
    }

    override fun onConsentReady(euconsent: String) {
        mPurStore.updateConsentString(euconsent)
    }

    override fun onAcceptAllAction() {
        mUserDidAcceptAllPurposes.write(true).fireAndForgetOnIo()
    }

    override fun onRejectAllAction() {
        mUserDidAcceptAllPurposes.write(false).fireAndForgetOnIo()
    }

    override fun onBuySubscriptionAction() {
        mOnBuySubscription()
    }

    override fun onShowFaqAction() {
        mOnShowFaq()
    }

    override fun onDialogOpened() {
    }

    override fun onDialogClosed() {
    }

    override fun onError(error: Throwable) {
        Log.e("purconductor", "consent workflow failed", error)
    }

    override fun onWorkflowComplete() {
    }
}
