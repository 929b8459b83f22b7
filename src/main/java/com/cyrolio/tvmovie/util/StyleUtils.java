/*
 * Styles the tabs of a TabHost and fits bitmaps to their views. Two entry points register a global
 * layout listener that waits until the views are measured, applies sizes that depend on measured
 * widths, then passes itself to SystemUtils.removeOnGlobalLayoutListener. The selection variant
 * styles the tabs at once with a background drawable and dividers. The no-selection variant sets
 * flat colour backgrounds and explicit tab widths.
 */
package com.cyrolio.tvmovie.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;

public class StyleUtils {

	private static final String TAG = StyleUtils.class.getName();

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void styleTabHostWithSelection(TabHost tabHost, Context context) {
		TabWidget tabWidget = tabHost.getTabWidget();
		tabWidget.setBackgroundResource(R.drawable.tab_unselected);

		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildAt(i);
			v.setBackgroundResource(R.drawable.tab_indicator);

			TextView textView = (TextView) v.findViewById(android.R.id.title);
			textView.setTextAppearance(context, R.style.TvMovieTabStyle);
			// 10 dp converted to pixels for the display density, e.g. 20 px at a density of 2.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
				.getDisplayMetrics());
			textView.setPadding(padding, 0, padding, 0);

			// Before Honeycomb, the title is centred, allowed to wrap and stretched to the tab's
			// full height.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && textView instanceof TextView) {
				textView.setGravity(Gravity.CENTER);
				textView.setSingleLine(false);
				textView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
				textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				textView.setAllCaps(false);
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE);
		}
	}

	/**
	 * Styling waits for a global layout because the tab widths depend on
	 * tabHost.getMeasuredWidth(), which is still 0 before the host is measured.
	 */
	public static void styleTabHostNoSelection(final TabHost tabHost, final Context context) {
		ViewTreeObserver vto = tabHost.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				styleTabHostNoSelectionOnMeasure(tabHost, context);
				SystemUtils.removeOnGlobalLayoutListener(tabHost, vto, this);
			}

		});
	}

	/**
	 * A side given as 0 or less is derived from the other side, keeping the bitmap's aspect ratio
	 * with truncating integer division. For example, a 400x200 bitmap with width 0 and height 100
	 * gives width 100*400/200 = 200.
	 */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		if (width <= 0) {
			width = height * bitmapWidth / bitmapHeight;
		} else if (height <= 0) {
			height = width * bitmapHeight / bitmapWidth;
		}

		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Scales the current image down, never up, to the parent's measured width minus the view's
	 * horizontal margins, keeping the aspect ratio. For example, a 500 px parent with margins of
	 * 10 and 10 and a 960x540 bitmap gives 480x270. The drawable must be a BitmapDrawable or the
	 * cast fails.
	 */
	public static void resizeImageViewToFitParent(final ImageView imageView) {
		ViewTreeObserver vto = imageView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
				int width = ((View) imageView.getParent()).getMeasuredWidth();

				ViewGroup.LayoutParams lp = imageView.getLayoutParams();

				if (lp instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
					width = width - mlp.leftMargin - mlp.rightMargin;
				}

				if (bitmap.getWidth() > width) {
					Bitmap resizedBitmap = getResizedBitmap(bitmap, width, 0);
					imageView.setImageBitmap(resizedBitmap);
				}

				SystemUtils.removeOnGlobalLayoutListener(imageView, vto, this);
			}

		});
	}

	@SuppressLint("NewApi")
	private static void styleTabHostNoSelectionOnMeasure(final TabHost tabHost, Context context) {
		TabWidget tabWidget = tabHost.getTabWidget();
		Resources resources = context.getResources();

		int largeTabWidth = resources.getDimensionPixelSize(R.dimen.tab_host_width_wide);
		int smallTabWidth = resources.getDimensionPixelSize(R.dimen.tab_host_width_slim);

		// Spread the remaining width evenly for bigger screens.
		int tabHostWidth = tabHost.getMeasuredWidth();
		// Assumes three slim tabs and one wide tab. The leftover width is split four ways and
		// added to every styled tab, but only when it is positive. For example, a host of 1000
		// with slim tabs of 200 and a wide tab of 300 leaves 100, so each tab gains 25.
		int totalWidth = smallTabWidth * 3 + largeTabWidth;
		int spaceLeft = tabHostWidth - totalWidth;
		spaceLeft = spaceLeft / 4;

		// The last child is left out and not styled, so the wide width goes to the child just
		// before it.
		final int size = tabWidget.getChildCount() - 1;

		for (int i = 0; i < size; i++) {
			View v = tabWidget.getChildAt(i);
			v.setBackgroundColor(resources.getColor(R.color.bg_tab_host));

			TextView textView = (TextView) v.findViewById(android.R.id.title);
			textView.setTextAppearance(context, R.style.TvMovieTabStyle);
			// This padding is in raw pixels, not dp.
			textView.setPadding(10, 0, 10, 0);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				textView.setAllCaps(false);
			}

			int width = i == size - 1 ? largeTabWidth : smallTabWidth;
			if (spaceLeft > 0) {
				width += spaceLeft;
			}

			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.width = width;
			lp.height = resources.getDimensionPixelSize(R.dimen.tab_host_height);

			int tb = resources.getDimensionPixelSize(R.dimen.tab_host_padding_vertical);
			v.setPadding(0, tb, 0, tb);
		}
	}

}
