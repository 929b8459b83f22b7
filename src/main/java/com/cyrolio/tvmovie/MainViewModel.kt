/*
 * Ties third-party SDKs (Firebase Crashlytics, Firebase Analytics, CleverPush, Taboola, Nielsen
 * AppSdk) to the user's consent state, and asks for calendar permissions when the app signals for
 * them. Most consent-driven methods start a coroutine in viewModelScope that collects a
 * ConsentManager flow. Each emission re-applies the on or off action, so these collectors run
 * until the ViewModel is cleared. Calling such a method twice adds a second collector.
 * Notifications combine the consent flow with the user's notification choice and then route to
 * setCleverPush or to unsubscribe.
 */
package com.cyrolio.tvmovie

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.cyrolio.bauermobileshared.advertisment.ui.PublisherInfo
import com.cyrolio.bauermobileshared.managers.NotificationEvent
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.bauermobileshared.managers.SubscribeEventService
import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.cleverPush.ChanelId
import com.cyrolio.tvmovie.cleverPush.logic.NotificationManager
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.consents.VendorKeys
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarProgramService
import com.cyrolio.tvmovie.tracking.permission.ConsentTrackingManager
import com.cleverpush.CleverPush
import com.cleverpush.listener.NotificationOpenedListener
import com.cleverpush.listener.NotificationReceivedListener
import com.google.common.collect.ImmutableMap
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.nielsen.app.sdk.AppSdk
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainViewModel : BaseViewModel<MainViewState, BaseInput>(MainViewState(), BaseInput()), KoinComponent {
    private val trackingPermissionManager: ConsentTrackingManager by inject()
    private val consentManager: ConsentManager by inject()
    private val notificationManager: NotificationManager by inject()

    /**
     * Only forwards to the AGF setup.
     */
    fun initializeTracking(context: Context) {
        initializeAGFTracking(context)
    }

    fun initializeFirebaseCrashlytics() {
        viewModelScope.launch {
            // Crashlytics collection is switched on or off each time the CleverPush-independent
            // Crashlytics consent flag emits.
            trackConsentsForKey(
                VendorKeys.VENDOR_ID_CRASHLYTICS,
                onAcceptAction = {
                    FirebaseCrashlytics.getInstance()
                        .setCrashlyticsCollectionEnabled(true)
                },
                onRemoveAction = {
                    FirebaseCrashlytics.getInstance()
                        .setCrashlyticsCollectionEnabled(false)
                }
            )
        }
    }

    fun initializeFirebaseAnalytics() {
        viewModelScope.launch {
            trackConsentsForKey(
                VendorKeys.VENDOR_ID_GA,
                onAcceptAction = {
                    trackingPermissionManager.setAllowGA4Tracking(true)
                    Firebase.analytics.setConsent(enabled)
                    Firebase.analytics.setAnalyticsCollectionEnabled(true)
                },
                onRemoveAction = {
                    trackingPermissionManager.setAllowGA4Tracking(false)
                    Firebase.analytics.setConsent(disabled)
                    Firebase.analytics.setAnalyticsCollectionEnabled(false)
                }
            )
        }
    }

    /**
     * ImmutableMap.of takes alternating key and value arguments, giving four consent types all set
     * to DENIED; it is applied when GA consent is removed.
     */
    private val disabled: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> = ImmutableMap.of(
        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED,
        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED,
        FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED,
        FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED
    )

    /**
     * Mirrors disabled with every type GRANTED, applied when GA consent is given.
     */
    private val enabled: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> = ImmutableMap.of(
        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED,
        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED,
        FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED,
        FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED
    )

    fun initializeNotifications(context: Context) {
        viewModelScope.launch {
            // combine emits a pair only after both flows have emitted once, then again whenever
            // either changes. For example, consent true, notifications false and onboarding
            // finished gives setCleverPush. Consent false unsubscribes whatever the other values
            // are.
            combine(consentManager.observeConsentForKey(VendorKeys.VENDOR_ID_CLEVERPUSH),
                notificationManager.userAcceptedNotifications
            ) { hasConsent, acceptedNotifications ->
                hasConsent to acceptedNotifications
            }.collectLatest {
                // Subscribe only with consent and either accepted notifications or finished onboarding
                if (it.first && (it.second || OnboardingStorageManager.isOnboarded())) setCleverPush(context)
                else CleverPush.getInstance(context).unsubscribe()
            }
        }

    }

    fun initializeTaboola() {
        // Taboola is initialised with the shared publisher value before the log level is set.
        Taboola.init(TBLPublisherInfo(PublisherInfo.PUBLISHER))

        Taboola.setLogLevel(6)
    }

    private fun initializeAGFTracking(context: Context) {
        try {
            // JSONObject.put is declared to throw JSONException. If it does, the catch only logs
            // under tag "AGF" and agfTracker is never given an SDK.
            val appSdkConfig = JSONObject().put("appid", "YOUR_NIELSEN_APP_ID")
            // The callback prints each init event as "Init timestamp, state, message" to stdout; a
            // null message prints as "null".
            val appSdk = AppSdk(context, appSdkConfig) { timestamp: Long, state: Int, message: String? ->
                val messageBuffer = StringBuilder()
                messageBuffer.append("Init ").append(timestamp).append(", ").append(state).append(", ").append(message)
                println(messageBuffer.toString())
            }
            agfTracker.setInitializedSDK(appSdk)
        } catch (e: JSONException) {
            Log.e("AGF", "Couldn’t prepare JSONObject for appSdkConfig", e)
        }
    }

    fun setCleverPush(context: Context) {
        // All configuration calls (consent required, consent false, night mode, tracking consent)
        // run before init on the same instance.
        val clever = CleverPush.getInstance(context)
        clever.setSubscribeConsentRequired(true)
        clever.setSubscribeConsent(false)
        clever.disableNightModeAdaption()
        clever.setTrackingConsentRequired(true)
        clever.setTrackingConsent(false)
        clever.init(ChanelId.mobileId,
            NotificationReceivedListener {
                // Only logs the title; received notifications trigger no other action.
                println("Received CleverPush Notification: " + it.notification.title);
            },
            NotificationOpenedListener {
                // Opening a notification publishes its url and id, with the flag true, through
                // SubscribeEventService.
                val url = it.notification.url
                val notificationId = it.notification.id

                SubscribeEventService.updateNotificationEvent(
                    NotificationEvent(true, url, notificationId)
                )

            },
            {
                // Once subscribed, the notification manager's own initialisation runs and the
                // subscription id is logged.
                notificationManager.initializeNotifications()
                println("CleverPush Subscription ID: $it")
            },
            true
        )
        // The subscription language is set after init.
        clever.setSubscriptionLanguage("de")

    }

    /**
     * Passed to requestPermissions, so the Activity's permission result arrives with this code.
     */
    val CALENDAR_PERMISSION_REQUEST_CODE = 1001

    fun requestCalendarPermissions(context: Context) {
        viewModelScope.launch {
            CalendarProgramService.showCalendarPermission.collectLatest { showCalendarPermission ->
                if (showCalendarPermission) {

                    // Both read and write calendar permissions are checked together.
                    val permissionsToRequest = arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )

                    // Only permissions not yet granted are requested. For example, if READ is
                    // granted and WRITE is not, only WRITE is asked for.
                    val notGrantedPermissions = permissionsToRequest.filter { permission ->
                        ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    }

                    if (notGrantedPermissions.isNotEmpty()) {
                        // With a non-Activity context nothing is requested and no error is raised.
                        if (context is Activity) {
                            ActivityCompat.requestPermissions(
                                context,
                                notGrantedPermissions.toTypedArray(),
                                CALENDAR_PERMISSION_REQUEST_CODE
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Launches a collector for one consent key. A true emission runs onAcceptAction and false runs
     * onRemoveAction, so the latest consent value decides the SDK state.
     */
    private fun trackConsentsForKey(key: String, onAcceptAction: () -> Unit, onRemoveAction: () -> Unit) {
        viewModelScope.launch {
            consentManager.observeConsentForKey(key).collectLatest {
                if (it) onAcceptAction.invoke()
                else onRemoveAction.invoke()
            }
        }
    }
}
