/*
 * Decides when to ask the user to rate the app and acts on the answer, keeping the open count, the
 * pause start time and a done flag in Settings. onResume counts an app open only after
 * setLeftAppBefore has marked the app as left. checkToShowRatingDialog skips its first call after
 * each return and then checks at most once per visit. The dialog appears once there are at least 5
 * opens and 7 whole days since the pause start, unless the done flag is set. Yes opens the store
 * listing, No sets the done flag, and Later restarts the pause.
 */
package com.cyrolio.tvmovie.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.cyrolio.tvmovie.R;

import java.util.Date;

public class RatingUtil {

    private static final String TAG = RatingUtil.class.getCanonicalName();

    // only after those days the rating dialog should be shown
    private static final int MAX_AMOUNT_DAYS_SINCE_START_OF_PAUSE = 7;
    // only after amount of app opens the rating dialog should be shown
    private static final int MAX_AMOUNT_USER_OPENED_APP = 5;
    /**
     * 24 * 60 * 60 * 1000 milliseconds.
     */
    private static final int MILLISECONDS_PER_DAY = 86400000;

    /**
     * Created on the first getInstance call; the flags below live only in memory, while the counts
     * live in Settings.
     */
    private static RatingUtil instance;

    /**
     * Ensures one full check per visit; onResume clears it when the user has returned from outside
     * the app.
     */
    private boolean didAlreadyCheckWhileAppWasStarted = false;

    /**
     * Both flags start true, so the first onResume after launch counts as an open and the first
     * check call is skipped.
     */
    private boolean freshlyEnteredFeed = true;
    private boolean appLeftBefore = true;

    public static RatingUtil getInstance() {
        if (instance == null) {
            instance = new RatingUtil();
        }
        return instance;
    }

    public void onResume() {
        // only start "counting the day" if the user left the app before
        if (appLeftBefore) {
            appLeftBefore = false;
            //the first time the app is opened es must be checked again if we show or not the rating
            didAlreadyCheckWhileAppWasStarted = false;

            int countUserOpenedApp = Settings.getInstance().getCountUserOpenedApp();
            // A stored count of 0 starts a new cycle: it clears the done flag and stamps the pause
            // start with the current time.
            if (countUserOpenedApp == 0) {
                // reset the "dialog done" flag
                Settings.getInstance().setDialogRatingDone(false);

                Settings.getInstance().setDateStartOfPause(new Date().getTime());
            }

            // Persisted on each counted open, for example 0 becomes 1 on the first launch.
            countUserOpenedApp += 1;
            Settings.getInstance().setCountUserOpenedApp(countUserOpenedApp);
        }
    }

    public void setLeftAppBefore() {
        appLeftBefore = true;
        freshlyEnteredFeed = true;
    }

    public void checkToShowRatingDialog(Activity activity) {
        // After setLeftAppBefore, the first call only clears freshlyEnteredFeed, the second call
        // performs the check, and later calls do nothing until the app is left again.
        if (!freshlyEnteredFeed && !didAlreadyCheckWhileAppWasStarted) {
            didAlreadyCheckWhileAppWasStarted = true;

            // if already rated ended or shown (yes/no) => dialog_rating_done = true
            if (!Settings.getInstance().getDialogRatingDone()) {
                boolean showRating = true;

                int countUserOpenedApp = Settings.getInstance().getCountUserOpenedApp();
                long startOfPauseMillis = Settings.getInstance().getDateStartOfPause();
                Date dateStartOfPause = new Date(startOfPauseMillis);

                // Counts calendar days by integer division of epoch milliseconds, so boundaries
                // fall at UTC midnight. For example, a start on day 10 at 23:00 and now on day 17
                // at 01:00 give 17 - 10 = 7.
                int daysDifference = (int) ((new Date().getTime() / MILLISECONDS_PER_DAY) - (int) (dateStartOfPause.getTime() / MILLISECONDS_PER_DAY));

                // Both thresholds must be met: 4 opens block the dialog however many days have
                // passed, and 5 opens after 6 days still block it.
                if (countUserOpenedApp < MAX_AMOUNT_USER_OPENED_APP) {
                    showRating = false;
                } else if (daysDifference < MAX_AMOUNT_DAYS_SINCE_START_OF_PAUSE) {
                    showRating = false;
                }

                if (showRating) {
                    // AlertDialog asks the user what he thinks from our App
                    showRatingDialog(activity);
                }
            }
        }

        // Cleared after every call, so the check happens on the next call.
        freshlyEnteredFeed = false;
    }

    private void showRatingDialog(final Activity activity) {
        if (instance == null || activity == null) {
            return;
        }

        final String title = activity.getResources().getString(R.string.dialog_rate_app_title);
        final String message = activity.getResources().getString(R.string.dialog_rate_app_message);
        final String yesButton = activity.getResources().getString(R.string.dialog_rate_app_btn_yes);
        final String noButton = activity.getResources().getString(R.string.dialog_rate_app_btn_no);
        final String laterButton = activity.getResources().getString(R.string.dialog_rate_app_btn_later);

        Spanned html_title;
        Spanned html_message;
        Spanned html_btnYes;
        Spanned html_btnNo;
        Spanned html_btnLater;

        // Each text is wrapped in the same font tag and parsed as HTML; from API N the mode flag
        // is passed, and older levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html_title = Html.fromHtml("<font color='2131034291'>" + title + "</font>", Html.FROM_HTML_MODE_LEGACY);
            html_message = Html.fromHtml("<font color='2131034291'>" + message + "</font>", Html.FROM_HTML_MODE_LEGACY);
            html_btnYes = Html.fromHtml("<font color='2131034291'>" + yesButton + "</font>", Html.FROM_HTML_MODE_LEGACY);
            html_btnNo = Html.fromHtml("<font color='2131034291'>" + noButton + "</font>", Html.FROM_HTML_MODE_LEGACY);
            html_btnLater = Html.fromHtml("<font color='2131034291'>" + laterButton + "</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            html_title = Html.fromHtml("<font color='2131034291'>" + title + "</font>");
            html_message = Html.fromHtml("<font color='2131034291'>" + message + "</font>");
            html_btnYes = Html.fromHtml("<font color='2131034291'>" + yesButton + "</font>");
            html_btnNo = Html.fromHtml("<font color='2131034291'>" + noButton + "</font>");
            html_btnLater = Html.fromHtml("<font color='2131034291'>" + laterButton + "</font>");
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(html_title);
        dialogBuilder.setMessage(html_message);

        // From API N the neutral button shows No and the negative button shows Later, and older
        // levels swap them. Both listeners read this flag, so each action follows its label.
        boolean noButtonOnLeft = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

        dialogBuilder.setNeutralButton(noButtonOnLeft ? html_btnNo : html_btnLater, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (noButtonOnLeft) {
                    onNoTouched();
                } else {
                    onLaterTouched();
                }
            }
        });
        dialogBuilder.setNegativeButton(noButtonOnLeft ? html_btnLater : html_btnNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!noButtonOnLeft) {
                    onNoTouched();
                } else {
                    onLaterTouched();
                }
            }
        });
        dialogBuilder.setPositiveButton(html_btnYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onYesTouched(activity);
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    private void onLaterTouched() {
        // Restarts the 7-day wait and sets the count to 1, so 4 more counted opens bring it back
        // to 5.
        Settings.getInstance().setDateStartOfPause(new Date().getTime());
        Settings.getInstance().setCountUserOpenedApp(1);
    }

    private void onNoTouched() {
        // Don't show this dialog once more...
        Settings.getInstance().setDialogRatingDone(true);
    }

    private void onYesTouched(Activity activity) {
        // Don't show this dialog once more...
        Settings.getInstance().setDialogRatingDone(true);

        // Used only to read the package name that identifies the store listing.
        Context context = activity.getApplicationContext();
        if (context != null) {
            String packageName = context.getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // open the store in its own task, outside of the app's history
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older levels get the
                // other two flags alone.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Maybe Google Play is not installed => try to open the browser
                try {
                    // The web fallback is started without the flags used for the store intent.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                } catch (ActivityNotFoundException ignored) {
                    // neither a store app nor a browser is available
                }
            }
        }
    }

}
