// Stand-in for the CleverPush SDK: keeps the subscription and the chosen topics on the device and delivers no pushes.
package com.cleverpush

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.cleverpush.listener.ChannelTopicsListener
import com.cleverpush.listener.NotificationOpenedListener
import com.cleverpush.listener.NotificationReceivedListener
import com.cleverpush.listener.SubscribedListener
import java.lang.ref.WeakReference
import java.util.UUID

class CleverPush private constructor(private val context: Context) {
    private val preferences = context.getSharedPreferences("cleverpush", Context.MODE_PRIVATE)
    private var subscribedListener: SubscribedListener? = null
    private var activity: WeakReference<Activity>? = null

    val isSubscribed: Boolean
        get() = preferences.getBoolean(SUBSCRIBED_KEY, false)

    val subscriptionTopics: Set<String>
        get() = preferences.getStringSet(TOPICS_KEY, null)?.toSet() ?: emptySet()

    // Nothing is sent, so the consent, display and language settings change nothing here.
    fun setSubscribeConsentRequired(required: Boolean) {}
    fun setSubscribeConsent(consent: Boolean) {}
    fun setTrackingConsentRequired(required: Boolean) {}
    fun setTrackingConsent(consent: Boolean) {}
    fun disableNightModeAdaption() {}
    fun setSubscriptionLanguage(language: String) {}

    /**
     * No push arrives, so the two notification listeners are never called.
     */
    fun init(
        channelId: String,
        notificationReceivedListener: NotificationReceivedListener,
        notificationOpenedListener: NotificationOpenedListener,
        subscribedListener: SubscribedListener,
        autoRegister: Boolean
    ) {
        this.subscribedListener = subscribedListener
        if (autoRegister) subscribe()
    }

    fun init(notificationOpenedListener: NotificationOpenedListener) {}

    /**
     * The subscription id is made on the device and kept across subscriptions.
     */
    fun subscribe() {
        val subscriptionId = preferences.getString(SUBSCRIPTION_ID_KEY, null) ?: UUID.randomUUID().toString()
        preferences.edit()
            .putBoolean(SUBSCRIBED_KEY, true)
            .putString(SUBSCRIPTION_ID_KEY, subscriptionId)
            .apply()
        subscribedListener?.subscribed(subscriptionId)
    }

    fun unsubscribe() {
        preferences.edit().putBoolean(SUBSCRIBED_KEY, false).apply()
    }

    fun getAvailableTopics(listener: ChannelTopicsListener) {
        listener.ready(AVAILABLE_TOPICS)
    }

    fun setSubscriptionTopics(topics: Array<String>) {
        preferences.edit().putStringSet(TOPICS_KEY, topics.toSet()).apply()
    }

    /**
     * Lets the user pick topics in the activity that asked for the instance last; without a living
     * activity there is nowhere to show the dialog.
     */
    fun showTopicsDialog() {
        val activity = activity?.get()?.takeUnless { it.isFinishing } ?: return
        val chosen = subscriptionTopics.toMutableSet()
        AlertDialog.Builder(activity)
            .setTitle("Themen")
            .setMultiChoiceItems(
                AVAILABLE_TOPICS.map { it.name }.toTypedArray(),
                AVAILABLE_TOPICS.map { it.id in chosen }.toBooleanArray()
            ) { _, which, isChecked ->
                if (isChecked) chosen += AVAILABLE_TOPICS[which].id else chosen -= AVAILABLE_TOPICS[which].id
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> setSubscriptionTopics(chosen.toTypedArray()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val SUBSCRIBED_KEY = "subscribed"
        private const val SUBSCRIPTION_ID_KEY = "subscription_id"
        private const val TOPICS_KEY = "topics"

        /**
         * The channel's topics, which the push service's backend would deliver.
         */
        private val AVAILABLE_TOPICS = listOf(
            ChannelTopic(id = "tv-tipps", name = "TV-Tipps"),
            ChannelTopic(id = "filme", name = "Filme"),
            ChannelTopic(id = "serien", name = "Serien"),
            ChannelTopic(id = "sport", name = "Sport"),
            ChannelTopic(id = "news", name = "News")
        )

        private var instance: CleverPush? = null

        /**
         * One instance per application; a new application (as in each Robolectric test) gets a new one.
         */
        @JvmStatic
        fun getInstance(context: Context): CleverPush {
            val applicationContext = context.applicationContext
            return (instance?.takeIf { it.context === applicationContext }
                ?: CleverPush(applicationContext).also { instance = it })
                .also { if (context is Activity) it.activity = WeakReference(context) }
        }
    }
}
