/*
 * Shows a progress dialog that cannot be cancelled by the user and optionally carries one button,
 * and later closes it. showProgessView returns null instead of throwing when showing fails, and
 * closeProgressView accepts that null and swallows dismiss errors, so callers can pair the two
 * calls without checks.
 */
package com.cyrolio.tvmovie.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class ProgressUtils {

    private static final String TAG = ProgressUtils.class.getCanonicalName();

    private ProgressUtils() {

    }

    /**
     * @param cancelButtonTextResourceId @see {@link android.R.string}
     */
    public static AlertDialog showProgessView(Context context, String message, boolean showCancel, int cancelButtonTextResourceId, DialogInterface.OnClickListener buttonClickListener) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("");
        progress.setMessage(message);
        // Back press and outside touches do not close the dialog; only the optional button or
        // closeProgressView can.
        progress.setCancelable(false);
        if (showCancel) {
            // Without a caller listener the button simply cancels the dialog.
            if (buttonClickListener == null) {
                buttonClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
            }
            // The resource id is resolved only when showCancel is true, so the -1 passed by
            // showProgressView is never looked up.
            progress.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(cancelButtonTextResourceId), buttonClickListener);
        }
        try {
            progress.show();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            return null;
        }
        return progress;
    }

    /*
     * this is the short version, without a way to cancel the progress
     */
    public static AlertDialog showProgressView(Context context, String message) {
        return showProgessView(context, message, false, -1, null);
    }

    /**
     * IF error happened we don't handle it.
     */
    public static void closeProgressView(AlertDialog progressDialog) {
        try {
            if (progressDialog != null) {
                // Skipping dialogs that are no longer showing lets this be called more than once
                // for the same dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            // errors on dismiss are ignored
        }
    }

}
