/*
 * Shows a special freemium offer screen that sells only the third entry of the product list,
 * counts down the offer's remaining time and lets the user decline it. onCreateView takes the view
 * built by the base fragment, inserts a countdown block and fills in the HTML offer text.
 * initViewElements adds a decline button, plus a second button in debug builds. The countdown's
 * timerView is assigned in addDurationViews and read by refreshTimerText, so it must be set before
 * the first refresh. When the CountDownTimer runs out, or the user confirms declining, the offer
 * is disabled and the current activity is closed.
 */
package com.cyrolio.tvmovie.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.FreemiumSpecialUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class SettingsSpecialFreemiumFragment extends SettingsFreemiumFragment {
    private static final String TAG = SettingsSpecialFreemiumFragment.class.getName();

    /**
     * Position of the special product in FreemiumHelper.getProducts(); getProducts cuts the list
     * down to this one entry.
     */
    private static final int SPECIAL_PRODUCT_INDEX = 2;
    /**
     * Assigned in addDurationViews before refreshTimerText first runs, because refreshTimerText
     * writes to it without a null check.
     */
    private TextView timerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is cast to ViewGroup because addDurationViews inserts a child into the
        // content_root_layout found inside it.
        ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        addDurationViews(inflater, v);
        initText(v);
        return v;
    }

    @Override
    protected String[] getProducts() {
        String[] products = FreemiumHelper.getProducts();
        // Example: a four-entry product list yields a one-element array holding the third product;
        // a list of two or fewer entries, or null, yields null.
        if (products != null && products.length > SPECIAL_PRODUCT_INDEX) {
            // copyOfRange excludes its end index, so exactly one element is copied.
            products = Arrays.copyOfRange(products, SPECIAL_PRODUCT_INDEX, SPECIAL_PRODUCT_INDEX + 1);
        } else {
            products = null;
        }
        return products;
    }

    @Override
    protected void initViewElements(View v, LayoutInflater inflater) {
        super.initViewElements(v, inflater);

        final ViewGroup buttonParent = (ViewGroup) v.findViewById(R.id.freemium_buttons_parent);
        final Activity activity = getActivity();
        // Both buttons need the parent container, and the debug button's handler casts the
        // activity to TVMovieActivity, so nothing is added unless all three checks pass.
        if (buttonParent != null && activity != null && activity instanceof TVMovieActivity) {

            // Temp Button, debug builds only
            if (TvMovieUtils.isDebugBuildType()) {
                Button buttonUpgradeTemp = (Button) inflater.inflate(R.layout.btn_cancel_special_freemium, buttonParent, false);
                buttonUpgradeTemp.setText(R.string.btn_cancel_special_freemium_temp);
                buttonUpgradeTemp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        // The settings screen is opened with an "openDetailPage" value of 4, and
                        // this activity is finished right after the call.
                        args.putInt("openDetailPage", 4);
                        HybridItemSelectedCallback.openAwayDetailPage((TVMovieActivity) activity, SettingsFreemiumActivity.class, null, SettingsActivity.class, args);
                        activity.finish();
                    }
                });
                buttonParent.addView(buttonUpgradeTemp);
            }

            Button buttonCancel = (Button) inflater.inflate(R.layout.btn_cancel_special_freemium, buttonParent, false);
            buttonCancel.setText(R.string.btn_cancel_special_freemium);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining goes through a yes/no dialog; nothing changes until the positive
                    // button is pressed.
                    showConfirmDialog();
                }
            });
            buttonParent.addView(buttonCancel);
        }
    }

    private void initText(View v) {
        TextView textView = (TextView) v.findViewById(R.id.text_freemium_special);
        if (textView != null) {
            // The string resource holds HTML markup, so it is rendered through Html.fromHtml
            // instead of being set as plain text.
            textView.setText(Html.fromHtml(getString(R.string.freemium_special_text)));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_freemium_special;
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder;
        // API 21 and later get the Material light alert theme; older devices fall back to the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(R.string.headline_cancel_freemium_special_confirm);
        builder.setMessage(R.string.cancel_freemium_special_msg);
        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //cancel
                FragmentActivity activity = getActivity();
                // Confirming has the same effect as the timer running out: the offer is disabled
                // and the current activity closes.
                FreemiumSpecialUtils.disableSpecialOffer(getActivity());
                TvMovieUtils.finishCurrentActivity(activity);
            }
        });
        builder.show();
    }

    /**
     * Splits the remaining offer seconds into {days, hours, minutes, seconds}, or returns null
     * when there is no activity or the offer is disabled. Example: 90061 s gives 1 day, 25 − 24 =
     * 1 hour, 1501 − 1500 = 1 minute and 90061 − 90060 = 1 second.
     */
    private int[] getFreemiumSpecialDuration() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        int[] durationInfo = null;
        if (FreemiumSpecialUtils.isSpecialOfferEnabled(activity)) {
            int freemiumSpecialExpirationInSec = FreemiumSpecialUtils.getSpecialExpirationDurationSec(activity);
            durationInfo = new int[4];
            durationInfo[0] = (int) TimeUnit.SECONDS.toDays(freemiumSpecialExpirationInSec);
            durationInfo[1] = (int) (TimeUnit.SECONDS.toHours(freemiumSpecialExpirationInSec) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(freemiumSpecialExpirationInSec)));
            durationInfo[2] = (int) (TimeUnit.SECONDS.toMinutes(freemiumSpecialExpirationInSec) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(freemiumSpecialExpirationInSec)));
            durationInfo[3] = (int) (TimeUnit.SECONDS.toSeconds(freemiumSpecialExpirationInSec) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(freemiumSpecialExpirationInSec)));
        }
        return durationInfo;
    }

    private void refreshTimerText() {
        int[] durationInfo = getFreemiumSpecialDuration();
        if (durationInfo != null) {
            // The singular label is used only for a count of exactly 1; 0 and larger counts take
            // the plural. Seconds are not shown.
            String days = getString(durationInfo[0] == 1 ? R.string.freemium_special_duration_text_day_singular : R.string.freemium_special_duration_text_day_plural);
            String hours = getString(durationInfo[1] == 1 ? R.string.freemium_special_duration_text_hour_singular : R.string.freemium_special_duration_text_hour_plural);
            String minutes = getString(durationInfo[2] == 1 ? R.string.freemium_special_duration_text_minute_singular : R.string.freemium_special_duration_text_minute_plural);

            timerView.setText(getString(R.string.freemium_special_duration_text, durationInfo[0], days, durationInfo[1], hours, durationInfo[2], minutes));
        }
    }

    private void addDurationViews(LayoutInflater inflater, ViewGroup contentView) {
        ViewGroup contentRoot = (ViewGroup) contentView.findViewById(R.id.content_root_layout);
        View durationRoot = inflater.inflate(R.layout.freemium_special_duration, contentRoot, false);

        final Activity activity = getActivity();
        timerView = (TextView) durationRoot.findViewById(R.id.timer);

        int freemiumSpecialExpirationInSec = FreemiumSpecialUtils.getSpecialExpirationDurationSec(activity);

        // The seconds are multiplied by a long literal so the millisecond total is computed in
        // long arithmetic and does not overflow int. Ticks come every 60 s, matching the minute
        // resolution of the text.
        CountDownTimer timer = new CountDownTimer(freemiumSpecialExpirationInSec * 1000L, 60000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTimerText();
            }

            @Override
            public void onFinish() {
                // Uses the activity captured when the view was created, not a fresh getActivity()
                // call.
                FreemiumSpecialUtils.disableSpecialOffer(activity);
                TvMovieUtils.finishCurrentActivity(activity);
            }
        };
        timer.start();

        // Fills the timer text at once instead of leaving the first text to the timer callbacks.
        refreshTimerText();
        // Inserts the block before the last three children of the content root, so the layout must
        // have at least three children there.
        contentRoot.addView(durationRoot, contentRoot.getChildCount() - 3);
    }

}
