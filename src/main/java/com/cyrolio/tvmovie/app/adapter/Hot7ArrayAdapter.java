/*
 * Adapts a list of broadcasts and inserts one ad cell at list position 1 whenever the user is not
 * ad-free and there is at least one broadcast. List positions go through
 * getBroadcastPositionSuptractingAddvertisingIndex, which maps the ad slot to -1 and shifts later
 * positions down by one. getView then builds either the ad cell or a broadcast cell through
 * Hot7Utils. isAdsEnabled re-reads the ad-free state on each call and calls notifyDataSetChanged
 * when it changes, while getAccordingConvertView drops recycled views of the wrong kind.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.Hot7Utils;

import java.util.List;

public class Hot7ArrayAdapter extends ArrayAdapter<Broadcast> {

	private static final String TAG = Hot7ArrayAdapter.class.getName();

    private static final int AD_POSITION = 1;
    
    /**
     * Broadcast position drawn with a highlight, only on large screens; -1 for none.
     */
    public int selectedItem = -1;
	/**
	 * Sized lazily to the broadcast count and handed to every Hot7Utils call.
	 */
	private Bitmap[] images;
	
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_BROADCAST = 0;
    /**
     * Last ad-free state seen by isAdsEnabled.
     */
    private boolean userIsAdFree = false;
    /**
     * Set once a banner has been attached to an ad cell; after that, ad cells get no new banner.
     */
    public boolean addIsLoaded = false;
	
	public Hot7ArrayAdapter(Context context, List<Broadcast> broadcasts) {
		super(context, R.layout.cell_hot_7, broadcasts);
		new StringBuilder("broadcast-count: ").append(broadcasts.size());
	}

	@Override
    public int getCount() {
		int count = super.getCount();
		// One extra row for the ad, only when there are broadcasts: 5 broadcasts give 6 rows, 0
		// give 0.
		if (count > 0 && isAdsEnabled()) {
			count++;
		}
		return count;
	}

	
	@Override
	public int getViewTypeCount() {
		// Separate view types keep recycled ad cells and broadcast cells apart.
		if (isAdsEnabled()) {
			return 2;
		}
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		int broadcastPosition = getBroadcastPositionSuptractingAddvertisingIndex(position);
		if (broadcastPosition >= 0) {
			return VIEW_TYPE_BROADCAST;
		}
		return VIEW_TYPE_AD;
	}
	
	@NonNull
	@Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		if (position < 0) {
			throw new RuntimeException("position must be > 0, is: " + position);
		}
		View view;
		if (isAdsEnabled() && position == AD_POSITION) {
			view = getAdView(convertView, parent);
		}
		else {
			// Maps the list position to a broadcast position, skipping the ad row.
			int broadcastPosition = getBroadcastPositionSuptractingAddvertisingIndex(position);
			view = getBroadcastView(broadcastPosition, convertView, parent);
			if (view == null) {
				throw new RuntimeException("view must not be 0, position: " + broadcastPosition);
			}
			ImageView trailerOverlay = (ImageView)view.findViewById(R.id.trailer_overlay);
			if (trailerOverlay != null) {
				Broadcast broadcast = getItem(broadcastPosition);
				// The trailer overlay keeps its space when hidden, since it uses INVISIBLE rather
				// than GONE.
				if (broadcast != null && broadcast.isHasTrailer()) {
					trailerOverlay.setVisibility(View.VISIBLE);
				}
				else {
					trailerOverlay.setVisibility(View.INVISIBLE);
				}
			}
			View itemHighlight = view.findViewById(R.id.hot7ViewItemHighlight);
			if (itemHighlight != null) {
				if (broadcastPosition == selectedItem && SystemUtils.isLarge(getContext())) {
					itemHighlight.setVisibility(View.VISIBLE);
				}
				else {
					itemHighlight.setVisibility(View.INVISIBLE);
				}
			}
		}
		return view;
	}

	public static class AdViewHolder {
		FrameLayout frameLayoutBannerA;
	}
	
	private View getAdView(View convertView, ViewGroup parent) {
		// A recycled view of the wrong kind comes back as null, so a fresh ad cell is inflated.
		convertView = getAccordingConvertView(convertView, true);
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			View rootView = layoutInflater.inflate(R.layout.cell_hot_7_ad, parent, false);
			if (!addIsLoaded) {
				FrameLayout frameLayoutBannerA = (FrameLayout) rootView.findViewById(R.id.frameLayoutBannerA);
				AdUtils.getInstance().setAdCellTop(frameLayoutBannerA);
                AdUtils.getInstance().requestBannerTop();
				addIsLoaded = true;
			}
			convertView = rootView;
		}
		else {
			// A reused ad cell gets its holder from the tag, or a new one, before the banner is
			// attached.
			if (!addIsLoaded) {
				AdViewHolder viewHolder = null;
				Object tagHolder = convertView.getTag();
				if (tagHolder != null && tagHolder instanceof AdViewHolder) {
					viewHolder = (AdViewHolder)tagHolder;
				}
				else {
					viewHolder = new AdViewHolder();
					viewHolder.frameLayoutBannerA = (FrameLayout) convertView.findViewById(R.id.frameLayoutBannerA);
					convertView.setTag(viewHolder);
				}
				AdUtils.getInstance().setAdCellTop(viewHolder.frameLayoutBannerA);
				AdUtils.getInstance().requestBannerTop();
				addIsLoaded = true;
			}
		}
		return convertView;
	}
	
	// check if trying to reuse a broadcast cell view when the ads settins has been changed in the meantime
	private View getAccordingConvertView(View convertView, boolean ad) {
		if (isAdsEnabled() && convertView != null) {
			FrameLayout frameLayoutBannerA = (FrameLayout) convertView.findViewById(R.id.frameLayoutBannerA);
			// Rejects an ad view without a banner frame, or a broadcast view whose banner frame
			// holds a child, and only while ads are on.
			if ((ad && frameLayoutBannerA == null) || (!ad && frameLayoutBannerA != null && frameLayoutBannerA.getChildCount() > 0)) {
				convertView = null;
			}
		}
		return convertView;
	}

	private boolean isAdsEnabled() {
		// NOTE: when user has changed the ad-setting we need to reload
		if (userIsAdFree != FreemiumHelper.isUserIsAdFree(getContext())) {
			userIsAdFree = FreemiumHelper.isUserIsAdFree(getContext());
            // NOTE: Force adapter to remove views which have been added to layouts
            // before trying to add them again
			notifyDataSetChanged();
		}
		// true means the ad row is shown.
		return !userIsAdFree;
	}
	
	private View getBroadcastView(int position, View convertView, ViewGroup parent) {
		convertView = getAccordingConvertView(convertView, false);
        final Broadcast broadcast = getItem(position);
		if (images == null) {
			// super.getCount() is the broadcast count without the ad row.
			images = new Bitmap[super.getCount()];
		}
		return Hot7Utils.getBroadcastView(getContext(), broadcast, position, convertView, parent, null, images);
	}

	/**
	 * Returns -1 for advertising index and positions less 0 should never be found
	 */
	public int getBroadcastPositionSuptractingAddvertisingIndex(int position) {
		// With ads on, list position 1 gives -1, 3 gives 2 and 0 stays 0; with ads off every
		// position passes through unchanged.
		if (isAdsEnabled()) {
			if (position == AD_POSITION) {
				position = -1;
			}
			else if (position > AD_POSITION) {
				position--;
			}
		}
		return position;
	}

	/**
	 * Maps a broadcast position to its list position, skipping the advertising index
	 */
	public int getBroadcastPositionAddingAddvertisingIndex(int position) {
		// Broadcast 0 stays above the ad row and every later one moves down a row, e.g. 2 becomes
		// 3.
		if (isAdsEnabled() && position > 0) {
			position++;
		}
		return position;
	}
}
