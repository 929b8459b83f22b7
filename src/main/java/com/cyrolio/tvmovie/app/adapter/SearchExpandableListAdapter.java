/*
 * Shows search results as an expandable list: an optional first group of matching channels with
 * checkboxes, then one group per distinct broadcast air time in ascending order. The group list
 * and the air-time-to-broadcasts map are built lazily on first use and then cached. Channel rows
 * record their checkboxes in a map so updateCheckboxes can refresh them after the user channel set
 * changes. Ticking a checkbox adds or removes the channel through ChannelManager and sends a
 * CHANNELS_CHANGED broadcast, and each group header expands its group as it is drawn.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.view.BroadcastCellView;
import com.cyrolio.tvmovie.app.view.ProgressView;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SearchExpandableListAdapter extends BaseExpandableListAdapter {

	private static final String TAG = SearchExpandableListAdapter.class.getName();
	private static final int MIN_AD_DISTANCE = 8;

	/**
	 * Read once into the cached groups; assigning a new list after the first lookup does not
	 * change what is shown.
	 */
	public List<Broadcast> broadcasts = null; 
	public List<Channel> channels = null;
	/**
	 * True only for a non-null, non-empty channel list; it makes group 0 the channel group and
	 * moves the broadcast groups up by one.
	 */
	public boolean showChannels = false;
	private Context context;

	/**
	 * Inserted into the channel and broadcast section titles.
	 */
	public String searchString = "";

	/**
	 * Maps each bound channel row to its checkbox so updateCheckboxes can resync them;
	 * removeCheckboxReference drops entries for recycled rows.
	 */
	private Map<Channel, CheckBox> checkboxesVisible;

	private List<Date> groups;
	private Map<Date, List<Broadcast>> groupedBroadcasts;

	private static SparseBooleanArray adGroups = new SparseBooleanArray();

	private final int borderChannelImagePx;

	// ctors
	public SearchExpandableListAdapter(final Context context, final List<Broadcast> broadcasts,
			final ArrayList<Channel> channels, final String searchString) {
		this.context = context;
		this.broadcasts = broadcasts;
		this.channels = channels;
		this.showChannels = channels != null && channels.size() > 0;
		this.searchString = searchString;

		// BORDER_CHANNEL_IMAGE_DP (9dp) converted to pixels once; it becomes the padding around
		// every broadcast channel logo.
		this.borderChannelImagePx = (int) DimensionUtils.getDpInPx(context, GroupedCursorBroadcastAdapter.BORDER_CHANNEL_IMAGE_DP);
	}

	private List<Date> getGroups() {
		if(groups == null) {
			groups = new ArrayList<Date>();
            if (showChannels) {
                // Epoch placeholder key for the channel group; it sorts before any later air time,
                // so it stays at index 0.
                groups.add(new Date(0));
            }

			final Iterator<Broadcast> iter = broadcasts.iterator();
			
			while(iter.hasNext()) {
				final Broadcast broadcast = iter.next();
                
                // Equal air times share one group, so repeats add no entry.
                if (!groups.contains(broadcast.getAirTime())) {
					groups.add(broadcast.getAirTime());
                }
			}
		}
		// Air times 22:00, 20:15 and 22:00 give the groups [20:15, 22:00], with the epoch key
		// first when channels are shown.
		Collections.sort(groups);

		return groups;
	}

	public void removeCheckboxReference(final View v) {
		if( checkboxesVisible != null && checkboxesVisible.size() > 0) {
			final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
			// Removes the first map entry whose value is this checkbox, so its channel is no
			// longer refreshed through the recycled view.
			checkboxesVisible.values().remove(checkBox);
		}
	}

	public void updateCheckboxes() {
		if(checkboxesVisible != null && checkboxesVisible.size() > 0) {
			for(final Channel channel : checkboxesVisible.keySet()) {
				// Reads membership from ChannelManager instead of flipping the box, so each
				// checkbox matches the stored set.
				checkboxesVisible.get(channel).setChecked(ChannelManager.getDefaultInstance().isUserChannel(channel));
			}
		}
	}

	private Map<Date, List<Broadcast>> getGroupedBroadcasts() {
		if(groupedBroadcasts == null) {
			groupedBroadcasts = new HashMap<Date, List<Broadcast>>();
			final Iterator<Broadcast> iterStation = broadcasts.iterator();
			while(iterStation.hasNext()) {
				final Broadcast broadcast = iterStation.next();
				// Buckets by the same air-time key as getGroups, so every broadcast group key has
				// a list here.
				if(!this.groupedBroadcasts.containsKey(broadcast.getAirTime())) {
					final List<Broadcast> broadcasts = new ArrayList<Broadcast>();
					groupedBroadcasts.put(broadcast.getAirTime(), broadcasts);
				}
				groupedBroadcasts.get(broadcast.getAirTime()).add(broadcast);
			}
		}

		return groupedBroadcasts;
	}

	// ExpandableListAdapter Methods

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		final List<Date> groups = getGroups();
		// A group position out of range gives null instead of throwing.
		if( groups == null || groups.size() <= groupPosition ) {
			return null;
		}

		// first group holds the channels
		if( showChannels && groupPosition == 0 ) {
			return channels.get(childPosition);
		}
		else {
			// A broadcast group's child is looked up by the group's air time; an index past the
			// end of the bucket gives null.
			final Date groupKey = getGroups().get(groupPosition);
			final List<Broadcast> listOfBroadcasts = getGroupedBroadcasts().get(groupKey);
			return listOfBroadcasts != null && listOfBroadcasts.size() > childPosition ? listOfBroadcasts.get(childPosition) : null; 
		}
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
            View localView, final ViewGroup parent) {

		// first group holds the channels
		if( showChannels && groupPosition == 0 ) {

			// Reuses only a recycled view whose id is channelItem; a broadcast row is replaced by
			// a fresh channel layout.
			if( localView == null || localView.getId() != R.id.channelItem ) {
				final LayoutInflater infalInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				localView = infalInflater.inflate(R.layout.channel_add_item, null);
			}

			final Channel channel = channels.get(childPosition);

			final TextView channelTitle = (TextView) localView.findViewById(R.id.channelTitle);
			channelTitle.setText(channel.getChannelLongName());

			final ImageView channelImage = (ImageView) localView.findViewById(R.id.channelImage);
			final Filepath filepath = channel.getChannelLogoSmall().getFilepath();
			if (filepath != null && context != null) {
				final String androidImagePath = ApiImageUtils.getAndroidImagePath(filepath, Filepath.IMAGE_PRESET_CHANNEL_LOGO,
						context.getResources());
				final DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
				optionsBuilder.cacheInMemory(true);
				optionsBuilder.cacheOnDisk(true);
				optionsBuilder.showImageOnLoading(R.drawable.platzhalter_mini);
				ApiImageUtils.displayImage(androidImagePath, channelImage, optionsBuilder.build(), null, context);
			} else {
				channelImage.setImageDrawable(null);
			}

            final CheckBox checkBox = (CheckBox) localView.findViewById(R.id.checkBox1);
            checkBox.setChecked(ChannelManager.getDefaultInstance().isUserChannel(channel));
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    if (!ChannelManager.getDefaultInstance().isUserChannel(channel)) {
						// Shows a warning on low-memory devices with eight or more user channels,
						// but the toggle below still runs.
						if (TvMovieUtils.isLowMemDevice(context) && ChannelManager.getDefaultInstance().getUserChannels().length >= 8) {
							Toast.makeText(context, R.string.error_message_lowmem_channellimit, Toast.LENGTH_SHORT).show();
						}
                    }

					toggleIsUserChannel(channel);
                    // Resyncs the box from ChannelManager after the toggle instead of relying on
                    // the click's own checked state.
                    checkBox.setChecked(ChannelManager.getDefaultInstance().isUserChannel(channel));

                }
            });

            if( checkboxesVisible == null ) {
                checkboxesVisible = new HashMap<Channel, CheckBox>();
            }
			checkboxesVisible.put(channel, checkBox);

		}
		else {
			final Broadcast broadcast = (Broadcast) getChild(groupPosition, childPosition);

			// Inflates a new row when the recycled view is a channel row and builds the holder
			// only then, so reused broadcast rows keep their cached subviews.
			if (localView == null || localView.getId() == R.id.channelItem) {
				final LayoutInflater infalInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				localView = infalInflater.inflate(R.layout.broadcast_list_item, null);

				// create viewHolder and initialize it
				final BroadcastListItemViewHolder viewHolder = new BroadcastListItemViewHolder();
				viewHolder.imageView = (ImageView) localView.findViewById(R.id.image);
				// The padding is applied once, when the row is created, and is kept across
				// rebinds.
				viewHolder.imageView.setPadding(this.borderChannelImagePx, this.borderChannelImagePx, this.borderChannelImagePx, this.borderChannelImagePx);
				viewHolder.progressView = (ProgressView) localView.findViewById(R.id.progress);
				viewHolder.broadcastCellView = (BroadcastCellView) localView.findViewById(R.id.content);

				localView.setTag(viewHolder);
			}

			final BroadcastListItemViewHolder viewHolder = (BroadcastListItemViewHolder) localView.getTag();

			// fill subviews with data
			viewHolder.broadcastCellView.setBroadcast(broadcast);

			final float completed = broadcast.getCompleted();
			viewHolder.progressView.setCompleted(completed);

			// Set once per row: the current height already holds an earlier minimum, so adding to
			// it again on each rebind would enlarge the row every time.
			if( viewHolder.imageView.getMinimumHeight() == 0 ) {
				viewHolder.imageView.setMinimumHeight(viewHolder.imageView.getHeight() + viewHolder.progressView.getHeight() * 2);
			}

			final Filepath filepath = ApiImageUtils.getChannelLogoFilepath(broadcast);
			if (filepath == null) {
				// Clears any logo left over from a recycled row.
				viewHolder.imageView.setImageResource(android.R.color.transparent);
			} else {
				final String androidImagePath = ApiImageUtils.getAndroidImagePath(filepath, Filepath.IMAGE_PRESET_CHANNEL_LOGO,
						context.getResources());

                if (androidImagePath != null) {
                    ApiImageUtils.setImageFromURL(androidImagePath, viewHolder.imageView, R.drawable.platzhalter_liste,
                            true, context);
                }
			}
		}

		return localView;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		// For the channel group this key is the epoch placeholder and is not used.
		final Date groupKey = getGroups().get(groupPosition);

		if( groupPosition == 0 && showChannels ) {
			return channels.size();
		}
		else {
			// Every broadcast group key was taken from the broadcasts, so its bucket exists.
			return getGroupedBroadcasts().get(groupKey).size();
		}
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return getGroups().get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return getGroups().size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View localView, final ViewGroup parent) {
		final Date airTime = (Date) getGroup(groupPosition);
		final HeaderViewHolder headerViewHolder;

		// Reuses the recycled view only when its layout fits. Without channels any view fits; with
		// channels, groups 0 and 1 need the section layout (root id not air_time_header) and later
		// groups need the plain one. For example, group 2 handed a section view inflates a plain
		// header.
		if( localView != null && ( !showChannels || groupPosition >= 2 || localView.getId() != R.id.air_time_header ) && 
				( !showChannels || groupPosition < 2 || localView.getId() == R.id.air_time_header ) ) {
			headerViewHolder = (HeaderViewHolder) localView.getTag();
		}
		else {
			final LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headerViewHolder = new HeaderViewHolder();

			// Groups 0 and 1 use the section layout, the only one that binds titleTextView, which
			// the title lines below rely on.
			if( showChannels && groupPosition < 2 ) {
				localView = infalInflater.inflate(R.layout.broadcast_list_header_section, null);
				headerViewHolder.airTimeHeaderView = localView.findViewById(R.id.air_time_header_section);
				headerViewHolder.timeTextView = (TextView) localView.findViewById(R.id.time_group);
				headerViewHolder.dateTextView = (TextView) localView.findViewById(R.id.date_group);
				headerViewHolder.titleTextView = (TextView) localView.findViewById(R.id.section_title);
			}
			else {
				localView = infalInflater.inflate(R.layout.broadcast_list_header, null);
				headerViewHolder.airTimeHeaderView = localView.findViewById(R.id.air_time_header);
				headerViewHolder.timeTextView = (TextView) localView.findViewById(R.id.time_group);
				headerViewHolder.dateTextView = (TextView) localView.findViewById(R.id.date_group);
			}

			localView.setTag(headerViewHolder);
		}


		headerViewHolder.airTimeHeaderView.setVisibility(View.VISIBLE);

		if( !showChannels || ( groupPosition > 0 ) ) {
			// Group 1 is the first broadcast group, so it carries the broadcast results title
			// above its air time.
			if( showChannels && groupPosition == 1 ) {
				headerViewHolder.titleTextView.setText(context.getResources().getString(R.string.search_broadcast_results, searchString));
				localView.findViewById(R.id.group_header).setVisibility(View.VISIBLE);
			}
			DateTimeFormatter formatter = DateTimeFormat.forPattern("EEEE, dd.MM.");
			DateTime time = new DateTime(airTime);
			// The date line is upper-cased in the default locale, and the time uses 24-hour HH:mm,
			// so a quarter past eight in the evening shows as 20:15.
			headerViewHolder.dateTextView.setText(formatter.print(time).toUpperCase(Locale.getDefault()));
			formatter = DateTimeFormat.forPattern("HH:mm");
			headerViewHolder.timeTextView.setText(formatter.print(time));
		}
		else if( showChannels && groupPosition == 0 ) {
			headerViewHolder.titleTextView.setText(context.getResources().getString(R.string.search_channel_results, searchString));
			// The channel group has no air time, so its date and time block is hidden.
			localView.findViewById(R.id.group_header).setVisibility(View.GONE);
		}

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return localView;
    }

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

	public void toggleIsUserChannel(final Channel enabledChannel) {
		// Chooses add or remove from the current membership, so each call flips it.
		if(ChannelManager.getDefaultInstance().isUserChannel(enabledChannel)) {
			ChannelManager.getDefaultInstance().removeUserChannel(context, enabledChannel);
			Toast.makeText(context, 
					context.getResources().getString(R.string.user_channel_remove_result, enabledChannel.getChannelLongName()), 
					Toast.LENGTH_LONG).show();

		} else {
			ChannelManager.getDefaultInstance().addUserChannel(context, enabledChannel);
			Toast.makeText(context, 
					context.getResources().getString(R.string.user_channel_add_result, enabledChannel.getChannelLongName()), 
					Toast.LENGTH_LONG).show();
		}

		// Sent after either change so receivers of this action learn that the user channel set
		// changed.
		final Intent onChannelChangedIntent = new Intent("com.cyrolio.tvmovie.CHANNELS_CHANGED");
		context.sendBroadcast(onChannelChangedIntent);
	}

	/**
	 * Caches header subviews in the view's tag; titleTextView stays null for the plain header
	 * layout.
	 */
	static class HeaderViewHolder {

		View airTimeHeaderView;
		TextView timeTextView;
		TextView dateTextView;
		TextView titleTextView;
		FrameLayout frameLayoutBanner;
	}

	/**
	 * Caches a broadcast row's subviews so a rebind skips the findViewById lookups.
	 */
	static class BroadcastListItemViewHolder {
		ImageView imageView;
		ProgressView progressView;
		BroadcastCellView broadcastCellView;
	}

}
