package com.cyrolio.tvmovie.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Logs tracking events through Firebase Analytics; each parameter is sent as a string.
 */
class FirebaseFromAnalytics {
    fun logEvent(name: String, params: Map<String, Any>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        Firebase.analytics.logEvent(name, bundle)
    }
}
