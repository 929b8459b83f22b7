/*
 * Turns a string map or a Bundle into a Deeplink value or a web Uri, and opens the matching
 * screen. The value under the open key is matched exactly against four strings; any other value,
 * or a missing one, gives null. openDeeplink handles OFFER, STORE and DAILYPUSH, while
 * OPEN_SETTINGS is acted on only by openDeeplinkFromWhatsNew.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.app.SettingsActivity;
import com.cyrolio.tvmovie.app.SettingsReminderActivity;
import com.cyrolio.tvmovie.app.TVMovieActivity;

import java.util.Map;

public class DeeplinkUtils {

	private static final String TAG = "com.cyrolio.tvmovie.util.DeeplinkUtils";
	
	private static final String KEY_DEEPLINK = "open";
	private static final String KEY_WEB_LINK = "openurl";

	private static final String VALUE_DEEPLINK_OFFER = "offer";
	private static final String VALUE_DEEPLINK_STORE = "store";
	private static final String VALUE_DEEPLINK_DAILYPUSH = "dailypush";
	private static final String VALUE_DEEPLINK_OPEN_SETTINGS = "open_settings";

	
	public enum Deeplink {
		OFFER, STORE, DAILYPUSH, OPEN_SETTINGS
	}
	
	private DeeplinkUtils() {
	}
	
	/**
	 * Any exception from parsing the openurl value is logged and null is returned; a null map also
	 * gives null.
	 */
	public static Uri getWebLinkFromMap(Map<String, String> map) {
		if (map != null) {
			String url = map.get(KEY_WEB_LINK);
			try {
				return Uri.parse(url);
			} catch (Exception e) {
				Log.w(TAG, e.getMessage(), e);
			}
		}
		return null;
	}

	public static Deeplink getDeeplinkFromMap(Map<String, String> map) {
		if (map != null) {
			String value = map.get(KEY_DEEPLINK);
			return getDeeplinkFromDeeplinkValue(value);
		}
		return null;
	}
	
	/**
	 * A missing or unknown value logs the whole bundle through SystemUtils before returning null.
	 */
	public static Deeplink getDeeplinkFromBundle(Bundle bundle) {
		if (bundle != null) {
			String value = bundle.getString(KEY_DEEPLINK);
			Deeplink deeplink = getDeeplinkFromDeeplinkValue(value);
			if (deeplink == null) {
				SystemUtils.logBundle(bundle);
				return null;
			}
			return deeplink;
		}
		return null;
	}

	/**
	 * Values not listed here, including null and OPEN_SETTINGS, do nothing.
	 */
	public static void openDeeplink(TVMovieActivity context, Deeplink deeplink) {
		if (deeplink == Deeplink.OFFER) {
			FreemiumHelper.startSpecialActivity(context);
		} else if (deeplink == Deeplink.STORE) {
			FreemiumSpecialUtils.openFreemiumSpecialPage(context);
		} else if (deeplink == Deeplink.DAILYPUSH) {
			context.startActivity(new Intent(context, SettingsReminderActivity.class));
		}
	}

	public static void openDeeplinkFromWhatsNew(Context context, Deeplink deeplink) {
		if (deeplink == Deeplink.OPEN_SETTINGS) {
			context.startActivity(new Intent(context, SettingsActivity.class));
		}
	}

	/**
	 * Matching is exact and case-sensitive; a null value skips the switch and gives null.
	 */
	public static Deeplink getDeeplinkFromDeeplinkValue(String value) {
		Deeplink deeplink = null;
		if (value != null) {
			switch (value) {
			case VALUE_DEEPLINK_OFFER:
				deeplink = Deeplink.OFFER;
				break;
			case VALUE_DEEPLINK_STORE:
				deeplink = Deeplink.STORE;
				break;
			case VALUE_DEEPLINK_DAILYPUSH:
				deeplink = Deeplink.DAILYPUSH;
				break;
			case VALUE_DEEPLINK_OPEN_SETTINGS:
				deeplink = Deeplink.OPEN_SETTINGS;
				break;
			}

			String.format("deeplink: \"%s\"", deeplink);
		}

		return deeplink;
	}
}
