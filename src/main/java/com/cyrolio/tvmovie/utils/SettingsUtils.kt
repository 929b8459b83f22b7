/*
 * Keeps user settings and rating-prompt state in the default SharedPreferences and tracks
 * subscription state through Play Billing. Building an instance starts a billing connection; once
 * setup succeeds it loads the two subscription SKUs and the existing purchases, which set
 * isUserAdFree and the purchase that subscriptionExpirationTime is derived from. Purchase updates
 * do the same and acknowledge new purchases. Billing failures are saved as text under
 * ERROR_BILLING_KEY. The rating prompt depends on a stored timestamp and an open counter that
 * callers advance through setAppOpenCount.
 */
package com.cyrolio.tvmovie.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cyrolio.tvmovie.BuildConfig
import com.cyrolio.tvmovie.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SettingsUtils(context: Context) {

    /**
     * Stored by constant name, not by number, so renaming a constant makes valueOf in
     * getFavoritesNoticePeriod throw IllegalArgumentException for users who saved the old name.
     */
    enum class FavoritesNoticePeriod(val noticePeriod: Int) {
        NONE(-1),
        SHARP(0),
        BEFORE_5(5),
        BEFORE_10(10),
        BEFORE_15(15)
    }

    companion object {
        private const val FAVORITES_NOTICE_PERIOD_KEY = "favorites_notice_period"
        private val FAVORITES_NOTICE_PERIOD_DEFAULT = FavoritesNoticePeriod.BEFORE_15

        private const val RATING_DIALOG_SHOWN_DATE_KEY = "rating_dialog_shown_date"
        private const val APP_UPDATE_DATE_KEY = "app_update_date"

        private const val APP_OPEN_COUNT_KEY = "app_open_count"

        const val ERROR_BILLING_KEY = "error_billing"

        private const val RATING_MIN_DAYS_FIRST = 5
        private const val RATING_MIN_DAYS_LATER = 10
        private const val APP_OPEN_MIN_COUNT = 5

        private const val LAST_APP_VERSION_KEY = "last_app_version"

        private const val SP_KEY_SETTING_STARTSCREEN = "sp_setting_startscreen"

        private const val RATING_SHOW_AGAIN_KEY = "rating_show_again"

        /**
         * Opens a mail app with a new message to the feedback address; with several mail apps the
         * user picks one.
         */
        fun openEmail(activity: Activity) {
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", activity.getString(R.string.email_contact_address), null)
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.email_contact_subject))
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.email_contact_chooser_headline)))
        }
    }

    /**
     * Kotlin runs this block before the initializers of the properties declared below it,
     * including sharedPreferences, PRODUCTS, productDetails and isUserAdFree, so they must only be
     * touched from the billing callbacks, not synchronously here.
     */
    init {
        // Start the billing client right away
        initBilling(context)
    }

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * A missing key reads as 0, so a fresh install counts as changed; it stays true until
     * setAppVersion stores the current version code.
     */
    fun hasAppVersionChanged(): Boolean {
        return sharedPreferences.getInt(LAST_APP_VERSION_KEY, 0) < BuildConfig.VERSION_CODE
    }

    fun setAppVersion() {
        sharedPreferences.edit { putInt(LAST_APP_VERSION_KEY, BuildConfig.VERSION_CODE) }
    }

    fun setFavoritesNoticePeriod(noticePeriod: FavoritesNoticePeriod) {
        sharedPreferences.edit { putString(FAVORITES_NOTICE_PERIOD_KEY, noticePeriod.toString()) }
    }

    fun getFavoritesNoticePeriod(): FavoritesNoticePeriod {
        val value =
            sharedPreferences.getString(
                FAVORITES_NOTICE_PERIOD_KEY,
                FAVORITES_NOTICE_PERIOD_DEFAULT.toString()
            )
                ?: FAVORITES_NOTICE_PERIOD_DEFAULT.toString()
        // The stored string or the BEFORE_15 default is mapped back by exact name.
        return FavoritesNoticePeriod.valueOf(value)
    }

    fun setAppOpenCount(reset: Boolean = false) {
        // For example, a stored 4 becomes 5, which reaches APP_OPEN_MIN_COUNT.
        val value = if (reset) 0 else getAppOpenCount() + 1
        sharedPreferences.edit { putInt(APP_OPEN_COUNT_KEY, value) }
    }

    private fun getAppOpenCount() = sharedPreferences.getInt(APP_OPEN_COUNT_KEY, 0)

    fun setRatingShown() {
        // Stores epoch milliseconds; the locale passed to Calendar does not change that value.
        sharedPreferences.edit {
            putLong(
                RATING_DIALOG_SHOWN_DATE_KEY,
                Calendar.getInstance(Locale.GERMANY).time.time
            )
        }
        // Resetting the counter means the user must open the app five more times, on top of
        // waiting ten days, before the next prompt.
        setAppOpenCount(true)
    }

    /**
     * isRatingMinTimeElapsed runs first and always runs, so its first call records the start date
     * even when the open count is still too low.
     */
    fun shouldShowRatingDialog() = isRatingMinTimeElapsed() && isAppMinOpenReached()

    /**
     * Records that the app was rated, so the rating prompt is not to be shown again.
     */
    fun setRatingDone() = setShowRatingAgain(false)

    fun setShowRatingAgain(showAgain: Boolean) {
        sharedPreferences.edit { putBoolean(RATING_SHOW_AGAIN_KEY, showAgain) }
    }

    /**
     * Before any prompt, the first call stores now as the start date and returns false; with the
     * start at day 0, a check at day 6 compares day 0 with day 1 (now minus 5) and returns true,
     * while day 4 gives false. After a prompt, the wait counts ten days from the stored prompt
     * time.
     */
    private fun isRatingMinTimeElapsed(): Boolean {
        val ratingDateTime = sharedPreferences.getLong(RATING_DIALOG_SHOWN_DATE_KEY, 0)
        val ratingCalendar = Calendar.getInstance(Locale.GERMANY)
        val currentCalendar = Calendar.getInstance(Locale.GERMANY)
        if (ratingDateTime == 0L) {
            val updateDateTime = sharedPreferences.getLong(APP_UPDATE_DATE_KEY, 0)
            if (updateDateTime == 0L) {
                sharedPreferences.edit {
                    putLong(
                        APP_UPDATE_DATE_KEY,
                        currentCalendar.time.time
                    )
                }
                return false
            } else {
                ratingCalendar.time = Date(updateDateTime)
                currentCalendar.add(Calendar.DAY_OF_YEAR, -RATING_MIN_DAYS_FIRST)
                return ratingCalendar.before(currentCalendar)
            }
        }
        ratingCalendar.time = Date(ratingDateTime)
        currentCalendar.add(Calendar.DAY_OF_YEAR, -RATING_MIN_DAYS_LATER)
        return ratingCalendar.before(currentCalendar)
    }

    private fun isAppMinOpenReached() = getAppOpenCount() >= APP_OPEN_MIN_COUNT

    fun getStartPagePosition(): Int {
        return sharedPreferences.getInt(SP_KEY_SETTING_STARTSCREEN, 0)
    }

    fun setStartPagePosition(position: Int) {
        sharedPreferences.edit { putInt(SP_KEY_SETTING_STARTSCREEN, position) }
    }

    /**
     * Assigned in initBilling during construction.
     */
    lateinit var billingClient: BillingClient
    /**
     * SKU ids sent in the product-details query; the expiry getter matches purchases against the
     * results.
     */
    private val PRODUCTS = listOf("sku_subscription_1month", "sku_subscription_12month")
    var productDetails: List<SkuDetails> = emptyList()
    var isUserAdFree = false
        private set

    /**
     * Computed on first read that has both a purchase and matching product details, then cached in
     * field; until then it stays null and is retried on every read. For example, a P1M product
     * adds one month to the purchase time. A period not listed leaves the purchase time as is, and
     * a cached value is not refreshed when a later purchase arrives.
     */
    var subscriptionExpirationTime: String? = null
        get() {
            if (field == null) {
                val subscriptionPurchase = subscriptionPurchase
                if (subscriptionPurchase != null) {
                    val productDetails =
                        productDetails.find { it.sku == subscriptionPurchase.first }
                    if (productDetails != null) {

                        field = Calendar.getInstance(Locale.GERMANY).also {
                            it.time = Date(subscriptionPurchase.second)
                            when (productDetails.subscriptionPeriod) {
                                "P1W" -> it.add(Calendar.HOUR, 24 * 7)
                                "P1M" -> it.add(Calendar.MONTH, 1)
                                "P3M" -> it.add(Calendar.MONTH, 3)
                                "P6M" -> it.add(Calendar.MONTH, 6)
                                "P1Y" -> it.add(Calendar.YEAR, 1)
                            }
                        }.time.let { time -> TimeUtils.getSubscriptionTime(time) }
                    }
                }
            }

            return field
        }
        private set
    /**
     * First SKU and purchase time in milliseconds; when several purchases qualify, the last one in
     * the list wins.
     */
    private var subscriptionPurchase: Pair<String, Long>? = null

    private fun initBilling(context: Context) {
        val purchasesUpdatedListener =
            BillingClient.newBuilder(context).setListener { result: BillingResult, purchases: List<Purchase>? ->
                if (result.responseCode == BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            isUserAdFree = true
                            subscriptionPurchase = Pair(purchase.skus.first(), purchase.purchaseTime)

                            if (!purchase.isAcknowledged) {
                                val acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken).build()
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { it.responseCode }
                            }
                        }
                    }
                } else if (result.responseCode != BillingResponseCode.OK && purchases != null &&
                    result.responseCode != BillingResponseCode.BILLING_UNAVAILABLE
                ) {
                    dealWithError("Error with Response Code: " + result.responseCode)
                }
            }.enablePendingPurchases().build()
        billingClient = purchasesUpdatedListener
        restartBilling(context)
    }

    private fun restartBilling(context: Context) {
        try {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Reconnects at once by starting a new connection with a fresh listener.
                    restartBilling(context)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Replaces a previously stored billing error
                        dealWithError("\n\nHier würden die Infos zum Fehler stehen.")

                        // Loads product details so the expiry getter can match the purchase SKU.
                        querySubscriptions()

                        // The response code is ignored and only PURCHASED entries are used, so
                        // pending subscriptions leave the flags unchanged.
                        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, activeSubscriptionList ->
                            for (purchase in activeSubscriptionList) {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    isUserAdFree = true
                                    subscriptionPurchase =
                                        Pair(purchase.skus.first(), purchase.purchaseTime)
                                }
                            }
                        }
                    } else if (billingResult.responseCode != BillingResponseCode.BILLING_UNAVAILABLE) {
                        dealWithError("Error with Response Code: " + billingResult.responseCode)
                    }
                }
            })
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // The full stack trace text replaces any stored error.
            dealWithError(e.stackTraceToString())
        }
    }

    private fun dealWithError(stackTrace: String) {
        // apply writes in the background and overwrites the previous value.
        sharedPreferences.edit().putString(ERROR_BILLING_KEY, stackTrace).apply()
    }

    fun querySubscriptions() {
        val skuDetailsParams =
            SkuDetailsParams.newBuilder().setSkusList(PRODUCTS).setType(BillingClient.SkuType.SUBS)

        // If billingClient is not yet assigned the query is skipped without notice.
        if (::billingClient.isInitialized) {
            billingClient.querySkuDetailsAsync(skuDetailsParams.build()) { billingResult: BillingResult, products: List<SkuDetails>? ->
                if (billingResult.responseCode == BillingResponseCode.OK && products != null) {
                    productDetails = products
                    for (product in products) {
                        Log.d(
                            "InAppPurchase",
                            "Subscriptions: " + product.title + product.price
                        )
                    }
                }
            }
        }
    }
}
