/*
 * Manages banner and interstitial ads through one shared instance. onActivityStart must run first:
 * it starts the IRLSession session, stores the activity that later calls read, and begins fetching
 * the advertising id. Each screen type gets a lazily built AdInfo pair whose unit ids join a
 * size-based prefix and a fixed name. onResume picks the Hot7 or list pair, while onResumeDetail
 * binds and loads the detail pair. Ad-free users get no requests, and loaded views are moved into
 * frames the screens hand in.
 */
package com.cyrolio.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;

import com.cyrolio.tvmovie.app.Hot7Activity;
import com.cyrolio.tvmovie.app.TVListActivity;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import de.interrogare.lib.IRLSession;

import java.io.IOException;

/**
 * A helper class to handle all ad related stuff.
 *
 */
public final class AdUtils {

    private static final String TAG = "com.cyrolio.android.util.AdUtils";
    public static final boolean SHOW_DEBUG_TOAST = false;

    /**
     * Registered as a test device on every banner and interstitial request built here.
     */
    private final String ID_TEST_DEVICE = "89E87B0D73714BBD19B146353B137811";
    private final String TEST_BANNER_DFP_ID_AD_UNIT = "/6499/example/banner";
    private final String TEST_INTERSTITIAL_DFP_AD_UNIT = "/6499/example/interstitial";
    /**
     * Checked by requestBanner and requestAndDisplayBanner; while it is true neither sends a
     * request.
     */
    private static final Boolean DEACTIVATE_ALL_ADS = Boolean.FALSE;
    private boolean isGoogleApiAvailable = false;
    /**
     * Static and shared; it records whether IRLSession.startSession succeeded, so
     * setIsIRLSessionRunning can ignore calls that change nothing.
     */
    private static boolean isIRLSessionRunning = false;

    /**
     * Sizes allowed for the regular slots, including two custom sizes 320 wide.
     */
    private final AdSize[] multiSize =
            new AdSize[]{AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE, new AdSize(320, 75), new AdSize(320, 150)};
    private final AdSize[] sticky =
            new AdSize[]{AdSize.BANNER};
    /**
     * Replaces multiSize for the upper Hot7 slot on large screens.
     */
    private final AdSize[] leaderBoard =
            new AdSize[]{AdSize.LEADERBOARD};

    /**
     * Each pair is built once and reused across activities; latestAdInfo is the pair picked by the
     * last onResume, or null.
     */
    private AdInfo latestAdInfo, adInfoTvList, adInfoHot7, adInfoDetail;
    private static AdUtils instance;
    /**
     * Set by onActivityStart; null before that call.
     */
    private Activity _activity = null;
    /**
     * Volatile because the background lookup writes it while callers read it; it stays empty until
     * an id is fetched.
     */
    private volatile String advertisingIdentifier = "";
    private PublisherInterstitialAd interstitialAd;

    public AdUtils() {
    }

    /**
     * Because SystemUtils.isLarge returns false for a null context, calls made before
     * onActivityStart get the phone prefix.
     */
    private String getDFPPlacementnamePrefix() {
        String placementnamePrefix = "/4444/m.app.droid.tvmovie/";
        if (SystemUtils.isLarge(_activity)) {
            placementnamePrefix = "/4444/m.app.tab.droid.tvmovie/";
        }
        return placementnamePrefix;
    }

    /**
     * Created once, so the unit id keeps the prefix chosen at that time, even if a later activity
     * has another screen size.
     */
    private PublisherInterstitialAd getInterstitialAd(final Context context) {
        if (interstitialAd == null) {
            interstitialAd = new PublisherInterstitialAd(context);
            final String adUnitID = "appstart_int";
            interstitialAd.setAdUnitId(getDFPPlacementnamePrefix() + adUnitID);
        }
        return interstitialAd;
    }

    /**
     * On large screens the upper slot allows only the leaderboard size; the lower slot always uses
     * the single sticky size.
     */
    private AdInfo getAdInfoHot7(final Context activity) {
        if (adInfoHot7 == null) {
            AdSize[] adSizes = multiSize;
            if (SystemUtils.isLarge(activity)) adSizes = leaderBoard;
            adInfoHot7 = new AdInfo(new AdObject(activity, getDFPPlacementnamePrefix() + "hot7_upper_banner_b1", adSizes),
                    new AdObject(activity, getDFPPlacementnamePrefix() + "hot7_lower_banner_b5", sticky));
        }
        return adInfoHot7;
    }

    private AdInfo getAdInfoDetail(final Context activity) {
        if (adInfoDetail == null) {
            adInfoDetail = new AdInfo(new AdObject(activity, getDFPPlacementnamePrefix() + "detail_upper_banner_b1", multiSize),
                    new AdObject(activity, getDFPPlacementnamePrefix() + "detail_lower_banner_b2", multiSize));
        }
        return adInfoDetail;
    }

    /**
     * Both list slots accept every size in multiSize.
     */
    private AdInfo getAdInfoTvList(final Context activity) {
        if (adInfoTvList == null) {
            adInfoTvList = new AdInfo(new AdObject(activity, getDFPPlacementnamePrefix() + "overview_upper_banner_b1", multiSize),
                    new AdObject(activity, getDFPPlacementnamePrefix() + "overview_lower_banner_b2", multiSize));
        }
        return adInfoTvList;
    }

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static AdUtils getInstance() {
        if (instance == null) instance = new AdUtils();
        return instance;
    }

    /**
     * Returns the id cached right now; if it is still empty and an activity is known, it also
     * starts a background lookup for later calls, so the first call usually gets the empty value.
     */
    @SuppressLint("StaticFieldLeak")
    public final String getAdvertisingId() {
        if (_activity != null && advertisingIdentifier.equals("")) {
            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(final Void... params) {
                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        // Any Play services or I/O failure leaves adInfo null and the field empty,
                        // so the next call tries again.
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(_activity.getApplicationContext());
                    } catch (final GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (final GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                    if (adInfo != null) {
                        try {
                            advertisingIdentifier = adInfo.getId();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    return advertisingIdentifier;
                }

                @Override
                protected void onPostExecute(final String result) {
                }
            }.execute();
        }
        return advertisingIdentifier;
    }

    /**
     * The activity is stored before getAdvertisingId because that method does nothing while
     * _activity is null.
     */
    public final void onActivityStart(final Activity activity) {
        IRLSession.initIRLSession(activity, "aadtvmov");
        setIsIRLSessionRunning(true);
        isGoogleApiAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
        _activity = activity;
        getAdvertisingId();
    }

    /**
     * Acts only on a change of state: a failed start leaves the flag false, so the next call with
     * true tries again.
     */
    public static void setIsIRLSessionRunning(final boolean isRunning) {
        if (isIRLSessionRunning != isRunning) {
            if (isRunning) {
                isIRLSessionRunning = IRLSession.startSession();
            } else {
                IRLSession.terminateSession();
                isIRLSessionRunning = false;
            }
        }
    }

    /**
     * Shows the ad as soon as it loads; the callback runs only when the ad opens, never on a
     * failed load or for ad-free users. Each call replaces the listener on the shared ad.
     */
    public final void reinitializeInterstitial(final IAdCallback callback) {
        if (!FreemiumHelper.isUserIsAdFree(_activity)) {
            final PublisherInterstitialAd ad = getInterstitialAd(_activity);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "successfully loaded: " + ad.getAdUnitId());
                    ad.show();
                }

                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    String message = getErrorMessage(errorCode);
                    Log.d(TAG, "failed to load " + ad.getAdUnitId() + " : " + message);
                }

                @Override
                public void onAdOpened() {
                    callback.onAdShown();
                }
            });
            Log.d(TAG, "request ad for: " + ad.getAdUnitId());

            final PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addTestDevice(ID_TEST_DEVICE);
            ad.loadAd(builder.build());
        }
    }

    /**
     * Hot7 and list screens get their cached pair and any other activity clears it, so the top and
     * bottom calls do nothing; for ad-free users the previous pair is kept.
     */
    public final void onResume() {
        if (!FreemiumHelper.isUserIsAdFree(_activity)) {
            if (_activity instanceof Hot7Activity) {
                latestAdInfo = getAdInfoHot7(_activity);
            } else if (_activity instanceof TVListActivity) {
                latestAdInfo = getAdInfoTvList(_activity);
            } else latestAdInfo = null;
        }
    }

    /**
     * Here the frames are bound before the request, so each detail banner is added to its frame
     * once it loads.
     */
    public final void onResumeDetail(final FrameLayout bannerTopCell, final FrameLayout bannerBottomCell) {
        if (!FreemiumHelper.isUserIsAdFree(_activity)) {
            // Called only to build adInfoDetail if needed; the field is then used directly.
            getAdInfoDetail(_activity);
            adInfoDetail.bannerTop.bannerCell = bannerTopCell;
            adInfoDetail.bannerBottom.bannerCell = bannerBottomCell;
            requestAndDisplayBanner(adInfoDetail.bannerTop);
            requestAndDisplayBanner(adInfoDetail.bannerBottom);
        }
    }

    /**
     * Only requests the ad; setAdCellTop puts it on screen, before or after this call.
     */
    public final void requestBannerTop() {
        if (latestAdInfo != null) {
            requestBanner(latestAdInfo.bannerTop);
        }
    }

    public final void requestBannerBottom() {
        if (latestAdInfo != null) {
            requestBanner(latestAdInfo.bannerBottom);
        }
    }

    /**
     * Loads without attaching the view, and the listener only logs; this is the path used with
     * setAdCellTop and setAdCellBottom.
     */
    private void requestBanner(final AdObject ad) {
        if (!DEACTIVATE_ALL_ADS && !FreemiumHelper.isUserIsAdFree(_activity)) {
            final PublisherAdView adView = ad.adView;
            final PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addTestDevice(ID_TEST_DEVICE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "successfully loaded: " + ad.adView.getAdUnitId());
                }

                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    String message = getErrorMessage(errorCode);
                    Log.d(TAG, "failed to load " + ad.adView.getAdUnitId() + " : " + message);
                }
            });
            Log.d(TAG, "request ad for: " + ad.adView.getAdUnitId());
            adView.loadAd(builder.build());
        }
    }

    /**
     * If the frame is null when the ad loads, nothing is shown.
     */
    private void requestAndDisplayBanner(final AdObject ad) {
        if (!DEACTIVATE_ALL_ADS && !FreemiumHelper.isUserIsAdFree(_activity)) {
            final PublisherAdView adView = ad.adView;
            final PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addTestDevice(ID_TEST_DEVICE);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "successfully loaded: " + ad.adView.getAdUnitId());
                    displayBanner(ad);
                }

                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    String message = getErrorMessage(errorCode);
                    Log.d(TAG, "failed to load " + ad.adView.getAdUnitId() + " : " + message);
                }
            });
            Log.d(TAG, "request ad for: " + ad.adView.getAdUnitId());
            adView.loadAd(builder.build());
        }
    }

    /**
     * Attaches the view at once, loaded or not; does nothing until onResume has picked a pair.
     */
    public final void setAdCellTop(final FrameLayout adCell) {
        if (latestAdInfo != null && latestAdInfo.bannerTop != null) {
            latestAdInfo.bannerTop.bannerCell = adCell;
            displayBanner(latestAdInfo.bannerTop);
        }
    }

    public final void setAdCellBottom(final FrameLayout adCell) {
        if (latestAdInfo != null && latestAdInfo.bannerBottom != null) {
            latestAdInfo.bannerBottom.bannerCell = adCell;
            displayBanner(latestAdInfo.bannerBottom);
        }
    }

    /**
     * A view can have only one parent, so its current frame is cleared first, which also removes
     * that frame's other children; this moves a cached banner from an old screen's frame into the
     * new one.
     */
    private void displayBanner(final AdObject ad) {
        if (ad.bannerCell != null && ad.adView != null) {
            if (ad.adView.getParent() != null) {
                ((FrameLayout) ad.adView.getParent()).removeAllViews();
            }
            ad.bannerCell.addView(ad.adView);
        }
    }


    /**
     * Gets the string error code.
     *
     * @param errorCode the error code
     * @return the string error code
     * @category AD
     */
    private String getErrorMessage(final int errorCode) {
        String message = "Unknown error occurred.";
        // Any code other than the four listed gets the default message.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Something happened internally; for instance, an invalid response was received from the ad server.";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "The ad request was invalid; for instance, the ad unit ID was incorrect.";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "The ad request was unsuccessful due to network connectivity.";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "The ad request was successful, but no ad was returned due to lack of ad inventory.";
                break;
            default:
                message = "Unknown error occurred.";
        }
        return message;
    }
}
