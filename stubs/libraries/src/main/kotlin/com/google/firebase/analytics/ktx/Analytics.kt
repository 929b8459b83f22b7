// Stand-in for Firebase Analytics' Kotlin extensions (com.google.firebase.analytics.ktx), which need a backend: hands out the one FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
