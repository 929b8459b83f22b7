/*
 * Picks image URLs and placeholder drawables sized for the device density or for a measured view,
 * and loads remote images through the Universal Image Loader singleton. All density-dependent
 * lookups share one cached density bucket. View-based lookups wait for a global layout pass, so
 * the view has a measured width before the URL or placeholder is chosen. Placeholders are loaded
 * once into a table sorted by width, and each lookup scans it for the narrowest one at least as
 * wide as the view. Every image load goes through getImageLoaderInstance, which rebuilds the
 * shared loader whenever the requested memory-cache bounds change.
 */
package com.cyrolio.tvmovie.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.rest.model.Image;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Arrays;
import java.util.Comparator;

public class ApiImageUtils {

	private static final String TAG = "com.cyrolio.tvmovie.util.ApiImageUtils";
	/**
	 * Drawables cached by resource ID for getReusableDrawable. Nothing here removes entries, so
	 * each cached instance is kept and shared for as long as the class is loaded.
	 */
	private static SparseArray<Drawable> reusableDrawables = new SparseArray<Drawable>();
	private static short inLoadFetchableImage = 0;
	private static short currentLoadImagesSimultaneously = 1;

	private ApiImageUtils() {
	}

	/**
	 * Density bucket cached by getDensityForImage; -1 means it has not been computed yet.
	 */
	private static short densityKey = -1;

	public interface UrlStringRetrievedCallback {
		void onUrlStringRetrieved(String url, int widthUrl, int heightUrl, int width, int height);
	}

	public interface PlaceholderRetrievedCallback {
		void onPlaceholderRetrieved(Drawable placeholder, int drawableWidth, int drawableHeight, int width, int height);
	}

	/**
	 * Looks up the pixel sizes that Filepath defines for this size at the device's density bucket.
	 */
	public static int[] getImageSizes(Filepath filepath, short size, Resources res) {
		short densityKey = getDensityForImage(res);
		return Filepath.getImageSizes(size, densityKey);
	}

	/**
	 * Resolves the path of the given size variant at the device's density bucket.
	 */
	public static String getAndroidImagePath(Filepath filepath, short size, Resources res) {
		short densityKey = getDensityForImage(res);
		return filepath.getAndroidImage(size, densityKey);
	}

	/**
	 * Must run after the view has been measured, because before layout getMeasuredWidth is 0 and
	 * the URL would be chosen for a zero width. The callback is skipped when Filepath returns a
	 * null or empty URL.
	 */
	public static void getClosestAndroidImageOnMeasuredView(final View measureView, final Filepath filepath,
			final UrlStringRetrievedCallback callback) {

		int width = measureView.getMeasuredWidth();
		// Output array passed to getClosestAndroidImage; its four slots reach the callback in
		// order as widthUrl, heightUrl, width and height.
		int[] androidImageSize = new int[4];
		String url = filepath.getClosestAndroidImage(width, androidImageSize);
		if (callback != null && url != null && url.length() > 0)
			callback.onUrlStringRetrieved(url, androidImageSize[0], androidImageSize[1], androidImageSize[2],
					androidImageSize[3]);
	}

	/**
	 * Defers the lookup to the next global layout pass so the view has a measured width, then
	 * removes the listener through SystemUtils.
	 */
	public static void getClosestAndroidImage(final View measureView, final Filepath filepath,
			final UrlStringRetrievedCallback callback) {

		final ViewTreeObserver vto = measureView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				getClosestAndroidImageOnMeasuredView(measureView, filepath, callback);
				SystemUtils.removeOnGlobalLayoutListener(measureView, vto, this);
			}
		});
	}

	/**
	 * Buckets: ldpi DENSITY_KEY_LDPI, mdpi DENSITY_KEY_MDPI, hdpi and tvdpi DENSITY_KEY_HDPI. Every
	 * other value, xhdpi and above included, maps to DENSITY_KEY_XHDPI.
	 */
	public static short getDensityForImage(Resources res) {
		// The bucket is computed once, from the first Resources passed in, and every later call
		// reuses it whatever Resources it passes.
		if (densityKey == -1) {
			DisplayMetrics dm = res.getDisplayMetrics();
			switch (dm.densityDpi) {

			case DisplayMetrics.DENSITY_LOW:
				densityKey = Filepath.DENSITY_KEY_LDPI;
				break;

			case DisplayMetrics.DENSITY_TV: // treated like hdpi
			case DisplayMetrics.DENSITY_HIGH:
				densityKey = Filepath.DENSITY_KEY_HDPI;
				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				densityKey = Filepath.DENSITY_KEY_MDPI;
				break;

			default:
				densityKey = Filepath.DENSITY_KEY_XHDPI;
				break;
			}
		}
		return densityKey;
	}

	/**
	 * Looks up the broadcast's channel in the default ChannelManager; returns null when the
	 * channel is unknown or has no small logo.
	 */
	public static Filepath getChannelLogoFilepath(Broadcast broadcast) {
		Channel chan = ChannelManager.getDefaultInstance().getChannelByID(broadcast.getChannelId());
		if (chan != null) {
			Image channelLogo = chan.getChannelLogoSmall();
			if (channelLogo != null) {
				return channelLogo.getFilepath();
			}
		}
		return null;
	}

	/**
	 * Returns null when the broadcast has no preview image.
	 */
	public static Filepath getBroadcastPreviewFilepath(Broadcast broadcast) {
		Image previewImage = broadcast.getPreviewImage();
		if (previewImage != null) {
			return previewImage.getFilepath();
		}
		return null;
	}

	/**
	 * Pairs a placeholder drawable with its width in pixels, which is both the sort key and the
	 * match criterion for placeholder lookup.
	 */
	static class DrawableSizeHolder {
		Drawable drawable;
		int width;

		public DrawableSizeHolder(Drawable drawable) {
			super();
			this.drawable = drawable;
			// A BitmapDrawable reports the width of its decoded bitmap, which for a
			// density-specific load can differ from its intrinsic width; other drawables use their
			// intrinsic width.
			if (drawable instanceof BitmapDrawable)
				width = ((BitmapDrawable) drawable).getBitmap().getWidth();
			else
				width = drawable.getIntrinsicWidth();
		}
	}

	/**
	 * Table of placeholders sorted by ascending width, built lazily and null until the first
	 * placeholder lookup.
	 */
	private static DrawableSizeHolder[] drawableSizeHolders = null;

	/**
	 * Size of the placeholder table: four drawables times four densities where
	 * getDrawableForDensity exists (API 15 and up), otherwise the four drawables at the device
	 * density.
	 */
	private static int getPlaceholderCount() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			return 16;
		} else {
			return 4;
		}
	}

	/**
	 * Loads each of the four placeholder drawables at ldpi, mdpi, hdpi and xhdpi on API 15 and up,
	 * or once through getDrawable below that, then sorts them by width so a lookup can stop at the
	 * first entry wide enough. The loop counts must match getPlaceholderCount so that every slot
	 * is filled.
	 */
	@SuppressLint("NewApi")
	private static void initDrawableSizeHolders(Resources res) {
		drawableSizeHolders = new DrawableSizeHolder[getPlaceholderCount()];
		int densities = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			densities = 4;
		int images = 4;
		int density;
		for (int d = 0; d < densities; d++) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				switch (d) {
				case 0:
					density = DisplayMetrics.DENSITY_LOW;
					break;
				case 1:
					density = DisplayMetrics.DENSITY_MEDIUM;
					break;
				case 2:
					density = DisplayMetrics.DENSITY_HIGH;
					break;

				default:
					density = DisplayMetrics.DENSITY_XHIGH;
					break;
				}
			else
				density = 0;

			int drawable;
			for (int i = 0; i < images; i++) {
				switch (i) {
				case 0:
					drawable = R.drawable.platzhalter_mini;
					break;

				case 1:
					drawable = R.drawable.platzhalter_liste;
					break;

				case 2:
					drawable = R.drawable.platzhalter_detail;
					break;

				default:
					drawable = R.drawable.platzhalter_hot7;
					break;
				}
				Drawable placeholder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
					placeholder = res.getDrawableForDensity(drawable, density);
				else
					placeholder = res.getDrawable(drawable);
				// Slot index on API 15 and up: d 2 and i 1 give 4 * 2 + 1 = 9; below that d is
				// always 0, so the slots are 0 to 3.
				drawableSizeHolders[densities * d + i] = new DrawableSizeHolder(placeholder);
			}
		}

		// Sorting mixes densities, so neighbouring entries can be the same image at different
		// densities; only width matters for matching.
		Arrays.sort(drawableSizeHolders, new Comparator<DrawableSizeHolder>() {

			@Override
			public int compare(DrawableSizeHolder o1, DrawableSizeHolder o2) {
				return o1.width - o2.width;
			}
		});
	}

	/**
	 * Returns the narrowest placeholder at least width pixels wide, or the widest one when none
	 * is. For example, with sorted widths 120, 240 and 480, a width of 300 picks 480 and a width
	 * of 600 also picks 480. When drawableSize has room, it receives that placeholder's width and
	 * then its height.
	 */
	public static Drawable getClosestPlaceholderDrawable(Resources res, int width, int[] drawableSize) {
		if (drawableSizeHolders == null)
			initDrawableSizeHolders(res);

		int size = getPlaceholderCount();
		int closestIndex = -1;
		// The loop stops at the first match, and the last index is always accepted, so
		// closestIndex is never -1 afterwards.
		for (int i = 0; closestIndex == -1 && i < size; i++) {
			if (i == size - 1 || drawableSizeHolders[i].width >= width)
				closestIndex = i;
		}
		Drawable drawable = drawableSizeHolders[closestIndex].drawable;
		if (drawableSize != null && drawableSize.length > 0) {
			drawableSize[0] = drawableSizeHolders[closestIndex].width;
			if (drawableSize.length >= 2)
				drawableSize[1] = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
						.getHeight() : drawable.getIntrinsicHeight();
		}
		return drawable;
	}

	/**
	 * Builds the table before registering the listener. On the next layout pass it picks a
	 * placeholder for the view's measured width and reports the placeholder's size together with
	 * the view's measured width and height.
	 */
	public static void getClosestPlaceholderDrawableForView(final Resources res, final View measureView,
			final PlaceholderRetrievedCallback callback) {

		if (drawableSizeHolders == null)
			initDrawableSizeHolders(res);

		final ViewTreeObserver vto = measureView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int width = measureView.getMeasuredWidth();
				int[] drawableSize = new int[2];
				Drawable drawable = getClosestPlaceholderDrawable(res, width, drawableSize);
				if (callback != null) {
					callback.onPlaceholderRetrieved(drawable, drawableSize[0], drawableSize[1], width,
							measureView.getMeasuredHeight());
				}

				SystemUtils.removeOnGlobalLayoutListener(measureView, vto, this);
			}
		});
	}

	/**
	 * Returns one shared Drawable instance per resource ID, so any state changed on it, such as
	 * bounds or alpha, shows wherever it is used. A missing resource is logged, returns null and
	 * is not cached, so each later call tries again.
	 */
	public static Drawable getReusableDrawable(int resId, Resources res) {
		Drawable drawable = reusableDrawables.get(resId);
		if (drawable == null) {
			try {
				drawable = res.getDrawable(resId);
				reusableDrawables.put(resId, drawable);
			} catch (NotFoundException e) {
				Log.e(TAG, String.format("can't get resource %d", resId));
			}
		}
		return drawable;
	}

	/**
	 * Memory caching follows useMemoryCache, disk caching is always on, and loadingImageId is
	 * shown while the image loads; no listener is attached.
	 */
	public static void setImageFromURL(String url, ImageView imageView, final int loadingImageId,
			boolean useMemoryCache, Context context) {

		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.cacheInMemory(useMemoryCache);
		options.cacheOnDisk(true);
		options.showImageOnLoading(loadingImageId);

		ApiImageUtils.displayImage(url, imageView, options.build(), null, context);
	}

	/**
	 * Does nothing for a null ImageView. It asks for the loader without cache bounds, which
	 * reinitialises the loader if the previous caller set bounds.
	 */
	public static void displayImage(String url, ImageView imgView, DisplayImageOptions displayImageOptions,
			ImageLoadingListener mImageLoadingListener, Context context) {

		if (imgView != null) {
			getImageLoaderInstance(context, null).displayImage(url, imgView, displayImageOptions,
					mImageLoadingListener);
		}
	}

	/**
	 * Loads asynchronously and reports through listener. A non-null maxImageDimensions, width then
	 * height, becomes the loader's memory-cache bounds.
	 */
	public static void loadImage(String url, DisplayImageOptions options, ImageLoadingListener listener,
			int[] maxImageDimensions, Context context) {
		getImageLoaderInstance(context, maxImageDimensions).loadImage(url, options, listener);
	}

	public static Bitmap loadImageSync(String url, DisplayImageOptions options, ImageLoadingListener listener,
			int[] maxImageDimensions, Context context) {
		ImageLoader loader = getImageLoaderInstance(context, maxImageDimensions);
		// The listener is set as the loader's default, so it stays on the shared loader after this
		// call returns.
		loader.setDefaultLoadingListener(listener);
		// Blocks the calling thread until the load finishes.
		return loader.loadImageSync(url, options);
	}

	/**
	 * Bounds the shared loader was last initialised with; null means it was set up without bounds.
	 * The caller's array is stored as passed, not copied.
	 */
	private static int[] lastMaxCacheDims = null;

	private static ImageLoader getImageLoaderInstance(Context context, int[] maxImageDimensions) {
		// the loader is reused only if it is initialised with the same cache dimensions
		boolean isRecacheNecessary = !(ImageLoader.getInstance().isInited()
				&& (maxImageDimensions == null && lastMaxCacheDims == null
				|| maxImageDimensions != null && lastMaxCacheDims != null
				&& maxImageDimensions[0] == lastMaxCacheDims[0]
				&& maxImageDimensions[1] == lastMaxCacheDims[1]));

		ImageLoaderConfiguration config = null;
		// Example: a call with {480, 800} after a call with null destroys the loader and inits it
		// with those bounds. A second call with {480, 800}, even in a different array, reuses the
		// loader because only the values are compared.
		if (isRecacheNecessary) {
			if (ImageLoader.getInstance().isInited()) {
				// ImageLoader keeps its first configuration, so the running instance is destroyed
				// before init can apply new bounds.
				ImageLoader.getInstance().destroy();
			}
			// The memory cache gets 10 percent of the app's available memory.
			ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context)
					.memoryCacheSizePercentage(10);
			if (maxImageDimensions != null) {
				configBuilder.memoryCacheExtraOptions(maxImageDimensions[0], maxImageDimensions[1]);
			}
			config = configBuilder.build();
			lastMaxCacheDims = maxImageDimensions;
		}

		ImageLoader loader = ImageLoader.getInstance();
		if (isRecacheNecessary) {
			// Init runs only when the loader is being rebuilt; otherwise the configured singleton
			// is returned unchanged.
			loader.init(config);
		}

		return loader;
	}
}
