/*
 * Shows a full-screen, swipeable gallery of the image paths passed in the intent, one
 * BroadcastImageFragment per page, with left and right arrows for stepping between pages.
 * currentPosition follows the pager. It is handed to TVMovieApplication.updateDetailScreenPager
 * when the screen is left by back or by the close button, so the caller can return to the same
 * image. The pager, the arrows and their listeners are set up only when the intent carries a
 * non-empty list and an in-range start index.
 */
package com.cyrolio.tvmovie.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;

import java.util.List;

public class BroadcastImageActivity extends FragmentActivity {

	public static final String KEY_IMAGES = "images";
	public static final String KEY_IMAGE_PATH = "image_path";
	public static final String KEY_IMAGE_POSITION = "image_position";

	private ViewPager viewPager;
	private int startPosition = -1; // Lower index in viewpager at create.
	private int currentPosition = -1; // Position in viewpager.
	private List<String> imagePaths;
	private RelativeLayout leftArrowImageView;
	private RelativeLayout rightArrowImageView;

	/**
	 * When pressing the back button current position gets transferred to calling
	 * activity.
	 */
	@Override
	public void onBackPressed() {

		// Both exit paths report currentPosition first; it is still -1 if the intent carried no
		// extras.
		if (getApplication() != null) {
			((TVMovieApplication) getApplication()).updateDetailScreenPager(currentPosition);
		}

		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcast_image_fragment_activity);

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Records in the default preferences that this screen was the last one opened; it is set
		// on every create and nothing in this class clears it.
		sharedPreferences.edit().putBoolean("last_activity_was_broadcast_image_activity", true).apply();

		leftArrowImageView = (RelativeLayout) findViewById(R.id.broadcast_image_arrow_left);
		rightArrowImageView = (RelativeLayout) findViewById(R.id.broadcast_image_arrow_right);
		findViewById(R.id.broadcast_image_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getApplication() != null) {
					((TVMovieApplication) getApplication()).updateDetailScreenPager(currentPosition);
				}

				finish();
			}
		});

		if (getIntent() != null) {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				// getInt returns 0 when the key is missing, so a list without a position opens at
				// the first image.
				currentPosition = b.getInt(KEY_IMAGE_POSITION);
				imagePaths = b.getStringArrayList(KEY_IMAGES);
				startPosition = b.getInt(KEY_IMAGE_POSITION);
			}
		}

		// When this check fails, viewPager stays null and the arrows get neither a height nor
		// click listeners.
		if (imagePaths != null && imagePaths.size() > 0 && startPosition >= 0 && startPosition < imagePaths.size()) {
			currentPosition = startPosition;
			viewPager = (ViewPager) findViewById(R.id.broadcast_detail_vp);
			final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imagePaths);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(startPosition);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					currentPosition = position;
					setArrowVisibility();
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					setArrowVisibility();
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});

			// Arrow height depends on orientation and screen size.
			int height;
			if(SystemUtils.isLand(this)) {
				// Landscape uses 60% of the screen height, e.g. 1080 px gives 648. Portrait uses
				// the width divided by 4 and then multiplied by 3.1, e.g. 1080 px gives 270 and
				// then 837.
				height = (int) Math.round(SystemUtils.getScreenHeight(this) * .6);
			} else {
				height = (int) Math.round(SystemUtils.getScreenWidth(this) / 4 * 3.1);
			}
			leftArrowImageView.getLayoutParams().height = height;
			rightArrowImageView.getLayoutParams().height = height;
			
			initArrows();
			setArrowVisibility();
		}
	}
	
	/**
	 * Each arrow moves one page from currentPosition and ignores a step past either end; the
	 * page-change callback then updates currentPosition and the arrows.
	 */
	private void initArrows() {
		leftArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = currentPosition - 1;
				if (pos >= 0) {
					viewPager.setCurrentItem(pos);
				}
			}
		});
		
		rightArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = currentPosition + 1;
				if (pos < imagePaths.size()) {
					viewPager.setCurrentItem(pos);
				}
			}
		});
	}
	
	/**
	 * Hides the left arrow on the first page and the right arrow on the last; with a single image
	 * both are hidden.
	 */
	private void setArrowVisibility() {
		leftArrowImageView.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
		rightArrowImageView.setVisibility(currentPosition == imagePaths.size() - 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Builds page fragments on demand; FragmentStatePagerAdapter keeps only nearby pages alive and
	 * saves the state of the others.
	 */
	static class ImagePagerAdapter extends FragmentStatePagerAdapter {

		private List<String> imagePaths;

		public ImagePagerAdapter(FragmentManager fm, List<String> imagePaths) {
			super(fm);
			this.imagePaths = imagePaths;
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Each page fragment receives its own image path under KEY_IMAGE_PATH.
			Fragment fragment = BroadcastImageFragment.newInstance(position);
			Bundle args = new Bundle();
			args.putString(KEY_IMAGE_PATH, imagePaths.get(position));
			fragment.setArguments(args);
			return fragment;
		}
	}
}
