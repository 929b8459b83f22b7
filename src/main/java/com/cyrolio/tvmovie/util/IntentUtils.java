package com.cyrolio.tvmovie.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;

/**
 * Generic helper class for intents and related system functions
 */
public class IntentUtils {

  /**
   * Suppress default constructor for non-instantiability
   */
  private IntentUtils() {
  }


  /**
   * Returns true when given package name is installed, otherwise false
   *
   * @param context     Context from where to query installed packages
   * @param packageName package name of the package to check for
   *
   * @return true when package is installed, otherwise false
   */
  public static boolean isAppInstalled(final Context context, final String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean appInstalled = false;
    try {
      // Only the exception matters here: NameNotFoundException means not installed, and the
      // returned PackageInfo is not used.
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      appInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {
      appInstalled = false;
    }
    return appInstalled;
  }

  /**
   * Helper for easy opening the default android system email program to target specific address
   *
   * @param activity app's activity that will start the email app
   */
  public static void openContactEmail(Activity activity) {

    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
    emailIntent.setType("message/rfc822");
    final Resources resources = activity.getResources();
    // ACTION_SENDTO with mailto: data limits the choice to apps that handle that scheme. The
    // address and subject come from string resources.
    emailIntent.setData(Uri.parse("mailto:" + resources.getString(R.string.email_contact_address)));
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, resources.getString(R.string.email_contact_subject));

    final String l = System.getProperty("line.separator"); //$NON-NLS-1$

    // Three empty lines leave room for the user's text above "-- ", the usual signature separator.
    // App version, device and Android build details follow it.
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, l + l + l + "-- " + l + "System:" + l + "App-Version: " + TextUtils.getVersionString(activity) + l + "Device: " + Build.BRAND + " | " + Build.MANUFACTURER + " | " + Build.MODEL + l + "Android-Version: " + Build.VERSION.CODENAME + " | " + Build.VERSION.INCREMENTAL + " | " + Build.VERSION.RELEASE);
    // The chooser is shown even when only one mail app is installed.
    activity.startActivity(Intent.createChooser(emailIntent, resources.getString(R.string.email_contact_chooser_headline)));
  }

  /**
   * Share a broadcast with arbitrary external apps, given by intent.
   * Analytics tracking of the "share" action is done inside here.
   *
   * @param context     The context to start the share chooser from.
   * @param senderClass A name to identify from which activity(/Class-name) the request was send (optional).
   * @param intentPackageName Bind the intent to a specific package (or null).
   * @param messageSubject the subject to send. It may not be supported by all share targets.
   * @param messageContent the content to send. The content is usually the first phrase in the sent message
   */
  public static void shareBroadcast(final Context context, final String senderClass, final String intentPackageName, final String messageSubject, final String messageContent) {

      Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
      shareIntent.setType("text/plain");

      shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, messageSubject);
      shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageContent);

      // With a package set, only targets of that app are offered.
      if(intentPackageName != null) shareIntent.setPackage(intentPackageName);

      context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.navigation_item_share)));

      // Both events are tracked once the chooser opens, whether or not the user shares anything. A
      // null senderClass is recorded as "common".
      TrackingHelper.getInstance(context).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_SHARE_DIALOG_APPEAR);
      TrackingHelper.getInstance(context).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_SHARE_VIA, null, senderClass == null ? "common" : senderClass, false);
  }

  /**
   * Show dialog when app to be started is not installed
   *
   * @param context     The context to show the confirmation dialog.
   * @param appName     The name of the app to be started.
   * @param packageName The package name of the app.
   */
  public static void showAppNotInstalledDialog(final Context context, final String appName, final String packageName) {

    AlertDialog.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setTitle(appName);
    // The message is HTML built from a string resource, with appName and packageName as format
    // arguments.
    builder.setMessage(Html.fromHtml(context.getString(R.string.error_dialog_app_not_installed_text, appName, packageName)));
    builder.setPositiveButton(R.string.btn_close, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    AlertDialog alertDialog = builder.show();
    // The message view exists only after show(), so its links are made clickable afterwards.
    TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
    messageText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Checks if given package is installed and shows error dialog when app is not installed</br>
   *
   * @param context     Context from where to query installed packages
   * @param appName     The name of the app to be started.
   * @param packageName package name of the package to check for
   */
  public static boolean checkAppInstalled(final Context context, final String appName, final String packageName) {

    // A missing app shows the dialog as a side effect, so context must be able to show a dialog.
    boolean isInstalled = isAppInstalled(context, packageName);

    if (!isInstalled) {
      showAppNotInstalledDialog(context, appName, packageName);
    }

    return isInstalled;
  }
}
