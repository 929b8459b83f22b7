package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cyrolio.tvmovie.BuildConfig;
import com.cyrolio.tvmovie.R;

import java.util.List;

public class TextUtils {

	private static final String TAG = TextUtils.class.getName();

	private static final String ELLIPSIS = "...";
	private static final int ELLIPSIS_LENGTH = ELLIPSIS.length();

	/**
	 * Private constructor, prevent instantiation
	 */
	private TextUtils() {
	}

	/**
	 * Method for getting trimmed text.
	 *
	 * @param string String source
	 * @param desiredWidth Desired width
	 * @param paint Instance of Paint Class that used to set the properties such as Typeface, text size, etc
	 * @param bounds Instance of Rect Class to store access bounding box of test
	 * @return Trimmed string
	 */
	public static String getTrimmedText(final String string, final int desiredWidth, Paint paint, Rect bounds) {
		String text = string;
		// bounds must already hold the measured bounds of the whole string, and only its right
		// edge is compared. The search below overwrites bounds.
		if (bounds.right > desiredWidth) {
			// If the ellipsis alone is wider than desiredWidth, w goes negative, the search
			// returns 0 and the result is just "...".
			int w = desiredWidth - getEllipsisWidth(paint);
			int index = findMaxVisibleTextLength(text, w, paint, bounds);
			text = text.substring(0, index) + ELLIPSIS;
		}
		return text;
	}

	/**
	 * Method for getting trimmed text.
	 *
	 * @param string String source
	 * @param desiredWidth Desired width
	 * @param paint Instance of Paint Class that used to set the properties such as Typeface, text size, etc
	 * @return Trimmed string
	 */
	public static String getTrimmedText(final String string, final int desiredWidth, final Paint paint) {
		final Rect bounds = new Rect();
		paint.getTextBounds(string, 0, string.length(), bounds);
		return getTrimmedText(string, desiredWidth, paint, bounds);
	}

	/**
	 * Retrieve the application version.
	 *
	 * @param context The context that used to get the version name and version code.
	 * @return A string that consists of the version name and version code.
	 */
	public static String getVersionString(Context context) {
		PackageInfo pinfo;
		try {
			pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int versionCode = pinfo.versionCode;
			String versionName = pinfo.versionName;
			String versionLine = String.format(context.getResources().getString(R.string.version_line), versionName, versionCode);
			if (TvMovieUtils.isLowMemDevice(context)) {
				versionLine += " - low";
			}
			// Only the testing flavor adds a second line showing build type and flavor.
			if ("testing".equals(BuildConfig.FLAVOR)) {
				versionLine += System.getProperty("line.separator") + String.format("[build-type: %s, flavor: %s]", BuildConfig.BUILD_TYPE, BuildConfig.FLAVOR);
			}
			return versionLine;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is looked up, and a lookup failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get the width of string that rendered by the paint
	 *
	 * @param string String source
	 * @param length Length of the string to render
	 * @param paint instance of Paint
	 * @param bounds instance of Rect
	 * @return the width of string that rendered by the paint
	 */
	private static int getTextWidth(final String string, final int length, final Paint paint, final Rect bounds) {
		paint.getTextBounds(string, 0, length, bounds);
		return bounds.right;
	}

	/**
	 * Get the number of rendered characters to fit to the desired width
	 *
	 * @param string String source
	 * @param desiredWidth Desired width
	 * @param paint instance of Paint
	 * @param lowerBound Lower bound
	 * @param upperBound Upper bound
	 * @param bounds instance of Rect
	 * @return the number of rendered characters to fit to the desired width
	 */
	private static int findMaxVisibleTextLength(final String string, int desiredWidth, final Paint paint, int lowerBound, int upperBound,
		final Rect bounds) {
		// Binary search on prefix length. The prefix at lowerBound fits, and the one at upperBound
		// is treated as too wide. Assuming width grows with length, the returned prefix measures
		// no more than desiredWidth. For length 20, it probes 10, then 5 or 15, and so on.
		while (upperBound - lowerBound > 1) {
			int i = (lowerBound + upperBound) / 2;
			int textWidth = getTextWidth(string, i, paint, bounds);
			if (textWidth > desiredWidth) {
				upperBound = i;
			} else if (textWidth < desiredWidth) {
				lowerBound = i;
			} else {
				// An exact fit ends the search early.
				return i;
			}
		}

		return lowerBound;
	}

	/**
	 * Get the number of rendered characters to fit to the desired width
	 *
	 * @param string String source
	 * @param desiredWidth Desired width
	 * @param paint instance of Paint
	 * @param bounds instance of Rect
	 * @return the number of rendered characters to fit to the desired width
	 */
	private static int findMaxVisibleTextLength(final String string, int desiredWidth, final Paint paint, final Rect bounds) {
		return findMaxVisibleTextLength(string, desiredWidth, paint, 0, string.length(), bounds);
	}

	/**
	 * Get the width ellipsis.
	 *
	 * @param paint instance of the Paint
	 * @return the width of the ellipsis
	 */
	private static int getEllipsisWidth(Paint paint) {
		Rect bounds = new Rect();
		return getTextWidth(ELLIPSIS, ELLIPSIS_LENGTH, paint, bounds);
	}

	/**
	 * Joins a list of substrings with separator.
	 *
	 * @param separator the separator
	 * @param list list of substrings
	 * @return a string joined from substrings and separator or an empty string when list size is zero
	 */
	public static String join(String separator, List<String> list) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i));
			// No separator follows the last element, and an empty list gives "". For a, b with ",
			// " the result is "a, b".
			if (i >= list.size() - 1) {
				break;
			}
			builder.append(separator);
		}
		return builder.toString();
	}

	/**
	 * Join a variable list of strings with separator
	 *
	 * @param separator the separator
	 * @param strings list of substrings
	 * @return a string joined from list of substrings and separator or an empty string when list length is zero
	 */
	public static String join(String separator, String... strings) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			builder.append(strings[i]);
			if (i >= strings.length - 1) {
				break;
			}
			builder.append(separator);
		}
		return builder.toString();
	}

	/**
	 * Join an int array with separator
	 *
	 * @param separator the separator
	 * @param array int array
	 * @return a string joined from substrings and separator or an empty string when list length is zero
	 */
	public static String join(String separator, int... array) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			builder.append(array[i]);
			if (i >= array.length - 1) {
				break;
			}
			builder.append(separator);
		}
		return builder.toString();
	}

}
