/*
 * Lazily decodes the star images that show a broadcast's star value and keeps them in one static
 * array with a slot for each combination of value (1 to 4) and size (0 to 2). getMovieStar creates
 * the array on first use and computes the slot with getMovieStarNumber. It calls addMovieStar only
 * while that slot is empty, so later calls for the same pair return the same Bitmap object.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;

/**
 * Utils for getting "Filmeinschätzungen" ("Filmtips") as movie stars.
 *
 */
public class MovieStarUtils {

	/**
	 * Shared by all callers for the life of the process; slot index is (value - 1) * 3 + size,
	 * giving 12 slots for 4 values times 3 sizes.
	 */
	private static Bitmap[] movieStarBmps;

	public static final short SIZE_SMALL = 0;
	public static final short SIZE_DEFAULT = 1;
	public static final short SIZE_BIG = 2;

	private static final int MOVIE_STAR_VALUE_GREY = 1;
	private static final int MOVIE_STAR_VALUE_PINK = 2;
	private static final int MOVIE_STAR_VALUE_RED = 3;
	private static final int MOVIE_STAR_VALUE_GOLD = 4;


	private MovieStarUtils() {

	}

	public static Bitmap getMovieStar(Broadcast broadcast, short size, Context context) {
		Bitmap result = null;

		int movieStarValue = broadcast.getMovieStarValue();

		// A value of 0 or below means no star: the method returns null and never allocates or
		// touches the cache.
		if (movieStarValue > 0) {
			if(movieStarBmps == null) {
				movieStarBmps = new Bitmap[4 * 3];
			}

			int movieStarNumber = getMovieStarNumber(movieStarValue, size);
			// The slot stays null if no branch in addMovieStar matches or decoding yields null, so
			// decoding is retried on the next call.
			if(movieStarBmps[movieStarNumber] == null) {
				addMovieStar(movieStarValue, size, movieStarNumber, context);
			}
			result = movieStarBmps[movieStarNumber];
		}

		return result;
	}

	private static int getMovieStarNumber(int movieStarValue, short size) {
		// Groups the three sizes of one value next to each other: red (3) at SIZE_BIG (2) gives (3
		// - 1) * 3 + 2 = 8, and grey (1) at SIZE_SMALL gives 0.
		return (movieStarValue - 1) * 3 + size;
	}

	private static void addMovieStar(int movieStarValue, short size, int movieStarNumber, Context context) {

		// Result image
		Bitmap bmp;

		Resources resources = context.getResources();

		// Each value and size pair maps to exactly one drawable; a size other than the three
		// constants leaves the slot unset, so getMovieStar then returns null.
		if (movieStarValue == MOVIE_STAR_VALUE_GREY) {
			if (size == SIZE_SMALL) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_grau_klein);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_DEFAULT) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_grau);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_BIG) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_grau_big);
				movieStarBmps[movieStarNumber] = bmp;
			}
		} else if (movieStarValue == MOVIE_STAR_VALUE_PINK) {
			if (size == SIZE_SMALL) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rosa_klein);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_DEFAULT) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rosa);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_BIG) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rosa_big);
				movieStarBmps[movieStarNumber] = bmp;
			}
		} else if (movieStarValue == MOVIE_STAR_VALUE_RED) {
			if (size == SIZE_SMALL) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rot_klein);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_DEFAULT) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rot);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_BIG) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_rot_big);
				movieStarBmps[movieStarNumber] = bmp;
			}
		} else if (movieStarValue == MOVIE_STAR_VALUE_GOLD) {
			if (size == SIZE_SMALL) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_gold_klein);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_DEFAULT) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_gold);
				movieStarBmps[movieStarNumber] = bmp;
			} else if (size == SIZE_BIG) {
				bmp = BitmapFactory.decodeResource(resources, R.drawable.star_gold_big);
				movieStarBmps[movieStarNumber] = bmp;
			}
		}
	}
}
