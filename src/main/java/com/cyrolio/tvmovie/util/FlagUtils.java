package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.SparseArray;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;

import java.util.Locale;

/**
 * Provides functionality to handle and cache different flags used on each broadcast.
 */
public class FlagUtils {

	private static final String TAG = FlagUtils.class.getCanonicalName();

	public static final short FLAG_TYPE_NEW = 0;

	public static final short FLAG_TYPE_LAST_EPISODE = 1;

	public static final short FLAG_TYPE_LIVE = 2;

	public static final short FLAG_TYPE_TIP = 3;

	public static final short FLAG_TYPE_DAY_TIP = 4;

	public static final short FLAG_TYPE_TRAILER = 5;

	private static final int FLAG_HEIGHT_SP = 12;
	private static final int FLAG_TEXT_SIZE_SP = 10;
	private static final int PADDING_HORIZONTAL_DP = 5;
	private static int flagHeight;
	private static int paddingHorizontal;
	private static String textTrailerArrow = "";
	private static int paddingVertical;
	private static SparseArray<Bitmap> cachedBitmaps = new SparseArray<Bitmap>();

	/**
	 * Private constructor.
	 */
	private FlagUtils() {

	}

	/**
	 * Retrieve bitmap object for specific flag id.
	 * 
	 * @param flagType flag id
	 * @param context application context
	 * @return bitmap for specified flag id
	 */
	public static Bitmap getBitmap(int flagType, Context context) {
		Bitmap bitmap = cachedBitmaps.get(flagType);
		if (bitmap == null) {
			bitmap = getNewBitmap(flagType, context);
			cachedBitmaps.put(flagType, bitmap);
		}
		return bitmap;
	}

	/**
	 * Calculate array of flags for specific broadcast
	 * 
	 * @param broadcast to calculate flags for
	 * @param omitTrailerFlag if set to <code>true</code> the {@link #FLAG_TYPE_TRAILER} trailer flag is omitted
	 * @return integer array of flag ids
	 */
	public static int[] getFlagTypesForBroadcast(Broadcast broadcast, final boolean omitTrailerFlag) {
		int flagsCount = 0;
		int flagsCurrentIndex = 0;
		final boolean isNew = broadcast.isNew();
		if (isNew) {
			flagsCount++;
		}
		final boolean isHasTrailer = broadcast.isHasTrailer() && omitTrailerFlag == false;
		if (isHasTrailer) {
			flagsCount++;
		}
		final boolean isLive = broadcast.isLive();
		if (isLive) {
			flagsCount++;
		}
		final String highlightCategory = broadcast.getHighlightCategory();
		boolean flagTypeDayTip = false;
		boolean flagTypeTip = false;
		if (TvMovieUtils.isStringValide(highlightCategory)) {
			flagTypeDayTip = "Tages-Tipp".equals(highlightCategory);
			flagTypeTip = !flagTypeDayTip;
			flagsCount++;
		}
		final int[] flagTypesForBroadcast = new int[flagsCount];
		if (isNew) {
			flagTypesForBroadcast[flagsCurrentIndex] = FLAG_TYPE_NEW;
			flagsCurrentIndex++;
		}
		if (isLive) {
			flagTypesForBroadcast[flagsCurrentIndex] = FLAG_TYPE_LIVE;
			flagsCurrentIndex++;
		}
		if (flagTypeTip) {
			flagTypesForBroadcast[flagsCurrentIndex] = FLAG_TYPE_TIP;
			flagsCurrentIndex++;
		}
		if (flagTypeDayTip) {
			flagTypesForBroadcast[flagsCurrentIndex] = FLAG_TYPE_DAY_TIP;
			flagsCurrentIndex++;
		}
		if (isHasTrailer) {
			flagTypesForBroadcast[flagsCurrentIndex] = FLAG_TYPE_TRAILER;
			flagsCurrentIndex++;
		}
		return flagTypesForBroadcast;
	}

	/**
	 * Draw bitmap with given text, paint color and background color.
	 * 
	 * @param bounds bounds of the described text
	 * @param backgroundPaint background color to paint background
	 * @param paintText text color and text size information
	 * @param flagText text to be displayed in flag
	 * @return bitmap of a flag with given text value
	 */
	private static Bitmap drawBitmap(Rect bounds, Paint backgroundPaint, Paint paintText, String flagText) {
		// calculate dimensions
		int flagWidth = bounds.right + paddingHorizontal * 2;
		if (!textTrailerArrow.equals("")) {
			flagWidth = (int) Math.round(flagWidth * 1.25);
		}
		// first create text bitmap
		final Bitmap textBitmap = Bitmap.createBitmap(flagWidth, flagHeight, Bitmap.Config.ARGB_4444);
		final Canvas canvasText = new Canvas(textBitmap);
		canvasText.drawText(flagText, paddingHorizontal, paddingVertical - bounds.top, paintText);
		if (!textTrailerArrow.equals("")) {
			canvasText.drawText(textTrailerArrow, (int) Math.round(canvasText.getWidth() * 0.80), paddingVertical - bounds.top, paintText);
		}
		// create flag bitmap
		final Bitmap flagBitmap = Bitmap.createBitmap(flagWidth, flagHeight, Bitmap.Config.ARGB_4444);
		final Canvas canvasFlag = new Canvas(flagBitmap);
		// draw background
		canvasFlag.drawRect(0, 0, flagWidth, flagHeight, backgroundPaint);
		// draw text
		canvasFlag.drawBitmap(textBitmap, 0, 0, paintText);
		return flagBitmap;
	}

	/**
	 * Initialize all required local values and draw flag bitmap.
	 * 
	 * @param flagType flag id
	 * @param context application context
	 * @return bitmap for specified flag id
	 */
	private static Bitmap initAndDrawBitmap(int flagType, Context context) {
		final Resources resources = context.getResources();

		if (flagHeight == 0) {
			flagHeight = (int) DimensionUtils.getSpInPx(context, FLAG_HEIGHT_SP);
		}

		String flagText = null;
		final Paint paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
		final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintText.setTypeface(Typeface.DEFAULT_BOLD);
		paintText.setTextSize(DimensionUtils.getSpInPx(context, FLAG_TEXT_SIZE_SP));
		textTrailerArrow = "";
		switch (flagType) {
		case FLAG_TYPE_NEW:
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.bg_flag_new, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.bg_tab_host, context.getTheme()));
			flagText = resources.getString(R.string.flag_new);
			break;
		case FLAG_TYPE_LAST_EPISODE:
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.bg_flag_last_episode, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()));
			flagText = resources.getString(R.string.flag_last_episode);
			break;
		case FLAG_TYPE_LIVE:
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.bg_flag_live, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()));
			flagText = resources.getString(R.string.flag_live);
			break;
		case FLAG_TYPE_TIP:
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.bg_flag_tip, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()));
			flagText = resources.getString(R.string.flag_tip);
			break;
		case FLAG_TYPE_DAY_TIP:
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.red, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()));
			flagText = resources.getString(R.string.flag_day_tip);
			break;
		case FLAG_TYPE_TRAILER:
			textTrailerArrow = resources.getString(R.string.flag_trailer_arrow);
			paintBackground.setColor(ResourcesCompat.getColor(resources, R.color.bg_flag_live, context.getTheme()));
			paintText.setColor(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()));
			paintText.setColorFilter(new PorterDuffColorFilter(ResourcesCompat.getColor(resources, R.color.white, context.getTheme()), PorterDuff.Mode.SRC_IN));
			flagText = resources.getString(R.string.flag_trailer);
			break;

		default:
			break;
		}
		if (flagText != null) {
			flagText = flagText.toUpperCase(Locale.getDefault());
		}

		final Rect bounds = new Rect();
		paintText.getTextBounds(flagText, 0, flagText.length(), bounds);

		if (paddingHorizontal == 0) {
			paddingHorizontal = (int) DimensionUtils.getDpInPx(context, PADDING_HORIZONTAL_DP);
			paddingVertical = (int) DimensionUtils.getSpInPx(context, 2);
		}

		return drawBitmap(bounds, paintBackground, paintText, flagText);
	}

	/**
	 * Create new bitmap with given flag id.
	 * 
	 * @param flagType flag id
	 * @param context application context
	 * @return bitmap for specified flag id
	 */
	private static Bitmap getNewBitmap(int flagType, Context context) {
		return initAndDrawBitmap(flagType, context);
	}
}
