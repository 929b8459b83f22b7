package com.cyrolio.bauermobileshared.managers

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object InterstitialAdManager {

    private const val ONE_HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * Held only in memory, so it resets when the process restarts; startSession keeps it, so the
     * hour gap spans sessions.
     */
    private var lastAdShownTime: Instant? = null
    private var hasUserInteracted: Boolean = false
    private var sessionStarted: Boolean = false

    // Call this when the app/session starts
    fun startSession() {
        sessionStarted = true
        hasUserInteracted = false
    }

    // Call this when the user interacts for the first time
    fun onUserInteraction() {
        hasUserInteracted = true
        LoggerManager.log("First user interaction occurred.")
    }

    // Call this before attempting to load or show an interstitial ad
    fun shouldShowInterstitialAd(): Boolean {
        // Each session needs a fresh user interaction, because startSession clears the flag.
        if (!sessionStarted || !hasUserInteracted) return false

        val currentTime = Clock.System.now()
        // An ad is allowed if none has been shown yet, or if strictly more than one hour has
        // passed.
        return lastAdShownTime == null || (currentTime.toEpochMilliseconds() - lastAdShownTime!!.toEpochMilliseconds()) > ONE_HOUR_MILLIS
    }

    // Call this after an interstitial ad is successfully shown
    fun markAdAsShown() {
        LoggerManager.log("Interstitial ad marked as shown.")
        lastAdShownTime = Clock.System.now()
    }
}
