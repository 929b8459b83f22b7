// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs a backend: records and sends nothing.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {

    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    enum class ConsentStatus { GRANTED, DENIED }

    /**
     * Names of Firebase's predefined events, with Firebase's values.
     */
    object Event {
        const val APP_OPEN = "app_open"
        const val SEARCH = "search"
        const val SELECT_CONTENT = "select_content"
    }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {}

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {}

    fun logEvent(name: String, params: Bundle?) {}
}
