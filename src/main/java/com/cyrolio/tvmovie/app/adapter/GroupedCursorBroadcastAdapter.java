/*
 * Backs a list of broadcasts read from a Cursor. Each row shows a date/time header only on the
 * first row of its air-time hour group, some of those headers carry an ad banner, and every row
 * gets a footer filled by PrevNextBtnHelper. bindView calls fillHeader, which finds the group's
 * head by walking back over earlier rows. It caches group dates by position and head positions by
 * hour, and may add the head to a sorted list of ad positions spaced at least MIN_AD_DISTANCE
 * apart. swapCursor must clear these caches because they hold positions in the old cursor.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.view.BroadcastCellView;
import com.cyrolio.tvmovie.app.view.ProgressView;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.ErrorUtils;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GroupedCursorBroadcastAdapter extends CursorAdapter {

	private static final String TAG = GroupedCursorBroadcastAdapter.class.getName();
    
    /**
     * Padding in dp around the channel logo, converted once into borderChannelImagePx.
     */
    public static final int BORDER_CHANNEL_IMAGE_DP = 9;

    // minimal distance between two advertisement positions
    private static final int MIN_AD_DISTANCE = 8;

    /**
     * -1 means not yet converted; set on the first bind from that context's density and then
     * shared by every instance.
     */
    private static int borderChannelImagePx = -1;
	
	/**
	 * Per-row view references and binding state, stored as the row's tag by newView and read back
	 * by bindView.
	 */
	public static class BroadcastListItemViewHolder {
		View footerView = null;
		FrameLayout frameLayoutBanner;
        TextView timeGroupView;
        TextView dateGroupView;
        View dateTimeGroupView;

        ViewGroup rootView;
        /**
         * Id and favorite flag last bound; bindView compares them to skip rebinding the same
         * broadcast during a layout pass.
         */
        int broadcastId = -1;
        boolean isFavorite = false;
        
        public int position;
        /**
         * True from a global layout until the row's next draw, toggled by the listeners newView
         * registers.
         */
        boolean isLayouting = false;

        ImageView imageView;
        BroadcastCellView broadcastCellView;
        ProgressView progressView;
    }
	
    /**
     * Air-time group date cached by cursor position, filled lazily while walking back to a group
     * head.
     */
    private SparseArray<DateTime> airTimeGroups = new SparseArray<DateTime>();
	/**
	 * Head position of each group, keyed only by the hour value from
	 * DateUtils.getMillisAsAirTimeHours.
	 */
	private SparseIntArray airTimeGroupHeaders = new SparseIntArray();
    /**
     * Makes banner slots alternate: false places the top cell next, true the bottom cell.
     */
    private boolean lastAdBannerWasUpper = false;
    /**
     * Set by a row click while ads are on; while true fillHeader places no new banner, until
     * resetClick clears it.
     */
    private boolean hasClicked = false;
    /**
     * Ascending positions of group heads that show an ad; null until the first one is added, and
     * emptied but kept by swapCursor.
     */
    private List<Integer> adPositions;

	private int layoutResource;
	private PrevNextBtnHelper prevNextBtnHelper;
	private boolean adsEnabled;
	private View.OnClickListener onClickListener;
	
	public GroupedCursorBroadcastAdapter(Context context, Cursor cursor, int layoutResource, boolean adsEnabled,
			final View.OnClickListener onClickListener) {
		// Passes null prev/next times and listener, yet the other constructor still creates a
		// PrevNextBtnHelper.
		this(context, cursor, null, null, layoutResource, adsEnabled, null, onClickListener);
	}
	
	public GroupedCursorBroadcastAdapter(Context context, Cursor cursor, DateTime prevDateTime, DateTime nextDateTime, int layoutResource, boolean adsEnabled, 
			final PrevNextBtnHelper.PrevNextButtonListener prevNextButtonListener, final View.OnClickListener onClickListener) {
		super(context, cursor, false);

        this.layoutResource = layoutResource;
		this.onClickListener = onClickListener;
        prevNextBtnHelper = new PrevNextBtnHelper(prevDateTime, nextDateTime, prevNextButtonListener);
        this.adsEnabled = adsEnabled;
        // Requests the top banner up front, since fillHeader places the top cell first while
        // lastAdBannerWasUpper is false.
        AdUtils.getInstance().requestBannerTop();
	}
	
	public void setNewPrevNextTime(DateTime prevDateTime, DateTime nextDateTime) {
		prevNextBtnHelper.setNewPrevNextTime(prevDateTime, nextDateTime);
	}
	
	public static DateTimeFormatter getDateFormat() {
		return DateTimeFormat.forPattern("EEEE, dd.MM.");
	}

	public static DateTimeFormatter getTimeFormat() {
		return DateTimeFormat.forPattern("HH:mm");
	}
		
	public void setAdsEnabled(final boolean adsEnabled) {
		this.adsEnabled = adsEnabled;
	}
	
	/**
	 * Returns null when there is no cursor or position is at or past the end; on success it leaves
	 * the shared cursor moved to position.
	 */
	public Broadcast getBroadcastAt(int position) {
		final Cursor cursor = getCursor();
		int count = (cursor == null ? 0 : cursor.getCount());
		if (count <= position) {
			return null;
		}
		
		try {
			cursor.moveToPosition(position);
			return new Broadcast(cursor);
		}
		catch (IllegalStateException ex) {
			Log.e(TAG, "error", ex);
			return null;
		}
	}
		
	public void resetClick() {
		hasClicked = false;
	}
	
	public void bindView(View view, Context context, Cursor cursor) {
        BroadcastListItemViewHolder viewHolder = (BroadcastListItemViewHolder)view.getTag();

        Broadcast broadcast = new Broadcast(cursor);
        
        boolean resetViewHolder = false;
        int currentBroadcastId = viewHolder.broadcastId;
        // While the row is between a layout and its draw and still holds the same broadcast, it is
        // rebound only if its favorite flag changed; every other case rebinds fully.
        if (viewHolder.isLayouting && broadcast.getId() == currentBroadcastId) {
        	resetViewHolder =
        		(broadcast.getId() == currentBroadcastId && broadcast.isFavorite() != viewHolder.isFavorite);
        }
        else {
        	resetViewHolder = true;
        }
        if (resetViewHolder) {
	        viewHolder.broadcastId = broadcast.getId();
	        viewHolder.isFavorite = broadcast.isFavorite();
	        fillHeader(viewHolder, broadcast, cursor.getPosition());
	        fillFooter(context, viewHolder, cursor.getPosition());
	
	        float progress = broadcast.getCompleted();
	        viewHolder.progressView.setCompleted(progress);
             
            viewHolder.broadcastCellView.setBroadcast(broadcast);

	        Filepath imagePath = ApiImageUtils.getChannelLogoFilepath(broadcast);
			if (imagePath != null) {
		        final String imageUrl;
		        imageUrl = ApiImageUtils.getAndroidImagePath(imagePath, Filepath.IMAGE_PRESET_CHANNEL_LOGO, context.getResources());
				if (imageUrl != null) {
			        final DisplayImageOptions.Builder optionsBuilder;
					optionsBuilder = new DisplayImageOptions.Builder();
					optionsBuilder.cacheInMemory(!TvMovieUtils.isLowMemDevice(context));
			        optionsBuilder.cacheOnDisk(true);
			        optionsBuilder.showStubImage(R.drawable.platzhalter_liste);
			
			        // Converted once, with the first context seen.
			        if (borderChannelImagePx == -1) {
			            borderChannelImagePx = (int)DimensionUtils.getDpInPx(context, BORDER_CHANNEL_IMAGE_DP);
			        }
			
			        // With progress the logo gets equal padding; with zero progress it shifts down
			        // by half the bar height. Example: border 18px and a bar of 8px give half 4,
			        // so top 22 and bottom 14.
			        if (progress != 0.0) {
			            viewHolder.imageView.setPadding(borderChannelImagePx, borderChannelImagePx,
			                    borderChannelImagePx, borderChannelImagePx);
			        }
			        else {
			            int progressHeight = (int)(Math.round(context.getResources().getDimension(
			                    R.dimen.list_item_broadcast_progress_height) * 0.5));
			        	viewHolder.imageView.setPadding(borderChannelImagePx, borderChannelImagePx + progressHeight,
			                    borderChannelImagePx, borderChannelImagePx - progressHeight);
			        }
			        // Padding changes need a new layout pass for the logo and the progress bar.
			        viewHolder.imageView.requestLayout();
			        viewHolder.progressView.requestLayout();
			
			        ApiImageUtils.setImageFromURL(imageUrl, viewHolder.imageView, R.drawable.platzhalter_liste, true, context);
				}
			}
		}
	}
	
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(layoutResource, parent, false);
        final BroadcastListItemViewHolder viewHolder = new BroadcastListItemViewHolder();
        viewHolder.rootView = (ViewGroup)view;
        // The two listeners bracket a layout pass: isLayouting turns true on a global layout and
        // false on the next draw.
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
			public void onGlobalLayout() {
                viewHolder.isLayouting = true;
            }
        };
        
        final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {

            @Override
            public void onDraw() {
                viewHolder.isLayouting = false;
            }
        };

        // Registered on attach and removed on detach, so the listeners live only while the row is
        // in a window.
        viewHolder.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                v.getViewTreeObserver().addOnDrawListener(drawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                v.getViewTreeObserver().removeOnDrawListener(drawListener);
            }
        });

        viewHolder.dateTimeGroupView = view.findViewById(R.id.air_time_header);
        viewHolder.timeGroupView = (TextView)view.findViewById(R.id.time_group);
        viewHolder.dateGroupView = (TextView)view.findViewById(R.id.date_group);
        // Seeds the id and favorite flag from the cursor's current row.
        final Broadcast broadcast = new Broadcast(cursor);
        viewHolder.broadcastId = broadcast.getId();
        viewHolder.isFavorite = broadcast.isFavorite();
        viewHolder.frameLayoutBanner = (FrameLayout)view.findViewById(R.id.frameLayoutBanner);
        viewHolder.imageView = (ImageView)view.findViewById(R.id.image);
        viewHolder.progressView = (ProgressView)view.findViewById(R.id.progress);
        viewHolder.broadcastCellView = (BroadcastCellView)view.findViewById(R.id.content);
        view.setTag(viewHolder);

        return view;
	}

	/**
	 * All cached positions belong to the old cursor, so group dates, ad positions and group heads
	 * are all cleared before the swap.
	 */
	public Cursor swapCursor(Cursor cursor) {
		// airtime group cache can be reset
		airTimeGroups.clear();
		if (adPositions != null && !adPositions.isEmpty()) {
			adPositions.clear();
		}
		airTimeGroupHeaders.clear();
		return super.swapCursor(cursor);
	}
	
	/**
	 * Returns the position of the first broadcast whose start (or end) time is at or after
	 * timeInMillis, assuming the cursor is sorted ascending by that time. It returns 0 when every
	 * time is later or on an error, and count-1 when every time is earlier. A cursor must be set,
	 * and it is left moved.
	 */
	public int getPositionOfAirTime(long timeInMillis, boolean useAirTimeEnd) {
		final Cursor cursor = getCursor();
		int count = cursor.getCount();
		if (count == 0) {
			return 0;
		}
		try {
			cursor.moveToFirst();
			Broadcast firstBroadcast = new Broadcast(cursor);
			long firstValue = getRelevantAirTime(firstBroadcast, useAirTimeEnd);
			if (firstValue >= timeInMillis) {
				return 0;
			}
			cursor.moveToLast();
			Broadcast lastBroadcast = new Broadcast(cursor);
			long lastValue = getRelevantAirTime(lastBroadcast, useAirTimeEnd);
			if (lastValue < timeInMillis) {
				return count - 1;
			}
			// Example: times 10, 20, 30, 40 and target 25 pass both checks, and the search below
			// returns 2.
			return getPositionOfAirTime(timeInMillis, firstValue, lastValue, 0, count - 1, cursor, useAirTimeEnd);
		}
		catch (Exception ex) {
			Log.e(TAG, ErrorUtils.getStackTraceAsString(ex));
		}
		return 0;
	}
	
	/**
	 * Linear scan by id. It returns -1 for a null target, no cursor, an empty cursor or no match,
	 * and puts the cursor back where it was.
	 */
	public int getBroadcastPosition(final Broadcast targetBroadcast) {
		int index = -1;
		if (targetBroadcast != null) {
			final Cursor cursor = getCursor();
            if (cursor != null && cursor.getCount() > 0) {
                int originalPos = cursor.getPosition();
                
    			cursor.moveToFirst();
    			
    			long targetId = targetBroadcast.getId();
    			Broadcast broadcast;
    			int count = cursor.getCount();
    			for (int i = 0; i < count && index == -1; i++) {
    				broadcast = new Broadcast(cursor);
    				if (broadcast.getId() == targetId) {
    					index = i;
    				}
    				// Avoids stepping past the last row.
    				if (i < count - 1) {
    					cursor.moveToNext();
    				}
    			}
    			
    			cursor.moveToPosition(originalPos);
            }
		}
		return index;
	}
	
	private static long getRelevantAirTime(Broadcast broadcast, boolean useAirTimeEnd) {
		return (useAirTimeEnd ? broadcast.getAirTimeEnd() : broadcast.getAirTime()).getTime();
	}
	
	/**
	 * Keeps the value at minIndex below timeInMillis and the value at maxIndex at or above it,
	 * halving the range until they are adjacent.
	 */
	private int getPositionOfAirTime(long timeInMillis, long firstValue, long lastValue, int minIndex, int maxIndex, Cursor cursor, boolean useAirTimeEnd) {
		int range = maxIndex - minIndex;
		// Tracing the 25 example: range 0..3 checks middle 1 (20), giving 1..3; then middle 2
		// (30), giving 1..2. Since 20 is not 25, the result is maxIndex 2.
		if (range <= 1) {
    		if (firstValue == timeInMillis) {
    			return minIndex;
    		}
    		else {
    			return maxIndex;
    		}
		}
		else {
			int middle = (minIndex + maxIndex) / 2;
			cursor.moveToPosition(middle);
			Broadcast middleBroadcast = new Broadcast(cursor);
			long value = getRelevantAirTime(middleBroadcast, useAirTimeEnd);
			if (value >= timeInMillis) {
				return getPositionOfAirTime(timeInMillis, firstValue, value, minIndex, middle, cursor, useAirTimeEnd);
			}
			else {
				return getPositionOfAirTime(timeInMillis, value, lastValue, middle, maxIndex, cursor, useAirTimeEnd);
			}
		}
	}
	
	/**
	 * Finds the ad position nearest to position and returns {its index in adPositions, its value};
	 * {0, -1} when there are no ads. Example: with [0, 10, 20], position 13 gives {1, 10} and 17
	 * gives {2, 20}.
	 */
	private int[] findNextIndexAndPosition(int position) {
		int adCount = (adPositions == null ? 0 : adPositions.size());
		int[] last = { 0, -1 };
		if (adPositions == null || adPositions.isEmpty()) {
			return last;
		}
		int adIndex = adPositions.indexOf(position);
		if (adIndex >= 0) {
			last[0] = adIndex;
			last[1] = position;
			return last;
		}
		int lowest = adPositions.get(0);
		int highest = adPositions.get(adCount - 1);
		// Positions outside the stored range resolve to the nearest end.
		if (position < lowest) {
			last[0] = 0;
			last[1] = lowest;
			return last;
		}
		else if (position > highest) {
			last[0] = adCount - 1;
			last[1] = highest;
			return last;
		}

		boolean minAllowed = true;
		boolean maxAllowed = true;
		// Searches outward, checking below before above, so a tie goes to the lower ad. It ends
		// because lowest and highest bracket the position and both are in the list.
		for (int distance = 1; minAllowed || maxAllowed; distance++) {
			if (minAllowed) {
				int minValue = position - distance;
				int minIndex = adPositions.indexOf(minValue);
				if (minIndex >= 0) {
					last[0] = minIndex;
					last[1] = minValue;
					minAllowed = false;
					maxAllowed = false;
				}
				else if (minValue <= lowest) {
					minAllowed = false;
				}
			}
			if (maxAllowed) {
				int maxValue = position + distance;
				int maxIndex = adPositions.indexOf(maxValue);
				if (maxIndex >= 0) {
					last[0] = maxIndex;
					last[1] = maxValue;
					minAllowed = false;
					maxAllowed = false;
				}
				else if (maxValue >= highest) {
					maxAllowed = false;
				}
			}
		}
		return last;
	}
	
	/**
	 * Inserts position into adPositions so the list stays ascending, ignoring duplicates; it does
	 * nothing when ads are off or the user is ad-free.
	 */
	private void addToAdPositions(int position) {
		if (!adsEnabled) {
			return;
		}
		if (FreemiumHelper.isUserIsAdFree(mContext)) {
			return;
		}
		if (adPositions == null) {
			adPositions = new ArrayList<Integer>();
			adPositions.add(position);
		}
		else {
			int[] minIndexAndValue = findNextIndexAndPosition(position);
			int minValue = minIndexAndValue[1];
			if (minValue == position) {
				return; // value is already in list
			}
			// Goes before a larger neighbour and after a smaller one. Example: [0, 10, 20] plus 13
			// uses index 2 past 10, and plus 17 uses index 2 before 20; -1 means an emptied list,
			// so it inserts at 0.
			int insertIndex = (minValue == -1 || minValue > position ? minIndexAndValue[0] : minIndexAndValue[0] + 1);
			adPositions.add(insertIndex, position);
		}
	}
	
	/**
	 * Distance from position to the nearest ad, or 0 when ads are off or the user is ad-free. With
	 * no ads yet the nearest value is -1, so position 7 gives 8 and just meets MIN_AD_DISTANCE.
	 */
	private int getAdDistance(int position) {
		if (!adsEnabled) {
			return 0;
		}
		if (FreemiumHelper.isUserIsAdFree(mContext)) {
			return 0;
		}
		int[] minIndexAndValue = findNextIndexAndPosition(position);
		int value = minIndexAndValue[1];
		return Math.abs(position - value);
	}
	
	/**
	 * Walks back from the current position while the previous broadcasts belong to the
	 * same air time hour and registers the found position as header of that group.
	 * @param hourToFind air time hour of the current broadcast
	 * @param currentPosition position of the current broadcast
	 * @return head position of current broadcast air time group.
	 */
	private int findFirstHeaderPosForAirTime(int hourToFind, int currentPosition, DateTime dayGroupToFind, Cursor cursor) {
		int beginningPos = currentPosition;
		while (beginningPos != 0) {
			// Reads the previous row's group from the cache, and from the cursor only on a miss.
			DateTime dayGroupToFindifBeforeIsEqual = airTimeGroups.get(beginningPos - 1);

			if (dayGroupToFindifBeforeIsEqual == null) {
				// remember the position currently active
				int position = cursor.getPosition();
				cursor.moveToPosition(beginningPos - 1);
				dayGroupToFindifBeforeIsEqual  = DateUtils.getAirTimeGroup(new Broadcast(cursor));
                airTimeGroups.put(beginningPos - 1, dayGroupToFindifBeforeIsEqual);
				// move cursor back to its original position
				cursor.moveToPosition(position);	
			} 

			// The walk stops at the first earlier row in a different hour.
			int hourBefore = DateUtils.getMillisAsAirTimeHours(dayGroupToFindifBeforeIsEqual.getMillis());
			if (hourBefore == hourToFind) {
				beginningPos--;
			} else {
				break;
			}
		}
		// Records the head for this hour and caches its group date, so later rows of the hour skip
		// the walk.
		airTimeGroupHeaders.put(hourToFind, beginningPos);
        airTimeGroups.put(beginningPos, dayGroupToFind);
        if (adsEnabled && !FreemiumHelper.isUserIsAdFree(mContext)) {
        	// the first group always gets an ad, the others only with enough distance
        	if (beginningPos == 0 || getAdDistance(beginningPos) >= MIN_AD_DISTANCE) {
            	addToAdPositions(beginningPos);
        	}
        }
		return beginningPos;
	}
	
	private void fillHeader(BroadcastListItemViewHolder viewHolder, Broadcast broadcast, int currentPosition) {
        // delete the startDate-time header if tv program should appear consecutively
        final int hour = DateUtils.getMillisAsAirTimeHours(broadcast.getAirTime().getTime());
        
        // -1 means this hour's head is not known yet.
        final int pos = airTimeGroupHeaders.get(hour, -1);
        final int firstHeaderPos;
        final DateTime airTimeGroup;
        if (pos == -1) {
        	airTimeGroup = DateUtils.getAirTimeGroup(broadcast);
        	firstHeaderPos = findFirstHeaderPosForAirTime(hour, currentPosition, airTimeGroup, getCursor());
        }
        else {
        	firstHeaderPos = pos;
            // The head's date was cached by findFirstHeaderPosForAirTime when the hour was
            // registered.
            airTimeGroup = airTimeGroups.get(firstHeaderPos);
        }
        viewHolder.position = currentPosition;
        if (adsEnabled) {
	        // Set on every bind with ads on; the click also sets hasClicked, which stops later
	        // binds from placing banners.
	        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View v) {
	            	if (onClickListener != null) {
	            		onClickListener.onClick(v);
	            	}
	                hasClicked = true;
	            }
	        });
        }

        // Only the group's head row shows the header; other rows hide it.
        if (firstHeaderPos == currentPosition) {
        	viewHolder.timeGroupView.setText(getTimeFormat().print(airTimeGroup));
        	viewHolder.dateGroupView.setText(getDateFormat().print(airTimeGroup).toUpperCase(Locale.getDefault()));	        	
        	viewHolder.dateTimeGroupView.setVisibility(View.VISIBLE);
        	
        	viewHolder.dateTimeGroupView.setSoundEffectsEnabled(false);
        	// Only heads registered in adPositions get a banner.
        	boolean showAd = adsEnabled && !FreemiumHelper.isUserIsAdFree(mContext) && adPositions != null && adPositions.contains(currentPosition) ? true : false;
        	if (showAd && !hasClicked) {
        		// If the holder has no banner frame, it is looked up inside the header view and
        		// made visible.
        		if (viewHolder.frameLayoutBanner == null) {
        			viewHolder.frameLayoutBanner = (FrameLayout)viewHolder.dateTimeGroupView.findViewById(R.id.frameLayoutBanner);
        			viewHolder.frameLayoutBanner.setVisibility(View.VISIBLE);
        		}
        		viewHolder.frameLayoutBanner.removeAllViews();
                // Alternates slots: after a top cell this head gets the bottom cell and the top
                // banner is requested for the next head, and the other way round.
                if (lastAdBannerWasUpper) {
					AdUtils.getInstance().setAdCellBottom(viewHolder.frameLayoutBanner);
					AdUtils.getInstance().requestBannerTop();
        			lastAdBannerWasUpper = false;
                }
                else {
					AdUtils.getInstance().setAdCellTop(viewHolder.frameLayoutBanner);
					AdUtils.getInstance().requestBannerBottom();
                	lastAdBannerWasUpper = true;
                }
        	}
        	else if (!showAd && viewHolder.frameLayoutBanner != null) {
        		viewHolder.frameLayoutBanner.removeAllViews();
        	}
        }
        else {
        	viewHolder.dateTimeGroupView.setVisibility(View.GONE);
        }
	}
	
	private void fillFooter(Context context, BroadcastListItemViewHolder viewHolder, int currentPosition) {
		if (prevNextBtnHelper != null) {
	        // Inflated only once per holder; inflate with a root attaches the footer and returns
	        // that root, hence the lookup of root_view.
	        if (viewHolder.footerView == null) {
	        	LayoutInflater inflater = LayoutInflater.from(context);
	        	View footerView = inflater.inflate(R.layout.tv_list_footer, viewHolder.rootView);
	        	viewHolder.footerView = footerView.findViewById(R.id.root_view);
	        }		
			// The helper receives the total row count and this row's position.
			prevNextBtnHelper.fillFooter(context, viewHolder.footerView, getCount(), currentPosition);
		}
	}
}
