/*
 * Runs the freemium settings screen, where the user buys or drops ad-free products through in-app
 * billing or redeems a promotional code, and shows whether ads are currently on. onCreate builds
 * one ProductDescriptor per offered product plus a shared ProductInfoListener; onCreateView then
 * creates the buttons, hands that listener to the FreemiumHelper and wires the promocode field.
 * Purchases, consumes and promocode checks finish asynchronously and end by asking FreemiumHelper
 * again, whose listener callbacks update the buttons, the stored purchases and the ad-free status
 * text. The popupVisible, inAnimation and in-purchase flags keep dialogs, slide animations and
 * billing flows from overlapping.
 */
package com.cyrolio.tvmovie.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ErrorCallback;
import com.cyrolio.tvmovie.persistence.InAppPurchasesPersister;
import com.cyrolio.tvmovie.persistence.PromocodePersister;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.util.ErrorUtils;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.KeyboardUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.cyrolio.tvmovie.util.billing.IabHelper;
import com.cyrolio.tvmovie.util.billing.IabResult;
import com.cyrolio.tvmovie.util.billing.Purchase;
import com.cyrolio.tvmovie.util.billing.SkuDetails;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SettingsFreemiumFragment extends Fragment {
    private static final String TAG = SettingsFreemiumFragment.class.getName();

    public static final String TAG_KEY_OPEN_SPONSORPAY = TAG + "_openSponsorpay";

    /**
     * Wait before the product list is queried again after a purchase or consume;
     * getProductListAfterDelay multiplies it by 1000 for the Handler.
     */
    private static final int PRODUCT_LIST_RELOAD_DELAY_SEC = 2;

    /**
     * Request code passed to every purchase flow, so the billing result returned through
     * onActivityResult can be matched by the IabHelper.
     */
    private static final int REQUEST_CODE_BILLING = 17423;

    /**
     * Number of 500 ms retries buyFreemium and consumeFreemium wait for a running purchase action
     * before they force its flag off.
     */
    private static final int MAX_TRIES_BUY_FREEMIUM = 3;

    private static final int ANIMATION_DURATION_MS = 700;
    /**
     * Subscription length in months per product index, read in onPurchasedFinished: index 0 gives
     * 1 month, index 1 gives 12; getProducts keeps at most two products so the index stays in
     * range.
     */
    private static final int[] DURATIONS_MONTHS = {1, 12};

    /**
     * Keyed 0..n-1 in the order of getProducts, the same numbering used by the buttons,
     * DURATIONS_MONTHS and the tracking event array; stays null when no products exist.
     */
    private SparseArray<ProductDescriptor> productDescriptors;

    private FreemiumHelper freemiumHelper;

    /**
     * Shared by all three dialogs, so a second dialog is not opened while one is showing; each
     * dialog clears it on OK or cancel.
     */
    private boolean popupVisible = false;

    /**
     * Set when a slide starts, not when it ends, so toggleEditPromocode flips direction based on
     * the requested state.
     */
    private boolean editPromocodeVisible = false;
    /**
     * Measured height of the promocode container, filled once after the first layout pass; while
     * it is 0 a slide moves by nothing.
     */
    private int editPromocodeHeight = 0;
    /**
     * Blocks a new slide until the posted margin update of the previous one has run.
     */
    private boolean inAnimation = false;

    private View editPromocodeParent;
    private EditText editPromocode;
    private TextView textFreemiumState;

    /**
     * Created in onCreate and passed to FreemiumHelper in onCreateView, so it must exist before
     * initFreemiumHelper runs.
     */
    private FreemiumHelper.ProductInfoListener productInfoListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Descriptors must exist before onCreateView, because initViewElements attaches each
        // created button to its descriptor.
        initProductDescriptors();

        initProductInfoListener();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Steps must keep this order: buttons need the descriptors, the FreemiumHelper needs the
        // listener from onCreate, and the field handlers use the views found here.
        final View ret = inflater.inflate(getLayout(), null);

        initViewElements(ret, inflater);

        initFreemiumHelper();

        showDeletePromocodes(ret);

        return ret;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The purchase flow started in buyFreemium reports back through this method; the IabHelper
        // decides whether the result belongs to it, and if there is no helper or it does not, the
        // result goes to the superclass again.
        final IabHelper iabHelper = freemiumHelper.getIabHelper();
        if ((iabHelper == null) || (!iabHelper.handleActivityResult(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Takes at most the first two products from FreemiumHelper, e.g. three offered products yield
     * the first two; null or empty input returns null, and then no descriptors or buttons are
     * created.
     */
    protected String[] getProducts() {
        final String[] products = FreemiumHelper.getProducts();
        if ((products != null) && (products.length != 0)) {
            final int maxIndex = Math.min(2, products.length);
            return Arrays.copyOfRange(products, 0, maxIndex);
        } else {
            return null;
        }
    }

    /**
     * Inserts the product buttons ahead of the existing children of freemium_buttons_parent, then
     * binds the state text and the promocode toggle, field and measurement.
     */
    protected void initViewElements(final View view, final LayoutInflater inflater) {
        final ViewGroup buttonParent = (ViewGroup) view.findViewById(R.id.freemium_buttons_parent);
        final FragmentActivity activity = getActivity();
        final String[] products = getProducts();
        if ((buttonParent != null) && (activity != null) && (products != null) && (products.length > 0)) {
            int productNumber = 0;

            // Child position counter, separate from productNumber because debug and testing builds
            // add two buttons per product: with two products the order is buy0, consume0, buy1,
            // consume1 at positions 0 to 3.
            int i = 0;
            for (final String product : products) {
                final Button btnBuy = (Button) inflater.inflate(R.layout.btn_freemium, buttonParent, false);

                // The caption is looked up by resource name, e.g. btn_freemium_buy_ plus the
                // product id; when no such string exists a plain "buy <product>" caption is used.
                String text = SystemUtils.getString(activity, R.string.class, "btn_freemium_buy_" + product);
                if (text == null) {
                    text = "buy " + product;
                }
                btnBuy.setText(text);

                // Copied into a final local so each click listener keeps its own product index
                // instead of the later value of the counter.
                final int finalProductNumber = productNumber;
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        buyFreemium(finalProductNumber, 0);
                    }
                });
                buttonParent.addView(btnBuy, i++);

                // Consume buttons exist only in debug or testing builds; elsewhere null is stored
                // and every later consume-button access checks for null.
                Button btnConsume = null;
                if (TvMovieUtils.isDebugBuildTypeOrTestingFlavor()) {
                    btnConsume = (Button) inflater.inflate(R.layout.btn_freemium, buttonParent, false);

                    text = SystemUtils.getString(activity, R.string.class, "btn_freemium_consume_" + product);
                    if (text == null) {
                        text = "consume " + product;
                    }
                    btnConsume.setText(text);

                    final int finalProductNumber2 = productNumber;
                    btnConsume.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            consumeFreemium(finalProductNumber2, 0);
                        }
                    });
                    buttonParent.addView(btnConsume, i++);
                }

                // Links both buttons to the descriptor with the same index, so listener callbacks
                // that only know a product index can reach its buttons.
                productDescriptors.get(productNumber).setButtons(btnBuy, btnConsume);

                productNumber++;
            }
        }

        textFreemiumState = (TextView) view.findViewById(R.id.text_freemium_state);

        final View btnPromo = view.findViewById(R.id.btn_promcode);
        if (btnPromo != null) {
            btnPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    toggleEditPromocode(true);
                }
            });
        }

        editPromocodeParent = view.findViewById(R.id.edit_promocode_parent);
        editPromocode = (EditText) view.findViewById(R.id.edit_promocode);
        initEditPromocode();
    }

    /**
     * Linear search over keys 0..n-1 for the descriptor whose name equals the SKU, stopping at the
     * first match; returns -1 when nothing matches or no descriptors exist.
     */
    private int getIndexOfProduct(final String sku) {
        final int count = productDescriptors == null ? 0 : productDescriptors.size();

        int ret = -1;
        for (int i = 0; (ret == -1) && (i < count); i++) {
            final ProductDescriptor desc = productDescriptors.get(i);
            if (desc.getName().equals(sku)) {
                ret = i;
            }
        }

        return ret;
    }

    /**
     * Shown when starting a purchase or consume throws IllegalStateException; on Lollipop and
     * above it uses the Material light alert theme, as the other dialogs do.
     */
    private void showBillingNotPossibleDialog() {
        if (!popupVisible) {
            final AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getContext());
            }

            builder.setTitle(R.string.error_billing_not_possible_headline);
            builder.setMessage(R.string.error_billing_not_possible_text);

            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    popupVisible = false;
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    popupVisible = false;
                }
            });

            builder.show();
            popupVisible = true;
        }
    }

    /**
     * Records a successful purchase only when the result is not a failure and the returned SKU
     * equals the descriptor's name; otherwise it only ends the purchase action.
     */
    private void onPurchasedFinished(final IabHelper iabHelper, final IabResult result, final int productNumber, final Purchase purchase) {
        if ((iabHelper != null) && (!result.isFailure()) && (purchase != null)) {
            final ProductDescriptor productDescriptor = productDescriptors.get(productNumber);
            final String productName = productDescriptor.getName();

            final String purchaseProductName = purchase.getSku();
            if ((purchaseProductName != null) && (purchaseProductName.equals(productName))) {
                final InAppPurchasesPersister persister = InAppPurchasesPersister.getInstance(getActivity());

                final GregorianCalendar calendar = new GregorianCalendar();
                // Expiry is now plus the product's month count, e.g. product index 1 bought on 5
                // March expires on 5 March of the next year.
                calendar.add(Calendar.MONTH, DURATIONS_MONTHS[productNumber]);
                persister.addPurchase(purchaseProductName, calendar);

                // The delayed reload resets the state text and asks FreemiumHelper again, so
                // buttons and status reflect the new purchase.
                getProductListAfterDelay();

                freemiumHelper.onUserAdFreeStateChanged(true);

                TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_IN_APP_PURCHASED[productNumber]);
            }
        }

        // Cleared on success and failure alike, so a cancelled or failed flow does not make the
        // next buyFreemium call wait.
        freemiumHelper.setInPurchaseAction(false);
    }

    /**
     * While another purchase action is flagged, retries itself every 500 ms with tries + 1; at
     * tries 3 the flag is forced off, so after at most three waits (about 1.5 s) the purchase
     * starts anyway.
     */
    private void buyFreemium(final int productNumber, final int tries) {
        if ((freemiumHelper.isInPurchaseAction()) && (tries >= MAX_TRIES_BUY_FREEMIUM)) {
            freemiumHelper.setInPurchaseAction(false);
        }

        if (freemiumHelper.isInPurchaseAction()) {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            buyFreemium(productNumber, tries + 1);
                        }
                    },
                    500);
        } else {
            final IabHelper iabHelper = freemiumHelper.getIabHelper();
            if (iabHelper != null) {
                final ProductDescriptor productDescriptor = productDescriptors.get(productNumber);

                // A descriptor that already holds a purchase is not bought again; the click then
                // does nothing.
                if (!productDescriptor.isUserHasProduct()) {
                    freemiumHelper.setInPurchaseAction(true);

                    final String sku = productDescriptors.get(productNumber).getName();

                    try {
                        // Debug and testing builds buy the SKU as a one-time item through
                        // launchPurchaseFlow, matching the consume buttons only those builds show;
                        // other builds start a subscription flow.
                        if (TvMovieUtils.isDebugBuildTypeOrTestingFlavor()) {
                            iabHelper.launchPurchaseFlow(
                                    getActivity(),
                                    sku,
                                    REQUEST_CODE_BILLING,
                                    new IabHelper.OnIabPurchaseFinishedListener() {
                                        @Override
                                        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
                                            onPurchasedFinished(iabHelper, result, productNumber, purchase);
                                        }
                                    });
                        } else {
                            iabHelper.launchSubscriptionPurchaseFlow(
                                    getActivity(),
                                    sku,
                                    REQUEST_CODE_BILLING,
                                    new IabHelper.OnIabPurchaseFinishedListener() {
                                        @Override
                                        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
                                            onPurchasedFinished(iabHelper, result, productNumber, purchase);
                                        }
                                    });
                        }
                    } catch (IllegalStateException e) {
                        Log.w(TAG, ErrorUtils.getStackTraceAsString(e));
                        showBillingNotPossibleDialog();
                    }
                }
            }
        }
    }

    /**
     * Uses the same 500 ms wait and forced reset as buyFreemium, then consumes the descriptor's
     * stored purchase; it does nothing when no purchase is stored.
     */
    private void consumeFreemium(final int productNumber, final int tries) {
        if ((freemiumHelper.isInPurchaseAction()) && (tries >= MAX_TRIES_BUY_FREEMIUM)) {
            freemiumHelper.setInPurchaseAction(false);
        }

        if (freemiumHelper.isInPurchaseAction()) {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            consumeFreemium(productNumber, tries + 1);
                        }
                    },
                    500);
        } else {
            final ProductDescriptor productDescriptor = productDescriptors.get(productNumber);
            final IabHelper iabHelper = freemiumHelper.getIabHelper();
            if ((iabHelper != null) && (productDescriptor.isUserHasProduct())) {
                try {
                    iabHelper.consumeAsync(productDescriptor.getPurchase(), new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(final Purchase purchase, final IabResult result) {
                            if (result.isSuccess()) {
                                // Clears the stored purchase so isUserHasProduct turns false,
                                // removes the persisted record for that SKU, and schedules a
                                // reload to update the buttons.
                                productDescriptor.setUserHasProduct();
                                InAppPurchasesPersister.getInstance(getActivity()).deletePurchase(purchase.getSku());
                                getProductListAfterDelay();
                            }
                        }
                    });
                } catch (IllegalStateException e) {
                    Log.w(TAG, ErrorUtils.getStackTraceAsString(e));
                    showBillingNotPossibleDialog();
                }
            }
        }
    }

    /**
     * Slides the promocode container down by its measured height to show it or up to hide it, then
     * makes the shift permanent through the top margin; calls made while a slide is running are
     * ignored.
     */
    private void showOrHideEditPromocode(final boolean show, final boolean withAnim) {
        if ((editPromocodeParent != null) && (!inAnimation)) {
            inAnimation = true;

            final Animation anim;
            if (show) {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.ABSOLUTE,
                        0f,
                        Animation.ABSOLUTE,
                        editPromocodeHeight);
            } else {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.ABSOLUTE,
                        0f,
                        Animation.ABSOLUTE,
                        -editPromocodeHeight);
            }
            // A zero duration still runs the listener below, so the margin change and keyboard
            // handling also happen without animation.
            anim.setDuration(withAnim ? ANIMATION_DURATION_MS : 0);

            anim.setAnimationListener(new Animation.AnimationListener() {
                private int topMargin;

                @Override
                public void onAnimationStart(Animation animation) {
                    // The margin is read when the animation starts so the end step can add or
                    // subtract the height from the current value.
                    topMargin = ((ViewGroup.MarginLayoutParams) editPromocodeParent.getLayoutParams()).topMargin;

                    // Clearing focus and the error hint before hiding keeps no error popup or
                    // focus on a field that is moving out of view.
                    if (!show) {
                        editPromocode.clearFocus();
                        editPromocode.setError(null);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The TranslateAnimation only shifts drawing; the animation is cleared and the
                    // real margin set afterwards, otherwise the view would jump back to its layout
                    // position.
                    editPromocodeParent.clearAnimation();

                    // Posted to run after the current animation callback, where the margin update
                    // and layout request take effect; e.g. start margin -120 and height 120 give
                    // margin 0 after showing and -240 after hiding.
                    new android.os.Handler().post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    final ViewGroup.MarginLayoutParams refPar = (ViewGroup.MarginLayoutParams) editPromocodeParent.getLayoutParams();
                                    if (show) {
                                        refPar.topMargin = topMargin + editPromocodeHeight;
                                        editPromocode.requestFocus();
                                        KeyboardUtils.show(getActivity(), editPromocode);
                                    } else {
                                        refPar.topMargin = topMargin - editPromocodeHeight;
                                        KeyboardUtils.hide(getActivity(), editPromocode);
                                    }
                                    editPromocodeParent.setLayoutParams(refPar);
                                    editPromocodeParent.invalidate();

                                    inAnimation = false;
                                }
                            });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            editPromocodeParent.startAnimation(anim);
            // Stored as soon as the slide starts, so the toggle uses the target state even while
            // inAnimation still blocks new slides.
            editPromocodeVisible = show;
        }
    }

    /**
     * Shows the field when it is hidden and hides it when shown; ignored while a slide is running.
     */
    private void toggleEditPromocode(final boolean withAnim) {
        showOrHideEditPromocode(!editPromocodeVisible, withAnim);
    }

    /**
     * Non-cancelable, so only OK closes it; OK also slides the promocode field away.
     */
    private void showPromocodeSuccessPopup(final Date expireDate) {
        if (!popupVisible) {
            final AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getContext());
            }

            builder.setTitle(R.string.headline_promocode_success);

            // Date pattern comes from a string resource, the same pattern changeAdFreeText uses
            // for the status text.
            final SimpleDateFormat format = new SimpleDateFormat(getString(R.string.freemium_date_format));
            final String message = getString(R.string.status_message_promocode_success, format.format(expireDate));
            builder.setMessage(message);

            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    popupVisible = false;

                    showOrHideEditPromocode(false, true);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    popupVisible = false;
                }
            });
            builder.setCancelable(false);

            builder.show();
            popupVisible = true;
        }
    }

    /**
     * Picks the title and message from the error kind; an error value not handled here leaves the
     * dialog without title and message.
     */
    private void showPromocodeErrorPopup(final ErrorCallback.Error error) {
        if (!popupVisible) {
            final AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getContext());
            }

            String message = null;

            switch (error) {
                case NOT_VALIDE_DATA: {
                    builder.setTitle(R.string.error_headline_promocode_not_valid_code);
                    message = getString(R.string.error_message_promocode_not_valid_code);
                    break;
                }
                case WRONG_REQUEST_DATA: {
                    builder.setTitle(R.string.error_headline_promocode_wrong_code);
                    message = getString(R.string.error_message_promocode_wrong_code);
                    break;
                }
                case NO_CONNECTION: {
                    builder.setTitle(R.string.error_headline_promocode_no_connection);
                    message = getString(R.string.error_message_promocode_no_connection);
                    break;
                }
                case UNKNOWN: {
                    builder.setTitle(R.string.error_headline_promocode_unknown);
                    message = getString(R.string.error_message_promocode_unknown);
                    break;
                }
            }

            builder.setMessage(message);

            // Cancel gives up: it empties the field and slides it away; the dialog closes itself
            // because this is a standard button.
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    popupVisible = false;
                    editPromocode.setText("");

                    showOrHideEditPromocode(false, true);
                }
            });
            // This button only closes the dialog and keeps the entered text, so the user can edit
            // it and submit again.
            builder.setPositiveButton(R.string.btn_renew, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    popupVisible = false;
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    popupVisible = false;
                }
            });

            builder.show();
            popupVisible = true;
        }
    }

    /**
     * Saves a confirmed code with its expiry; if PromocodePersister refuses it, the user sees the
     * not-valid-data error instead.
     */
    private void storeCode(final String code, final Date expireDate) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final PromocodePersister persister = PromocodePersister.getInstance(activity);
            if (persister.addPromocode(code, expireDate)) {
                // A local instance obtained through getInstance, which shadows the field for the
                // refresh below.
                final FreemiumHelper freemiumHelper = FreemiumHelper.getInstance(activity, false);
                showPromocodeSuccessPopup(expireDate);
                TrackingHelper.getInstance(activity).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_USED_PROMOCODE);

                // The refresh reports the promocode expiry through onPromocodeAdFreeRetrieved,
                // which updates the status text.
                freemiumHelper.retrieveAdFreeInfo(false, productInfoListener);
            } else {
                showPromocodeErrorPopup(ErrorCallback.Error.NOT_VALIDE_DATA);
            }
        }
    }

    /**
     * Asks the server whether the code is valid; tries is handed to RestClient, and this class
     * always starts with 0.
     */
    private void checkCode(final String codeEntered, final int tries) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final RestClient restClient = RestClient.getDefaultInstance(activity);

            restClient.fetchPromocodeResponse(codeEntered, tries, new Callback.PromocodeFetchedCallback() {
                @Override
                public void onPromocodeFetched(int durationInDays) {
                    // Expiry is the end of today (23:59:59.000) plus the granted days, e.g. a
                    // 7-day code entered on the 10th ends on the 17th at 23:59:59; 0 days ends
                    // tonight.
                    final GregorianCalendar calendar = new GregorianCalendar();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.DAY_OF_MONTH, durationInDays);

                    storeCode(codeEntered, calendar.getTime());
                }

                @Override
                public void onError(ErrorCallback.Error error) {
                    showPromocodeErrorPopup(error);
                }
            });
        }
    }

    /**
     * Submits the code on the IME Go action and registers a one-time measurement of the container
     * height used by the slide animation.
     */
    private void initEditPromocode() {
        if (editPromocode != null) {
            editPromocode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((actionId == EditorInfo.IME_ACTION_GO) && (editPromocode.getText() != null)) {
                        String code = editPromocode.getText().toString();

                        if (code != null) {
                            // Codes are lower-cased with the device locale before the empty check
                            // and the server request.
                            code = code.toLowerCase(Locale.getDefault());

                            if (code.isEmpty()) {
                                editPromocode.setError(getString(R.string.error_promocode));
                            } else {
                                checkCode(code, 0);
                            }

                            // Returning true marks the Go action as handled for both the empty and
                            // the submitted case; other actions return false and get the default
                            // behaviour.
                            return true;
                        }
                    }

                    return false;
                }
            });

            // The container has no size until laid out, so the height is read in the first global
            // layout callback and the listener is then removed to measure only once.
            if (editPromocodeHeight == 0) {
                final ViewTreeObserver vto = editPromocodeParent.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        editPromocodeHeight = editPromocodeParent.getMeasuredHeight();

                        SystemUtils.removeOnGlobalLayoutListener(editPromocodeParent, vto, this);
                    }
                });
            }
        }
    }

    /**
     * Buttons without SKU details are hidden and disabled; the consume button follows the buy
     * button when it exists.
     */
    private void onProductIsAvailable(final int productNumber, final boolean available) {
        final ProductDescriptor productDescriptor = productDescriptors.get(productNumber);

        final Button btnBuy = productDescriptor.getBtnBuy();
        btnBuy.setVisibility(available ? View.VISIBLE : View.GONE);
        btnBuy.setEnabled(available);

        final Button btnConsume = productDescriptor.getBtnConsume();
        if (btnConsume != null) {
            btnConsume.setVisibility(available ? View.VISIBLE : View.GONE);
            btnConsume.setEnabled(available);
        }
    }

    /**
     * Owned products get a disabled buy button with a flat colour and an enabled consume button;
     * not owned reverses this. Without an attached activity nothing changes, because resources are
     * needed.
     */
    private void onUserHasProduct(final int productNumber, final boolean hasProduct) {
        final ProductDescriptor productDescriptor = productDescriptors.get(productNumber);

        final Activity activity = getActivity();
        if (activity != null) {
            final Button btnBuy = productDescriptor.getBtnBuy();
            btnBuy.setEnabled(!hasProduct);
            if (hasProduct) {
                //noinspection ResourceAsColor
                btnBuy.setBackgroundColor(activity.getResources().getColor(R.color.bg_broadcast_header_cell));
            } else {
                btnBuy.setBackgroundResource(R.drawable.btn_blue_dark);
            }

            final Button btnConsume = productDescriptor.getBtnConsume();
            if (btnConsume != null) {
                btnConsume.setEnabled(hasProduct);
                if (hasProduct) {
                    btnConsume.setBackgroundResource(R.drawable.btn_blue_dark);
                } else {
                    //noinspection ResourceAsColor
                    btnConsume.setBackgroundColor(activity.getResources().getColor(R.color.bg_broadcast_header_cell));
                }
            }
        }
    }

    private void onUserHasSponsorpay() {
    }

    private void onUserHasPromocode() {
    }

    /**
     * Layout used by onCreateView; being protected, a subclass can supply another layout
     * containing the same view ids.
     */
    protected int getLayout() {
        return R.layout.fragment_freemium;
    }

    /**
     * The appear event is tracked on every resume, not only on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();

        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_PURCHASE_APPEAR);
    }

    /**
     * Three texts: ad-free with no end date, ad-free until the formatted date, or with ads.
     */
    private void changeAdFreeText(final boolean adFree, final Date adFreeTo) {
        final Activity activity = getActivity();
        if (activity != null) {
            final SimpleDateFormat df = new SimpleDateFormat(getString(R.string.freemium_date_format));

            final String text = adFree
                    ? (adFreeTo == null)
                    ? activity.getString(R.string.freemium_without_ads)
                    : activity.getString(R.string.freemium_without_ads_limited, df.format(adFreeTo))
                    : activity.getString(R.string.freemium_with_ads);

            textFreemiumState.setText(text);
        }
    }

    private void onUserIsAdFree(final boolean adFree, final Date adFreeTo) {
        changeAdFreeText(adFree, adFreeTo);
    }

    /**
     * Resets the text to "with ads" before querying, so ad-free text stays only if a callback
     * reports ad-free again.
     */
    private void getProductList() {
        onUserIsAdFree(false, null);

        freemiumHelper.retrieveAdFreeInfo(true, productInfoListener);
    }

    /**
     * Runs getProductList once after PRODUCT_LIST_RELOAD_DELAY_SEC, e.g. 2 * 1000 = 2000 ms.
     */
    private void getProductListAfterDelay() {
        new android.os.Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        getProductList();
                    }
                },
                PRODUCT_LIST_RELOAD_DELAY_SEC * 1000);
    }

    /**
     * Keys run 0, 1, ... in getProducts order, which is what getIndexOfProduct and the button
     * setup rely on.
     */
    private void initProductDescriptors() {
        final String[] products = getProducts();

        if (products != null) {
            productDescriptors = new SparseArray<>();

            int i = 0;
            for (String product : products) {
                productDescriptors.put(i, new ProductDescriptor(product));
                i++;
            }
        }
    }

    /**
     * Receives per-product billing state plus the Sponsorpay and promocode expiries; each callback
     * can set the status text, so the one arriving last decides what is shown.
     */
    private void initProductInfoListener() {
        productInfoListener = new FreemiumHelper.ProductInfoListener() {
            @Override
            public void onProductInfoRetrieved(final String productId, final SkuDetails skuDetails, final Purchase purchase, final boolean productsAvailable) {
                if (productDescriptors != null) {
                    final int productIndex = getIndexOfProduct(productId);
                    final ProductDescriptor productDescriptor = productIndex == -1 ? null : productDescriptors.get(productIndex);

                    // When billing returned product data, buttons follow SKU details and
                    // ownership; a purchase is stored in its descriptor and marks the user ad-free
                    // with no end date.
                    if (productsAvailable) {
                        if (productDescriptor != null) {
                            onProductIsAvailable(productIndex, skuDetails != null);
                            onUserHasProduct(productIndex, purchase != null);
                        }

                        if (purchase != null) {
                            if (productDescriptor != null) {
                                productDescriptor.setPurchase(purchase);
                            }
                            onUserIsAdFree(true, null);
                        }

                        if ((skuDetails != null) && (productDescriptor != null)) {
                            final Button btnBuy = productDescriptor.getBtnBuy();

                            if (btnBuy != null) {
                                final CharSequence btnCaption = btnBuy.getText();

                                // Only a plain String caption is formatted; once the price
                                // replaces %1$s the placeholder is gone, so later callbacks leave
                                // the caption unchanged.
                                if ((btnCaption != null) && (btnCaption instanceof String)) {
                                    final String formatted = (String) btnCaption;
                                    if (formatted.contains("%1$s")) {
                                        btnBuy.setText(String.format(formatted, skuDetails.getPrice()));
                                    }
                                }
                            }
                        }

                    } else {
                        // Without billing data the buttons are hidden, and a purchase stored
                        // locally by onPurchasedFinished still marks the user ad-free.
                        if (productIndex != -1) {
                            onProductIsAvailable(productIndex, false);
                        }

                        if (InAppPurchasesPersister.getInstance(getActivity()).isPurchased(productId)) {
                            onUserIsAdFree(true, null);
                        }
                    }
                }
            }

            @Override
            public void onSponsorpayAdFreeRetrieved(final Date adFreeTo) {
                // A null date means no ad-free time from this source, and the status text is left
                // as it is.
                if (adFreeTo != null) {
                    onUserHasSponsorpay();
                    onUserIsAdFree(true, adFreeTo);
                }
            }

            @Override
            public void onPromocodeAdFreeRetrieved(final Date adFreeTo) {
                if (adFreeTo != null) {
                    onUserHasPromocode();
                    onUserIsAdFree(true, adFreeTo);
                }
            }
        };
    }

    /**
     * The listener passed here is the one built in onCreate, so helper callbacks land in this
     * fragment's descriptors and text.
     */
    private void initFreemiumHelper() {
        freemiumHelper = FreemiumHelper.getInstance(getActivity(), true, productInfoListener, false);
    }

    /**
     * In debug and testing builds a button removes all stored promocodes, resets the status text
     * and queries the ad-free state again.
     */
    private void showDeletePromocodes(final View view) {
        final View btnDelete = view.findViewById(R.id.btn_delete_promocodes);

        if (TvMovieUtils.isDebugBuildTypeOrTestingFlavor()) {
            btnDelete.setVisibility(View.VISIBLE);

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromocodePersister.getInstance(getActivity()).deletePromocodes();
                    Toast.makeText(getActivity(), "promocodes deleted", Toast.LENGTH_SHORT).show();

                    onUserIsAdFree(false, null);
                    freemiumHelper.retrieveAdFreeInfo(false, productInfoListener);
                }
            });
        }
    }


    /**
     * Holds one product's SKU name, its buy and optional consume button, and the purchase
     * currently owned; ownership means a purchase is stored.
     */
    static class ProductDescriptor {
        private Purchase purchase;
        private Button btnBuy;
        private Button btnConsume;

        private String name;

        ProductDescriptor(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        Button getBtnBuy() {
            return btnBuy;
        }

        Button getBtnConsume() {
            return btnConsume;
        }

        void setButtons(final Button btnBuy, final Button btnConsume) {
            this.btnBuy = btnBuy;
            this.btnConsume = btnConsume;
        }

        Purchase getPurchase() {
            return purchase;
        }

        void setPurchase(final Purchase purchase) {
            this.purchase = purchase;
        }

        /**
         * Clears the stored purchase, so isUserHasProduct returns false afterwards;
         * consumeFreemium calls it after a successful consume.
         */
        public void setUserHasProduct() {
            this.purchase = null;
        }

        public boolean isUserHasProduct() {
            return (this.purchase != null);
        }
    }
}
