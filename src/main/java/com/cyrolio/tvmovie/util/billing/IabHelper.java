/*
 * Wraps a BillingClient. startSetup connects it, and the queries, purchase flows and consumption
 * run only while setupDone is true. Every library callback is posted to the main looper before any
 * listener or next step runs, so the helper's fields change on one thread. queryInventoryAsync
 * chains asynchronous steps through Runnables: one-time purchases, then subscriptions, then
 * optionally product details of both types. All of these fill one shared Inventory, and the first
 * failure ends the chain. A purchase flow stores its product id and listener in fields, which
 * onPurchasesUpdated takes when the library reports the outcome.
 */
package com.cyrolio.tvmovie.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app billing helper on top of the Play Billing library. A purchase only counts when its
 * signature checks out against the app's public key. Without a Play Store the setup fails with
 * BILLING_UNAVAILABLE, so the other operations throw IllegalStateException and the user stays
 * without purchases. Listeners are called on the main thread.
 */
public class IabHelper {

    private static final String TAG = IabHelper.class.getName();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * inv is null when the query failed.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /**
     * info is null unless the purchase succeeded and passed the signature check.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private interface ProductDetailsFound {
        void onFound(List<ProductDetails> productDetails);
    }

    private interface Failure {
        void onFailure(int response);
    }

    private final Context context;
    private final String signatureBase64;
    /**
     * post() uses this handler to move each billing callback onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingClient billingClient;
    /**
     * True only while the latest connection result was OK. A disconnect clears it, and
     * checkSetupDone refuses operations while it is false.
     */
    private boolean setupDone = false;
    /**
     * Set just before launchBillingFlow. onPurchasesUpdated uses it to pick the matching purchase
     * out of the update.
     */
    private String purchasingSku;
    /**
     * Taken and cleared by onPurchasesUpdated, so one outcome reaches one listener. Starting a
     * second flow before the first ends replaces it.
     */
    private OnIabPurchaseFinishedListener purchaseListener;

    /**
     * @param base64PublicKey the app's licence key from the Play Console, base64 X.509
     */
    public IabHelper(Context context, String base64PublicKey) {
        // Keeps the application context, so an Activity passed in is not held by the helper.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /**
     * Connects to the Play Store's billing service. The listener hears once: with the setup
     * result, or with SERVICE_DISCONNECTED if the service goes away first.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Each call builds a new client. Its purchase updates go through post into
        // onPurchasesUpdated, and one-time products may come back in the pending state.
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> post(() -> onPurchasesUpdated(billingResult, purchases)))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            // Belongs to this one connection. The library may report a setup result and later a
            // disconnect, but only the first of these reaches the listener. Later ones only change
            // setupDone.
            private boolean reported = false;

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A later disconnect sets this back to false without telling the listener, so
                // operations called after it throw.
                setupDone = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                report(billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                setupDone = false;
                report(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
            }

            private void report(final int response) {
                if (!reported) {
                    reported = true;
                    post(() -> listener.onIabSetupFinished(new IabResult(response)));
                }
            }
        });
    }

    /**
     * Purchase results arrive through the billing library's listener, never as activity results.
     *
     * @return always false: the caller handles the result itself
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Collects the user's purchases of both kinds and, with querySkuDetails, the store listings of
     * moreSkus.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        // Shared by every step. The listener receives it only after all steps succeed; a failing
        // step hands over null instead, and no further step runs.
        final Inventory inventory = new Inventory();
        queryPurchases(BillingClient.ProductType.INAPP, inventory, listener, () ->
                queryPurchases(BillingClient.ProductType.SUBS, inventory, listener, () -> {
                    // Without querySkuDetails, or with no ids, the listener is called after the
                    // two purchase queries alone.
                    if (!querySkuDetails || moreSkus == null || moreSkus.isEmpty()) {
                        finishInventory(listener, BillingClient.BillingResponseCode.OK, inventory);
                        return;
                    }
                    // queryProductDetails accepts one type per query, so the whole id list is sent
                    // once as INAPP and once as SUBS. The Inventory then merges whatever each
                    // answer lists.
                    querySkuDetails(BillingClient.ProductType.INAPP, moreSkus, inventory, listener, () ->
                            querySkuDetails(BillingClient.ProductType.SUBS, moreSkus, inventory, listener, () ->
                                    finishInventory(listener, BillingClient.BillingResponseCode.OK, inventory)));
                }));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // requestCode is not used. The product type alone decides whether an offer token is set.
        launchPurchaseFlow(act, sku, BillingClient.ProductType.INAPP, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, BillingClient.ProductType.SUBS, listener);
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        // The token of the wrapped library purchase identifies what to consume.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) ->
                post(() -> listener.onConsumeFinished(purchase, new IabResult(billingResult.getResponseCode()))));
    }

    private void launchPurchaseFlow(final Activity act, final String sku, final String productType, final OnIabPurchaseFinishedListener listener) {
        checkSetupDone("launchPurchaseFlow");
        List<String> skus = new ArrayList<String>();
        skus.add(sku);
        // If the details query fails, the listener gets the library's response code with no
        // purchase.
        queryProductDetails(productType, skus, (response) -> listener.onIabPurchaseFinished(new IabResult(response), null), (productDetails) -> {
            // The store returns nothing when it does not list the id under this type, and that is
            // reported as ITEM_UNAVAILABLE.
            if (productDetails.isEmpty()) {
                listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), null);
                return;
            }
            ProductDetails details = productDetails.get(0);
            BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details);
            // A subscription is bought through one of its offers; the first one is the base plan.
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers == null || offers.isEmpty()) {
                    listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), null);
                    return;
                }
                productParams.setOfferToken(offers.get(0).getOfferToken());
            }
            List<BillingFlowParams.ProductDetailsParams> productParamsList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
            productParamsList.add(productParams.build());
            // Stored before the launch, so that onPurchasesUpdated, which is posted later, finds
            // them.
            purchasingSku = sku;
            purchaseListener = listener;
            BillingResult billingResult = billingClient.launchBillingFlow(act,
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build());
            // When the launch itself fails, the listener is cleared and told directly, so a stray
            // later update does not reach it.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                purchaseListener = null;
                listener.onIabPurchaseFinished(new IabResult(billingResult.getResponseCode()), null);
            }
        });
    }

    /**
     * Ends a purchase flow. A bought subscription is acknowledged here, or the store would refund
     * it; a one-time product is acknowledged by consuming it.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // An update that arrives with no flow waiting is dropped.
        if (listener == null) {
            return;
        }
        // Any response code other than OK is passed on unchanged, with no purchase.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            listener.onIabPurchaseFinished(new IabResult(billingResult.getResponseCode()), null);
            return;
        }
        for (com.android.billingclient.api.Purchase purchase : purchases) {
            // The first purchase that contains the requested id and verifies wins. A pending
            // purchase is also reported as OK, and callers tell it apart through getPurchaseState.
            if (purchase.getProducts().contains(purchasingSku) && isSignatureValid(purchase)) {
                // Only a completed, unacknowledged purchase is acknowledged. The acknowledgement
                // result is only logged, and the listener is told without waiting for it.
                if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
                        && !purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                            (acknowledgeResult) -> Log.d(TAG, "acknowledged: " + acknowledgeResult.getResponseCode()));
                }
                listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.OK), new Purchase(purchase));
                return;
            }
        }
        // No verified purchase of the requested id was in the update.
        listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.ERROR), null);
    }

    private void queryPurchases(String productType, final Inventory inventory, final QueryInventoryFinishedListener listener, final Runnable next) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                (billingResult, purchases) -> post(() -> {
                    // A failed query ends the inventory with the library's code and a null
                    // Inventory.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        finishInventory(listener, billingResult.getResponseCode(), null);
                        return;
                    }
                    for (com.android.billingclient.api.Purchase purchase : purchases) {
                        // A purchase whose signature does not check out is left out, as if it
                        // did not exist.
                        if (isSignatureValid(purchase)) {
                            for (String sku : purchase.getProducts()) {
                                // A purchase covering several products is stored under each id. A
                                // later purchase with the same id overwrites the earlier entry.
                                inventory.addPurchase(sku, new Purchase(purchase));
                            }
                        } else {
                            Log.w(TAG, "purchase signature does not verify: " + purchase.getProducts());
                        }
                    }
                    // The next step runs only after this type was read successfully.
                    next.run();
                }));
    }

    private void querySkuDetails(String productType, List<String> skus, final Inventory inventory, final QueryInventoryFinishedListener listener, final Runnable next) {
        queryProductDetails(productType, skus, (response) -> finishInventory(listener, response, null), (productDetails) -> {
            for (ProductDetails details : productDetails) {
                // Keyed by the id the store returns, which getSkuDetails looks up.
                inventory.addSkuDetails(details.getProductId(), new SkuDetails(details));
            }
            next.run();
        });
    }

    /**
     * All products of one query must be of one type; the store leaves out the ids of the other
     * type.
     */
    private void queryProductDetails(String productType, List<String> skus, final Failure failure, final ProductDetailsFound found) {
        // For example, ids "a" and "b" with SUBS become two Product entries, both typed SUBS.
        List<QueryProductDetailsParams.Product> products = new ArrayList<QueryProductDetailsParams.Product>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(productType).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, productDetails) -> post(() -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        failure.onFailure(billingResult.getResponseCode());
                    } else {
                        found.onFound(productDetails);
                    }
                }));
    }

    private void finishInventory(QueryInventoryFinishedListener listener, int response, Inventory inventory) {
        listener.onQueryInventoryFinished(new IabResult(response), inventory);
    }

    /**
     * The store signs the purchase data with the app's key (SHA1withRSA). Without a key or a
     * signature nothing verifies.
     */
    private boolean isSignatureValid(com.android.billingclient.api.Purchase purchase) {
        // With an empty key or an empty signature the purchase counts as unverified and is dropped
        // or refused.
        if (signatureBase64 == null || signatureBase64.isEmpty() || purchase.getSignature() == null || purchase.getSignature().isEmpty()) {
            return false;
        }
        try {
            // The key is decoded again on every check.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            // The signature covers the purchase's original JSON, read as UTF-8 bytes.
            signature.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "cannot check the purchase signature", e);
            return false;
        }
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            // Thrown synchronously to the caller before any request is sent.
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
