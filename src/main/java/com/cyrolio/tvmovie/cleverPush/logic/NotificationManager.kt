/*
 * Android implementation of the notification contract, backed by the CleverPush SDK. A permission
 * check combines the app-level notification switch with the runtime POST_NOTIFICATIONS grant, and
 * subscribes the device when both pass. The topic dialog data pairs each available topic name with
 * whether the user already holds it. Acceptance and initialization are in-memory state flows
 * toggled by the allow, disallow and initialize calls.
 */
package com.cyrolio.tvmovie.cleverPush.logic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cleverpush.CleverPush
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class NotificationManager(
    private val context: Context
) : KoinComponent,
    NotificationInterface {

    override fun setNotificationPermission() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // NEW_TASK is needed because context need not be an Activity, and starting an activity
        // from a non-activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    override fun checkIfUserGrantedPermission(onAllowedCheck: (Boolean) -> Unit) {
        val isAllowed = areNotificationsEnabled(context = context) && isNotificationPermissionGranted(context = context)
        // Subscribes only when allowed and not yet subscribed, so repeated checks don't
        // resubscribe; the callback gets isAllowed either way.
        if (isAllowed && !CleverPush.getInstance(context).isSubscribed) {
            CleverPush.getInstance(context).subscribe()
        }
        onAllowedCheck(isAllowed)
    }

    private fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        return notificationManager.areNotificationsEnabled()
    }

    private fun isNotificationPermissionGranted(context: Context): Boolean {
        // Before Android 13 (API 33) there is no runtime notification permission, so only the
        // app-level switch decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    override fun showPlatformTopicsDialog(onFetchedTopics: (Map<Pair<String, Boolean>, String>) -> Unit) {
        val userTopics = CleverPush.getInstance(context).subscriptionTopics
        CleverPush.getInstance(context).getAvailableTopics {
            // Keys are (name, already subscribed) pairs and values are topic ids; topics with the
            // same name and flag collapse into one entry, and the last one wins.
            val map = it.associateBy(
                keySelector = {Pair(
                    first = it.name,
                    second = userTopics.contains(it.id)
                )},
                valueTransform = {it.id}
            )

            onFetchedTopics(map)
        }
    }

    override fun setTopics(topics: List<String>) {
        CleverPush.getInstance(context).setSubscriptionTopics(topics.toTypedArray())
    }

    val userAcceptedNotifications = MutableStateFlow(false)
    val notificationsInitialized = MutableStateFlow(false)

    override val acceptanceStatus: MutableStateFlow<Boolean>
        get() = userAcceptedNotifications

    override fun allowNotifications() {
        userAcceptedNotifications.value = true
    }

    override fun disallowNotifications() {
        userAcceptedNotifications.value = false
    }

    override fun initializeNotifications() {
        notificationsInitialized.value = true
    }

    override val initializedStatus: MutableStateFlow<Boolean>
        get() = notificationsInitialized
}
