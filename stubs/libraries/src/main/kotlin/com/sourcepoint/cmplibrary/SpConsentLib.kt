// Stand-in for Sourcepoint's SpConsentLib: shows a plain message with "accept all" and "reject all" and reports the user's choice.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRVendorGrant
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils

/**
 * The choice is all or nothing: every vendor is granted, or every vendor is refused. It is stored
 * in shared preferences until SpUtils.clearAllData.
 */
class SpConsentLib(
    private val activity: Activity,
    private val spClient: SpClient,
    private val spConfig: SpConfig
) {
    /**
     * With a stored choice, reports it without showing anything; otherwise shows the message. Like the
     * platform's own fetch, it answers later on the main thread, never inside the caller's activity setup.
     */
    fun loadMessage() {
        mainHandler.post {
            val preferences = SpUtils.preferences(activity)
            if (preferences.contains(SpUtils.CHOICE_KEY)) {
                report(preferences.getBoolean(SpUtils.CHOICE_KEY, false))
            } else {
                showMessage()
            }
        }
    }

    /**
     * Always shows the message, so a stored choice can be changed.
     */
    fun loadPrivacyManager(pmId: String, campaignType: CampaignType) {
        mainHandler.post { showMessage() }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showView(view: View) {
        activity.addContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Hands the message to onUIReady; the client puts it on screen with showView.
     */
    private fun showMessage() {
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val message = LinearLayout(activity)
        message.orientation = LinearLayout.VERTICAL
        message.gravity = Gravity.CENTER
        message.setPadding(padding, padding, padding, padding)
        message.setBackgroundColor(Color.WHITE)
        // Touches stay on the message and do not reach the app beneath it.
        message.isClickable = true

        message.addView(TextView(activity).apply {
            text = MESSAGE_TEXT
            setTextColor(Color.BLACK)
            setPadding(0, 0, 0, padding)
        })
        message.addView(Button(activity).apply {
            text = ACCEPT_ALL_TEXT
            setOnClickListener { choose(message, ActionType.ACCEPT_ALL) }
        })
        message.addView(Button(activity).apply {
            text = REJECT_ALL_TEXT
            setOnClickListener { choose(message, ActionType.REJECT_ALL) }
        })

        spClient.onUIReady(message)
    }

    /**
     * The action the client returns from onAction is the one carried out.
     */
    private fun choose(message: View, actionType: ActionType) {
        val consentAction = spClient.onAction(message, ConsentAction(actionType))
        val accepted = consentAction.actionType == ActionType.ACCEPT_ALL
        SpUtils.preferences(activity).edit().putBoolean(SpUtils.CHOICE_KEY, accepted).apply()
        spClient.onUIFinished(message)
        report(accepted)
    }

    private fun report(accepted: Boolean) {
        val consents = SPConsents(
            SPGDPRConsent(
                GDPRConsent(
                    euconsent = "",
                    grants = VENDOR_IDS.associateWith { GDPRVendorGrant(accepted) }
                )
            )
        )
        spClient.onConsentReady(consents)
        spClient.onSpFinished(consents)
    }

    private companion object {
        const val MESSAGE_TEXT = "Wir und unsere Partner möchten Daten für Werbung, Reichweitenmessung und " +
                "eingebettete Inhalte verarbeiten. Sie können allen Zwecken zustimmen oder alle ablehnen."
        const val ACCEPT_ALL_TEXT = "Alle akzeptieren"
        const val REJECT_ALL_TEXT = "Alle ablehnen"

        /**
         * The vendors the property is set up with on the consent platform; every grant names one of
         * them.
         */
        val VENDOR_IDS = listOf(
            "62d1372b293cdf1ca87a36f0",
            "5ee9e9b4182da52f42468bb8",
            "5e542b3a4cd8884eb41b5a72",
            "5e7e5243b8e05c1c467daa57",
            "5e716fc09a0b5040d575080f",
            "5e71760b69966540e4554f01",
            "5e839a38b8e05c4e491e738e",
            "61163f2da22863433f694d72",
            "5f117326b8e05c109c2b84d1"
        )
    }
}
