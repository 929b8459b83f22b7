/*
 * Exposes per-instance string constants for consent flags, each string equal to its own property
 * name.
 */
package com.cyrolio.tvmovie.consents

class LocalConsentKeys {
    val CONSENT_INSTAGRAM_KEY = "CONSENT_INSTAGRAM_KEY"
    val CONSENT_FACEBOOK_KEY = "CONSENT_FACEBOOK_KEY"
    val CONSENT_TWITTER_KEY = "CONSENT_TWITTER_KEY"
    val CONSENT_PINTEREST_KEY = "CONSENT_PINTEREST_KEY"
    val CONSENT_JW_KEY = "CONSENT_JW_KEY"
}
