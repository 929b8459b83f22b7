/*
 * Decides whether the user counts as ad-free by combining locally stored ad-free dates with in-app
 * billing purchases, and keeps that answer in static fields plus a shared preference. A single
 * lazily created instance owns the billing helper; its setup callback starts a pass that reads
 * both persisters first and then queries the store products one at a time, chaining each query
 * from the previous callback. The inPurchaseAction flag lets only one such pass run at a time.
 * Each pass reports to an optional ProductInfoListener, and any real change in state is persisted
 * and broadcast. The class also stores and expires a one-day special offer flag.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.cyrolio.tvmovie.app.Hot7Activity;
import com.cyrolio.tvmovie.app.TVMovieActivity;
import com.cyrolio.tvmovie.app.TVMovieNavigationDrawerActivity;
import com.cyrolio.tvmovie.persistence.InAppPurchasesPersister;
import com.cyrolio.tvmovie.persistence.PromocodePersister;
import com.cyrolio.tvmovie.persistence.SponsorpayPersister;
import com.cyrolio.tvmovie.util.billing.IabHelper;
import com.cyrolio.tvmovie.util.billing.IabResult;
import com.cyrolio.tvmovie.util.billing.Inventory;
import com.cyrolio.tvmovie.util.billing.Purchase;
import com.cyrolio.tvmovie.util.billing.SkuDetails;

import java.security.PublicKey;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * helper that handles the integration of IAB and operations such as querying purchased items
 */
public class FreemiumHelper {

    private static final String TAG = FreemiumHelper.class.getName();

    /**
     * Chunked ciphertext that initIabHelper decrypts with PUBLIC_KEY; the result is passed to the
     * IabHelper constructor.
     */
    private static final String ENCRYPTED_GOOGLE_PUBLIC_KEY =
            "vphiVw8PjWjmqXenIRJ03HKAKEgF78jR4X1xhyLvofaBb6TBYQXcCUfBM6QreGeHTgJ/ZH4nkiO5\n" +
            "c9xxKOyt3eR560sAYWEt4jrxfHzSoZ5oWoWJSZYa7dyRJnyGNgFfx4ZSvy3z6NzDNcvGmv4C6qON\n" +
            "ujm6QJw2MyscLXJnyD4=\n" +
            "cnjn9NvcDTHO4V+W3S+UwjkQe/UMNc+35V3ZeBUJeZOn1JKqtPxEiYp/iS37FICxO6/WZc8vWq+o\n" +
            "UmKrQzSY+7ej4ksgcqhHWT1o5iOk4WbhlApFgtT7xqf5fdPfDA2Zqqg65TiqDB35icV6W8E58ZNM\n" +
            "OiQGQn0k33sUdq/hLFY=\n" +
            "NQq8ZDglOFFJe68nmcJMHyXenpzpuHyp2v22l4eyhJZUBi5wzLCgSTxjUWsXJdxMLKc0g7nVUQwE\n" +
            "FOIOyQnA9Z2/GHY8hGXMhmZt+ZjNVanZM6ewUxUV3WZvOHknc+X4ongqZDAR95oC5GBZvGQ1jU1O\n" +
            "Q5RtESREGtionKY6VOk=\n" +
            "QZRc6AAaKkmcPUop1HVPC9pCA7zVTU/mqcmnQFwF+3IpbxmF4Mh+8yKa0BhqwMI8h0dVil7Ic2vA\n" +
            "p+pIUVS/AWvFQhSY4e2fTYJ4Tlp8A41Sg3uMuM+WWLd7kAJZM3KeUvRswRzB+59hcI0qT7VlDQHC\n" +
            "nTILguf/nG4TRG/3DiQ=\n" +
            "ZNQM2yEaokuibV4nwM68vZ9JjbZUCyvjTshIdiU5LRPloVKvx3W+DzBg5nkFPxaTj1RLMihjkvYS\n" +
            "Jqd0KSdp6J7zqscoMsb0O0XVNrnYrgtvJjOJ6GoYVRbnaamqw4zsvPrQ+KuCLDzFoQ+1tiXYWZ7O\n" +
            "aF9p0cG25HhzpyDtZTk=\n" +
            "XF4VKxWGUPFulRMKxSfXEtBk1OtNFWhPxo8wt7lFhj4948JaMBKy3rWyzd5BFWz0JLqbkeegWHWh\n" +
            "3Lo9qy1eBqDMVEieYJpgZHn6Dxrj/SeGoi3cfhQAThJNxemQ8c+WMZ0W3AP//UYdxLGKao4vy13t\n" +
            "zOyTmCrnmZd49Ly8Sso=\n" +
            "JU0INoYzYHk7ylCKhSU69jFU27NmMvabukTKIv+fkAoSmJZpSg85lFsygOHbh17WYlZdVusF28SI\n" +
            "qHn10+bcWKY1CLJAcAh9GJtrk7pF8CeFCdIRGdnWraW54Rr/LdeFXVYobiQkbCio72qjHYRlXBzf\n" +
            "rWZTfKYTyCaPhdFZhTM=\n" +
            "fB9SRGh5E4BpGfmh6N4nAmL7Dn4jq0lgjwsjzyBV4uDexPQSSQddE2AwH4NIzGsHd4U5QaUyJYrY\n" +
            "xjP7C/cz6CLRO1BttvJ+NL9/1YaEqMPsVGpPHHyctbrOELB211QMo5aYNM0nLYhnv1+jy2jYut7t\n" +
            "rnhwcafPxKf/leoS270=\n" +
            "Ae022ay/kiZybwzDiHIPmqKCqVOqcV4waDlGnDukur+8shq6fkE60ceX3qxQkHN5pq82fLCNM0Kq\n" +
            "BbPaBvYd2xWPxtjl6C45q4qN1QqowD7GJ0F2KESiOiVQjM0ZlhRd6hVXPPhnm7EeK8tl62z0Eqx7\n" +
            "1D6osQpI/Wpuo1AqMfY=\n";

    /**
     * Parsed by EncryptionUtils.getPublicKeyFromString and used only to decrypt
     * ENCRYPTED_GOOGLE_PUBLIC_KEY.
     */
    private static final String PUBLIC_KEY =
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJDAlLmMNu6izTJKHWcmLoHfg2ySICRZoGfHcC\n" +
                    "    NqF9SD2Dx6MmRb1ujL+FpMOHREYeDRy8A56f7NS3v8KrqWg0D8wXk/0jNYDdZmn9WJ+EvpKN1NeP\n" +
                    "    gfJHVJjh52mnwCOYgIy/dyosB7dQXiQEqQtWmlOlA05DSTOflvHVRm3YwQIDAQAB";

    /**
     * Passed unchanged as the count argument of decryptAsymmetricChunks; decryption depends on it
     * matching the value used when the chunks were made.
     */
    private static final int ENCRYPTION_TIMES = 3;

    /**
     * Queried in this order; unless every product is requested, the query chain stops at the first
     * purchased one, so later entries may never be queried.
     */
    private static final String[] PRODUCTS = new String[] {
        "sku_subscription_1month",
        "sku_subscription_12month",
        "sku_subscription_12month_offer"
    };
    /**
     * Used instead of PRODUCTS in the testing flavor; these are the billing library's reserved
     * test product IDs.
     */
    private static final String[] TEST_PRODUCTS = new String[] {
            "android.test.purchased",
            "android.test.canceled",
            "android.test.refunded",
            "android.test.item_unavailable"
    };

    /**
     * Compared with Purchase.getPurchaseState(); only a purchase in this state makes the user
     * ad-free.
     */
    private static final int PURCHASE_STATE_PURCHASED = 0;

    private static final String KEY_SPECIAL_FREEMIUM_AVAILABLE_DATE = "special_freemium_avialable";

    /**
     * Set once by the first getInstance call; later calls reuse it and only replace its context.
     */
    private static FreemiumHelper instance = null;

    /**
     * Last known answer, shared by all callers; it is seeded from the preference cache so a value
     * exists before any asynchronous check ends.
     */
    private static boolean userIsAdFree = false;

    /**
     * Becomes true only after a store query returns a real inventory; it is reset when the query
     * falls back to local data, so isUserIsAdFree keeps restarting setup until the store answers.
     */
    private static boolean userIsAdFreeChecked = false;

    /**
     * Running result of the current pass: the persister results, then ORed with each product's
     * result as its query finishes.
     */
    private static boolean newUserIsAdFree = false;

    /**
     * Delay before retrying retrieveAdFreeInfo when another pass still holds inPurchaseAction.
     */
    public static final int PURCHASE_ACTION_TRY_DELAY_MILLIS = 500;

    private Context context;
    /**
     * True from the start of a product query chain until its last callback, an
     * IllegalStateException, or an empty product list.
     */
    private boolean inPurchaseAction = false;
    private boolean iabHelperInitialized = false;
    /**
     * Keeps startSetup from being called again while an earlier setup has not yet reported back.
     */
    private boolean inStartSetup = false;

    /**
     * gets the state of the ad free product only once from iab
     *
     * it gathers data of sponsorpay and promocode, too
     *
     * @param productInfoListener listener that responds to which products are available and purchased
     */
    private FreemiumHelper(Context context, boolean checkAllProducts, final ProductInfoListener productInfoListener) {
        this.context = context;
        // Loads the cached flag before billing setup, so isUserIsAdFree returns the last stored
        // answer until the store replies.
        userIsAdFree = getUserIsAdFreeCache();

        initIabHelper(checkAllProducts, productInfoListener);
    }

    /**
     * On later calls, both a new query pass and a helper reinit can run: with reinitIabHelper and
     * a listener, retrieveAdFreeInfo runs now and runs again once the new setup succeeds.
     */
    public static FreemiumHelper getInstance(Context context, boolean checkAllProducts, ProductInfoListener productInfoListener, boolean reinitIabHelper) {
        if (instance == null) {
            instance = new FreemiumHelper(context, checkAllProducts, productInfoListener);
        } else {
            instance.context = context;

            // Without a listener and without checkAllProducts, a plain getInstance call does not
            // start a query pass.
            if (checkAllProducts || productInfoListener != null) {
                instance.retrieveAdFreeInfo(checkAllProducts, productInfoListener);
            }

            if (reinitIabHelper) {
                instance.initIabHelper(checkAllProducts, productInfoListener);
            }
        }

        return instance;
    }

    public static FreemiumHelper getInstance(Context context, boolean reinitIabHelper) {
        return getInstance(context, false, null, reinitIabHelper);
    }

    public static FreemiumHelper getInstance(Context context) {
        return getInstance(context, false, null, false);
    }

    public boolean isInPurchaseAction() {
        return inPurchaseAction;
    }

    public void setInPurchaseAction(boolean inPurchaseAction) {
        this.inPurchaseAction = inPurchaseAction;
    }

    /**
     * Forces a billing helper reinit when reinitIabHelper is true; otherwise it only makes sure
     * the instance exists.
     */
    public static void initFreemiumHelper(Context context, boolean reinitIabHelper) {
        getInstance(context, reinitIabHelper);
    }

    private static void initFreemiumHelper(Context context) {
        initFreemiumHelper(context, true);
    }

    public IabHelper getIabHelper() {
        return iabHelper;
    }

    private IabHelper iabHelper;

    /**
     * Returns at once with the current static value. While no confirmed check exists, each call
     * rebuilds the billing helper, and the answer may change later in an asynchronous callback.
     */
    public static boolean isUserIsAdFree(Context context) {
        if (!userIsAdFreeChecked && context != null) {
            initFreemiumHelper(context);
        }

        return userIsAdFree;
    }

    /**
     * Uses commit, so the value is written to disk before the method returns; getUserIsAdFreeCache
     * reads the same key with a default of false.
     */
    public void setUserIsAdFreeCache(boolean isAdFreeUser) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isAdFree", isAdFreeUser);
        editor.commit();
    }

    public boolean getUserIsAdFreeCache() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("isAdFree", false);
    }

    public static String[] getProducts() {
        if (TvMovieUtils.isTestingFlavor()) {
            return FreemiumHelper.TEST_PRODUCTS;
        }
        return FreemiumHelper.PRODUCTS;
    }

    /**
     * Both persisters are read at once and reported first. The store is only queried when neither
     * gives a date or when all products are requested. The dates alone switch the state to ad-free
     * only if the user is not already ad-free and not every product is requested.
     */
    public void retrieveAdFreeInfo(final boolean checkAllProducts, final ProductInfoListener productInfoListener) {
        Date newDate;
        boolean newUserIsAdFree = false;

        newDate = SponsorpayPersister.getInstance(context).getLatestAdFreeDate();
        newUserIsAdFree = newDate != null;

        if (newUserIsAdFree) {
            if (!userIsAdFree && !checkAllProducts) {
                onUserAdFreeStateChanged(newUserIsAdFree);
            }

            if (productInfoListener != null) {
                productInfoListener.onSponsorpayAdFreeRetrieved(newDate);
            }
        } else {
            if (productInfoListener != null) {
                productInfoListener.onSponsorpayAdFreeRetrieved(null);
            }
        }

        // Stores the first persister's result so the product callbacks start from it even if the
        // promocode step adds nothing.
        FreemiumHelper.newUserIsAdFree = newUserIsAdFree;

        Date date2 = newDate;

        newDate = PromocodePersister.getInstance(context).getLatestAdFreeDate();
        boolean newUserIsAdFree2 = newDate != null;

        if (newUserIsAdFree2) {
            if (!userIsAdFree && !checkAllProducts) {
                onUserAdFreeStateChanged(newUserIsAdFree2);
            }

            // only send promocode info when there is no sponsorpay date or the promocode date is more recent
            if (date2 == null || newDate.getTime() > date2.getTime()) {
                if (productInfoListener != null) {
                    productInfoListener.onPromocodeAdFreeRetrieved(newDate);
                }
            }
        } else {
            if (productInfoListener != null) {
                productInfoListener.onPromocodeAdFreeRetrieved(null);
            }
        }

        // The local variable shadows the static field; after this line both hold the OR of the two
        // persister results.
        FreemiumHelper.newUserIsAdFree = newUserIsAdFree || newUserIsAdFree2;
        newUserIsAdFree = FreemiumHelper.newUserIsAdFree;

        if (!newUserIsAdFree || checkAllProducts) {
            if (inPurchaseAction) {
                // The Handler is bound to the calling thread's Looper, so the retry runs on that
                // thread after 500 ms and repeats until the running pass clears inPurchaseAction.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        retrieveAdFreeInfo(checkAllProducts, productInfoListener);
                    }
                };
                handler.postDelayed(r, PURCHASE_ACTION_TRY_DELAY_MILLIS);

                return;
            }

            inPurchaseAction = true;

            // A fresh iterator per pass; the private overload consumes it one product per
            // callback.
            Iterator<String> check = Arrays.asList(getProducts()).iterator();

            retrieveAdFreeInfo(check, checkAllProducts, productInfoListener);
        }
    }

    /**
     * Does nothing before a successful setup; the setup callback starts its own pass.
     */
    public void retrieveAdFreeInfoWhenInitialized(final boolean checkAllProducts, final ProductInfoListener productInfoListener) {
        if (iabHelperInitialized) {
            retrieveAdFreeInfo(checkAllProducts, productInfoListener);
        }
    }

    /**
     * Persists and broadcasts even when isAdFree equals the current value, because callers decide
     * when a change is reported.
     */
    public void onUserAdFreeStateChanged(boolean isAdFree) {
        userIsAdFree = isAdFree;
        setUserIsAdFreeCache(isAdFree);

        Intent intent = new Intent(TVMovieNavigationDrawerActivity.ACTION_ADS_CONFIG_CHANGED);
        context.sendBroadcast(intent);
        // The current context, if it is a Hot7Activity, is also notified directly besides the
        // broadcast.
        if (context instanceof Hot7Activity) {
            ((Hot7Activity)context).onFreemiumChanged();
        }
    }

    /**
     * Callbacks come in order: sponsorpay, then promocode (possibly skipped), then one
     * onProductInfoRetrieved per queried product.
     */
    public interface ProductInfoListener {
        /**
         * Gets the latest stored date, or null when none exists.
         */
        public void onSponsorpayAdFreeRetrieved(Date date);
        public void onPromocodeAdFreeRetrieved(Date date);
        /**
         * skuDetails and purchase may be null; iabAvailable is false when the store returned no
         * inventory and the local purchase record was used.
         */
        public void onProductInfoRetrieved(String productId, SkuDetails details, Purchase purchase, boolean iabAvailable);
    }

    /**
     * A stored end time of 0 means no special. A time now or later means available; a past time
     * removes the key and broadcasts. Example: stored 23:59:59 today, checked at 08:00 tomorrow,
     * so it returns false and clears the key.
     */
    public boolean isSpecialFreemiumAvailable() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long timeStamp = sharedPreferences.getLong(KEY_SPECIAL_FREEMIUM_AVAILABLE_DATE, 0);
        boolean available;
        long currentTimeMillis = System.currentTimeMillis();

        if (timeStamp == 0 || timeStamp >= currentTimeMillis) {
            available = timeStamp > 0;
        } else {
            // The special is expired. We can remove it.
            available = false;
            removeSpecialFreemiumAvailable();
        }
        return available;
    }

    /**
     * Call this method to check if the special is available.
     * @param context context
     * @return true if the special is available
     */
    public static boolean isSpecialFreemiumAvailable(Context context) {
        FreemiumHelper freemiumHelper = getInstance(context);
        return freemiumHelper.isSpecialFreemiumAvailable();
    }

    /**
     * Initiates the special offer activity.
     * @param activity {@link com.cyrolio.tvmovie.app.TVMovieActivity}
     */
    public static void startSpecialActivity(TVMovieActivity activity) {
        FreemiumHelper freemiumHelper = FreemiumHelper.getInstance(activity);
        freemiumHelper.setSpecialFreemiumAvailable();
        FreemiumSpecialUtils.enableSpecialOffer(activity);
        FreemiumSpecialUtils.openFreemiumSpecialPage(activity);
    }

    /**
     * Sets the expiry to 23:59:59.000 of the current day in the default time zone. Example: called
     * at 10:15, so the special lasts until 23:59:59 that same day.
     */
    private void setSpecialFreemiumAvailable() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        sharedPreferences.edit().putLong(KEY_SPECIAL_FREEMIUM_AVAILABLE_DATE, calendar.getTimeInMillis()).commit();

        Intent intent = new Intent(TVMovieNavigationDrawerActivity.ACTION_FREEMIUM_SPECIAL_CHANGED);
        context.sendBroadcast(intent);
    }

    private void removeSpecialFreemiumAvailable() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove(KEY_SPECIAL_FREEMIUM_AVAILABLE_DATE).commit();

        Intent intent = new Intent(TVMovieNavigationDrawerActivity.ACTION_FREEMIUM_SPECIAL_CHANGED);
        context.sendBroadcast(intent);
    }

    /**
     * Queries one product, then from its callback either recurses for the next product or ends the
     * pass. Example with checkAllProducts false: the monthly product is not purchased and the
     * yearly one is, so the chain stops after the yearly query and the offer product is never
     * queried.
     */
    private void retrieveAdFreeInfo(final Iterator<String> productsIt, final boolean checkAllProducts, final ProductInfoListener productInfoListener) {
        if (productsIt.hasNext()) {
            final String product = productsIt.next();

            try {
                // The true argument asks for product details as well as purchases; skuDetails must
                // be present before the purchase is checked.
                iabHelper.queryInventoryAsync(true, Collections.singletonList(product), new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        SkuDetails skuDetails = null;
                        Purchase purchase = null;
                        boolean isAdFree = false;

                        if (inv != null) {
                            skuDetails = inv.getSkuDetails(product);
                            if (skuDetails != null) {
                                // this is the premium product, we now should check whether it is a valid purchase
                                purchase = inv.getPurchase(product);
                                if (purchase != null && purchase.getPurchaseState() == PURCHASE_STATE_PURCHASED) {
                                    isAdFree = true;
                                }
                            }
                        } else {
                            // "inv == null" means that the premium status can't be retrieved; the locally stored purchase
                            // state is used and the state is checked again later
                            isAdFree = InAppPurchasesPersister.getInstance(context).isPurchased(product);
                            userIsAdFreeChecked = false;
                        }

                        newUserIsAdFree = newUserIsAdFree || isAdFree;
                        // Captured after the possible reset above, so a fallback result always
                        // counts as not previously checked and forces a state update at the end.
                        boolean wasUserIsAdFreeChecked =userIsAdFreeChecked;
                        if (newUserIsAdFree && inv != null) {
                            userIsAdFreeChecked = true;
                        }

                        if (productInfoListener != null) {
                            productInfoListener.onProductInfoRetrieved(product, skuDetails, purchase, inv != null);
                        }

                        // Continues only while products remain and either every product is
                        // requested or no ad-free source has been found yet.
                        if (productsIt.hasNext() && (checkAllProducts || !newUserIsAdFree)) {
                            /* data for multiple products needed, we need to run the ad
                             * check for the other products (e.g. monthly/yearly)
                             */
                            retrieveAdFreeInfo(productsIt, checkAllProducts, productInfoListener);
                        } else {
                            /* this is the last product to be checked, now update the data
                            * and link to the outside world
                            */
                            if (!userIsAdFreeChecked && inv != null) {
                                userIsAdFreeChecked = true;
                            }
                            // Reports the result when it differs from the stored state, or when no
                            // confirmed check existed before this callback, so the first confirmed
                            // answer is always persisted and broadcast.
                            if (userIsAdFree != newUserIsAdFree || !wasUserIsAdFreeChecked) {
                                onUserAdFreeStateChanged(newUserIsAdFree);
                            }

                            // Releases the guard so retries waiting in retrieveAdFreeInfo can
                            // start the next pass.
                            inPurchaseAction = false;
                        }
                    }
                });
            } catch (IllegalStateException e) {
                inPurchaseAction = false;
            }
        } else {
            inPurchaseAction = false;
        }

    }

    /**
     * Logs one of two tracking events by the active network type: Wi-Fi, Bluetooth or Ethernet
     * give one event, any other type gives the other. Nothing is logged when the context, the
     * connectivity service or the active network is null.
     */
    private void trackPurchaseStateNotClear() {
        if (null != context) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connManager) {
                NetworkInfo mWifi = connManager.getActiveNetworkInfo();
                if (null != mWifi) {
                    if (mWifi.getType() == ConnectivityManager.TYPE_WIFI || mWifi.getType() == ConnectivityManager.TYPE_BLUETOOTH || mWifi.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        TrackingHelper.TrackEventType TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_WIFI_OR_SIMILAR = TvMovieTrackingUtils.TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_WIFI_OR_SIMILAR;
                        TrackingHelper trackingHelper = TrackingHelper.getInstance(context);
                        trackingHelper.trackEvent(TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_WIFI_OR_SIMILAR, null, null, false);
                    } else {
                        TrackingHelper.TrackEventType TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_MOBILE_OR_SIMILAR = TvMovieTrackingUtils.TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_MOBILE_OR_SIMILAR;
                        TrackingHelper trackingHelper = TrackingHelper.getInstance(context);
                        trackingHelper.trackEvent(TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_MOBILE_OR_SIMILAR, null, null, false);
                    }
                }
            }
        }
    }

    private void initIabHelper(final boolean checkAllProducts, final ProductInfoListener productInfoListener) {

        // Cleared first so retrieveAdFreeInfoWhenInitialized skips until the new helper's setup
        // succeeds.
        iabHelperInitialized = false;

        PublicKey publicKey = EncryptionUtils.getPublicKeyFromString(PUBLIC_KEY);

        try {
            String decrypted = EncryptionUtils.decryptAsymmetricChunks(ENCRYPTED_GOOGLE_PUBLIC_KEY, publicKey, ENCRYPTION_TIMES);
            // A new helper replaces the old one each time, even when setup is not started below
            // because an earlier setup is still pending.
            iabHelper = new IabHelper(context, decrypted);

            if (!inStartSetup) {
                inStartSetup = true;
                iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        if (result.isSuccess()) {
                            // Runs the first pass before the initialized flag is set; on failure
                            // the flag stays false and no pass starts.
                            retrieveAdFreeInfo(checkAllProducts, productInfoListener);

                            iabHelperInitialized = true;
                        }

                        // Cleared on success and on failure alike, so a later initIabHelper call
                        // can start setup again.
                        inStartSetup = false;
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in key parsing, decryption or helper construction reaches the caller
            // unchecked, including from getInstance and isUserIsAdFree.
            throw new RuntimeException(e);
        }
    }

    /**
     * Always true; callers showing the navigation entry never see false.
     */
    public static boolean hasFreemiumNavigationItem() {
        return true;
    }
}
