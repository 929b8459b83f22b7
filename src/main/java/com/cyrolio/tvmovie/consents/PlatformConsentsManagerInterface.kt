package com.cyrolio.tvmovie.consents

/**
 * Contract for starting consent handling with two callbacks, opening the consent manager and
 * requesting consent.
 */
interface PlatformConsentsManagerInterface {
    fun initialize(onConsentsInitialized: (Map<String, Boolean>) -> Unit, onAction: (ConsentActions) -> Unit)
    fun openConsentManager()
    fun requestConsent()
}
