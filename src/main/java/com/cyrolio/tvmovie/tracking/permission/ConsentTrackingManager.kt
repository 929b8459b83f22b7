/*
 * Keeps the user's tracking consent in memory: on/off flags for AGF and GA4 tracking and an EU
 * consent string, each in a MutableStateFlow only this class writes. Setters replace the current
 * value; getters and observe methods hand out read-only views that give collectors the latest
 * value and then later changes.
 */
package com.cyrolio.tvmovie.tracking.permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConsentTrackingManager() {
    /**
     * Both flags start false, so tracking counts as not allowed until a setter runs.
     */
    private val _allowAGFTracking = MutableStateFlow(false)
    private val _allowGA4Tracking = MutableStateFlow(false)
    private val _euConsent = MutableStateFlow("")
    private val allowAGFTracking: StateFlow<Boolean> = _allowAGFTracking.asStateFlow()
    private val allowGA4Tracking: StateFlow<Boolean> = _allowGA4Tracking.asStateFlow()
    private val euConsent: StateFlow<String> = _euConsent.asStateFlow()

    fun getAllowAGFTracking(): StateFlow<Boolean> {
        return allowAGFTracking
    }

    fun getAllowGA4Tracking(): StateFlow<Boolean> {
        return allowGA4Tracking
    }

    fun getEuConsent(): StateFlow<String> {
        return euConsent
    }

    fun setAllowAGFTracking(allow: Boolean) {
        _allowAGFTracking.value = allow
    }

    fun setAllowGA4Tracking(allow: Boolean) {
        _allowGA4Tracking.value = allow
    }

    fun setEuConsent(consent: String) {
        _euConsent.value = consent
    }

    /**
     * These return the same flows as the getters, typed as Flow; setting a value equal to the
     * current one emits nothing.
     */
    fun observeEuConsent(): Flow<String> = getEuConsent()
    fun observeAllowGA4Tracking(): Flow<Boolean> = getAllowGA4Tracking()
    fun observeAllowAGFTracking(): Flow<Boolean> = getAllowAGFTracking()
}
