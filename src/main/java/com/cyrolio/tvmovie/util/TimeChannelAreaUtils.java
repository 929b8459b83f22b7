/*
 * Renders a fixed-width tile as a bitmap: the top half shows a start time as HH:mm on the colour
 * resource red, and the bottom half shows a channel name on bg_channel. initAndDrawBitmap measures
 * both texts and fits the channel name by shrinking its font and, if needed, trimming it;
 * drawBitmap then paints both halves. The width, minimum padding and both vertical text offsets
 * are static fields set on the first call and reused afterwards. Later calls with a different
 * height therefore still use offsets derived from the first height.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeChannelAreaUtils {

	private static final String TAG = TimeChannelAreaUtils.class.getName();

	private static final int TEXT_SIZE_AIR_TIME_SP = 17;
	private static final int TEXT_SIZE_CHANNEL_NAME_MIN_SP = 11;
	private static final int TEXT_SIZE_CHANNEL_NAME_SP = 14;
	private static final int WIDTH_DP = 65;
	private static final int MIN_PADDING_DP = 3;

	private static int paddingVerticalAirTime;
	private static int paddingVerticalChannelName;
	private static int width;
	private static int minPadding;
	private static int textBoundsAirTimeTop;
	private static int textBoundsChannelNameTop;

	/**
	 * Private constructor, prevent instantiation
	 */
	private TimeChannelAreaUtils() {
	}

	public static Bitmap getNewBitmap(Date airTime, String channelName, int height, Context context) {
		return initAndDrawBitmap(airTime, channelName, height, context);
	}

	private static Bitmap drawBitmap(Paint paintAirTimeBackground, Paint paintChannelBackground, Paint paintAirTime, Paint paintChannelName,
		String timeStr, int halfHeight, int timePosX, int channelPosX, String channelName) {
		// The height is halfHeight*2, so an odd requested height loses one pixel, e.g. 101 gives
		// 100.
		Bitmap bm = Bitmap.createBitmap(width, halfHeight * 2, Bitmap.Config.ARGB_4444);
		Canvas tempCanvas = new Canvas(bm);
		tempCanvas.drawRect(0, 0, width, halfHeight, paintAirTimeBackground);

		// draw text for start time
		int timePosY = paddingVerticalAirTime - textBoundsAirTimeTop;

		// The baseline is the padding minus the text's top bound, which is negative, so the top
		// edge of the glyphs lands at the padding.
		tempCanvas.drawText(timeStr, timePosX, timePosY, paintAirTime);

		tempCanvas.drawRect(0, halfHeight, width, halfHeight * 2, paintChannelBackground);

		// Placed like the time, but offset by halfHeight into the bottom half.
		int channelPosY = halfHeight + (paddingVerticalChannelName - textBoundsChannelNameTop);

		// draw text for channel name
		tempCanvas.drawText(channelName, channelPosX, channelPosY, paintChannelName);

		return bm;
	}

	private static void initChannelText(String[] channelNameResult, Paint paintChannelName, Rect boundsChannelName, Resources resource,
		float minSize, float startSize) {
		float fontSize = startSize;
		int totalWidth;
		// Tries sizes from startSize downward in 0.5 px steps until the name fits within the width
		// minus minPadding on each side. Once the next step would fall below minSize, the name is
		// cut with an ellipsis at the last size tried, which stays set on the paint. A null name
		// is treated as "".
		do {
			paintChannelName.setTextSize(fontSize);
			if (channelNameResult[0] == null) {
				channelNameResult[0] = "";
			}
			paintChannelName.getTextBounds(channelNameResult[0], 0, channelNameResult[0].length(), boundsChannelName);
			totalWidth = boundsChannelName.width();
			if (totalWidth > width - minPadding * 2) {
				fontSize -= 0.5f;
				if (fontSize < minSize) {
					// show only the part of the channel name
					channelNameResult[0] = TextUtils.getTrimmedText(channelNameResult[0], width - minPadding * 2, paintChannelName, boundsChannelName);
					break;
				}
			} else {
				break;
			}

		} while (true);
	}

	private static void initChannelText(String[] channelNameResult, Paint paintChannelName, Rect boundsChannelName, Context context) {
		Resources resource = context.getResources();
		// Converts 14 sp to pixels as the start size and 11 sp as the minimum.
		float startSize = DimensionUtils.getSpInPx(context, TEXT_SIZE_CHANNEL_NAME_SP);
		float minSize = DimensionUtils.getSpInPx(context, TEXT_SIZE_CHANNEL_NAME_MIN_SP);

		paintChannelName.setTextAlign(Paint.Align.LEFT);
		paintChannelName.setColor(resource.getColor(android.R.color.white));

		initChannelText(channelNameResult, paintChannelName, boundsChannelName, resource, minSize, startSize);
	}

	private static Bitmap initAndDrawBitmap(Date airTime, String channelName, int height, Context context) {
		Resources resource = context.getResources();
		Paint paintAirTimeBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paintChannelBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paintAirTime = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintAirTime.setTextSize(DimensionUtils.getSpInPx(context, TEXT_SIZE_AIR_TIME_SP));
		paintAirTime.setTextAlign(Paint.Align.LEFT);

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String timeStr = simpleDateFormat.format(airTime);

		paintAirTimeBackground.setColor(resource.getColor(R.color.red));
		paintChannelBackground.setColor(resource.getColor(R.color.bg_channel));

		paintAirTime.setColor(resource.getColor(android.R.color.white));
		Rect boundsStartTime = new Rect();
		paintAirTime.getTextBounds(timeStr, 0, timeStr.length(), boundsStartTime);

		int halfHeight = height / 2;

		// the shared layout values are computed only on the first call
		boolean initBound = width == 0;

		if (initBound) {
			width = (int) DimensionUtils.getDpInPx(context, WIDTH_DP);
			textBoundsAirTimeTop = boundsStartTime.top;
			// Centres the text vertically within one half. For example, a top of -20, a bottom of
			// 5 and a halfHeight of 50 give (-20+50-5)/2 = 12, so the text spans 12 to 37 of 0 to
			// 50.
			paddingVerticalAirTime = (textBoundsAirTimeTop + halfHeight - boundsStartTime.bottom) / 2;
			minPadding = (int) DimensionUtils.getDpInPx(context, MIN_PADDING_DP);
		}

		// Centres the time horizontally: a width of 130 and a bounds right of 60 give x = 35.
		int posXStartTime = (width - boundsStartTime.right) / 2;

		Paint paintChannelName = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect boundsChannelName = new Rect();

		// The one-element array lets initChannelText hand back the trimmed name.
		String[] channelNameResult = new String[] {
			channelName
		};

		initChannelText(channelNameResult, paintChannelName, boundsChannelName, context);

		if (initBound) {
			textBoundsChannelNameTop = boundsChannelName.top;
			// Uses the same centring formula as the time, based on the bounds of the first channel
			// name at its fitted size.
			paddingVerticalChannelName = (textBoundsChannelNameTop + halfHeight - boundsChannelName.bottom) / 2;
		}

		int posXChannel = (width - boundsChannelName.right) / 2;

		return drawBitmap(paintAirTimeBackground, paintChannelBackground, paintAirTime, paintChannelName, timeStr, halfHeight, posXStartTime, posXChannel,
			channelNameResult[0]);
	}

}
