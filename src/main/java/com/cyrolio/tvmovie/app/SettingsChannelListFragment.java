/*
 * Shows the user's chosen channels in a DynamicListView. A row can be swiped away to remove it or
 * long-pressed and dragged to reorder it. Each change is written back to ChannelManager. The list
 * stays empty until RestClient reports that channels were fetched; the adapter is then built from
 * a copy of the user channel list and wrapped for swipe-to-dismiss. On a fetch error, a
 * NoNetworkView overlay is added to the activity's main container, and tapping it retries the
 * fetch. A CHANNELS_CHANGED broadcast goes out on every pause.
 */
package com.cyrolio.tvmovie.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.util.Swappable;

import java.util.ArrayList;
import java.util.List;

public class SettingsChannelListFragment extends Fragment {

	protected static final String TAG = "TVMovie.settings.list";

	/**
	 * Root view of this fragment; the fetch callbacks look up the list in it after they run.
	 */
	private View channelListView;


	/**
	 * Created on the first fetch error and reused, hidden or shown, on later results.
	 */
	private NoNetworkView overlayView;

	// androidListViewAnimations
	private MyListAdapter channelAdapter;
	// context
	private Context mSavingContext;

	/**
	 * Positions arrive in reverse order, so each removal leaves the remaining positions unchanged.
	 * The last remaining channel cannot be dismissed: when only one is left, the list is just
	 * redrawn and the swiped row returns.
	 */
	private OnDismissCallback onDismissCallback = new OnDismissCallback() {
		@Override
		public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
				if(channelAdapter.getCount() > 1) {
					deleteItem(position);
				} else {
					channelAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	// detail fragment switch
	private SwitchDetailFragmentCallback switchDetailCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		Bundle arguments = getArguments();
		if (arguments != null) {
			// May stay null, in which case the add button does nothing.
			switchDetailCallback = (SwitchDetailFragmentCallback) arguments.getParcelable("switchDetailCallback");
		}

		// The application context is kept for the persistence calls in deleteItem and swapItems.
		mSavingContext = getActivity().getApplicationContext();
	}
	
	@Override
	public void onDestroy() {
		// The overlay lives in the activity's container, not in this fragment's view, so it has to
		// be removed from there explicitly.
		RelativeLayout rootContainer = (RelativeLayout)getActivity().findViewById(R.id.main_container);
		if(rootContainer != null && overlayView != null) {
			rootContainer.removeView(overlayView);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		channelListView = inflater.inflate(R.layout.fragment_settings_channel_list,
				null, false);
		initChannelList();
		initAddChannelButton();
		return channelListView;
	}


	@Override
	public void onResume() {
		super.onResume();
		TrackingHelper.getInstance(this.getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_CHANNEL_SETTINGS_APPEAR);
	}

	/**
	 * Also called by SettingsChannelListAddFragment after each toggle.
	 */
	protected static void onChannelsChanged(Context context) {
		Intent intent = new Intent("com.cyrolio.tvmovie.CHANNELS_CHANGED");
		context.sendBroadcast(intent);
	}

	@SuppressLint("WrongViewCast")
	private void initChannelList() {

		DynamicListView listView = (DynamicListView) channelListView.findViewById(R.id.channel_list);
		if (listView != null) {
			listView.enableSwipeToDismiss(onDismissCallback);

			// Drag-and-drop is enabled only on API 14 and above.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				listView.enableDragAndDrop();
			}
			listView.setOnItemLongClickListener(new MyOnItemLongClickListener(listView));
		}

		fetchChannels();

	}

	private void fetchChannels() {
		RestClient.getDefaultInstance(getContext()).fetchChannels(new Callback.ChannelsFetchedCallback() {


			@Override
			public void onChannelsFetched() {
				// The callback can arrive after the fragment has been detached; the UI is then
				// left alone.
				if (getActivity() == null) {
					return;
				}

				// A copy is taken, so the adapter's removals and swaps change only its own list,
				// and the manager is updated separately.
				List<Channel> data = new ArrayList<Channel>(ChannelManager.getDefaultInstance().getUserChannelList());
				channelAdapter = new MyListAdapter(getActivity(), data);

				View addButtonBg = getActivity().findViewById(R.id.btn_add_channel);
				if(addButtonBg != null) {
					addButtonBg.setVisibility(View.VISIBLE);
				}
				if(overlayView != null) {
					overlayView.setVisibility(View.GONE);
				}

				SwipeDismissAdapter adapter = new SwipeDismissAdapter(channelAdapter, onDismissCallback);

				DynamicListView listView = (DynamicListView) channelListView.findViewById(R.id.channel_list);
				if(listView != null) {
					listView.setAdapter(adapter);
				}
			}

			@Override
			public void onError(Exception exception, int code) {
				if (getActivity() == null) {
					return;
				}
				// While there is no network, the add button is hidden but still takes up its
				// space, and the overlay asks for a retry.
				View addButtonBg = getActivity().findViewById(R.id.btn_add_channel);
				if(addButtonBg != null) {
					addButtonBg.setVisibility(View.INVISIBLE);
				}
				if(overlayView == null) {
					RelativeLayout rootContainer = (RelativeLayout)(getActivity().findViewById(R.id.main_container));
					if(rootContainer != null) {
						overlayView = new NoNetworkView(getActivity());
						overlayView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fetchChannels();
							}
						});
						rootContainer.addView(overlayView);
					}
				} else {
					overlayView.setVisibility(View.VISIBLE);
				}
				
				// Each failure is also logged with its exception.
				Log.e(TAG, exception.getMessage(), exception);
			}
		});
	}


	private void initAddChannelButton() {

		channelListView.findViewById(R.id.btn_add_channel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (switchDetailCallback != null) {
					switchDetailCallback.onItemSelected(getActivity(),
							SettingsChannelAddFragment.class.getName(), true, null);
				}
			}
		});
	}

	@Override
	public void onPause() {
		// Runs on every pause, whether or not anything changed.
		onChannelsChanged(getActivity());
		TrackingHelper.getInstance(this.getActivity())
		.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_CHANNELS_CHANGED);

		super.onPause();
	}


	// ## androidListViewAnimations

	public void deleteItem(int position) {
		// Looks up the channel by the same position in the manager's array, so the manager's order
		// must match the adapter's order.
		Channel channel = ChannelManager.getDefaultInstance().getUserChannels()[position];
		ChannelManager.getDefaultInstance().removeUserChannel(mSavingContext, channel);
		channelAdapter.remove(position);
		channelAdapter.notifyDataSetChanged();
	}

	class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
		private final DynamicListView mListView;

		MyOnItemLongClickListener(final DynamicListView listView) {
			mListView = listView;
		}

		@Override
		public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			if (mListView != null) {
				// highlight the item
				View item = channelAdapter.getView(position - mListView.getHeaderViewsCount(), view, parent);
				View highlight = item.findViewById(R.id.itemHighlight);
				highlight.setVisibility(View.VISIBLE);
				// this is to start the dragging
				mListView.startDragging(position - mListView.getHeaderViewsCount());
				// highlight end
				item = channelAdapter.getView(position - mListView.getHeaderViewsCount(), view, parent);
				highlight = item.findViewById(R.id.itemHighlight);
				highlight.setVisibility(View.INVISIBLE);

			}
			return true;
		}
	}

	final class MyListAdapter extends ArrayAdapter<Channel> implements Swappable {
		private Context mContext;

		public MyListAdapter(Context context, List<Channel> data) {
			super(data);
			mContext = context;
		}

		// stable ids keep the right ordering after items are moved
		@Override
		public final long getItemId(int position) {
			// Ids are the channel ids, and hasStableIds tells the list that they do not change, so
			// rows stay matched to their channels across moves.
			try{
				return getItem(position).getChannelId();
			} catch(IndexOutOfBoundsException e) {
				Log.e(TAG, e.getMessage(), e);
				// An out-of-range position falls back to the id of the item before it, and
				// position 0 stays 0.
				return getItemId(Math.max(0, position - 1 ));
			}  
		}

		//implements Swappable to be able to drag to rearrange views
		@Override
		public final void swapItems(int positionOne, int positionTwo) {
			super.swapItems(positionOne, positionTwo);
			// The manager's list is rebuilt by moving one item. For example, with [A,B,C],
			// swapItems(0,1) removes A to give [B,C], then inserts it at 1 to give [B,A,C], which
			// matches the adapter's swap.
			ArrayList<Channel> newDataList = new ArrayList<Channel>(ChannelManager.getDefaultInstance().getUserChannelList());
			Channel dataFirstSpot = newDataList.get(positionOne);
			newDataList.remove(positionOne);
			newDataList.add(positionTwo, dataFirstSpot);
			ChannelManager.getDefaultInstance().setUserChannelList(newDataList, mContext); //this should be the persistence layer
		}


		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View listItemView = convertView;
			if (listItemView == null) {
				// Inflated with the parent so its layout params apply, but not attached, since the
				// list adds the row itself.
				listItemView = getActivity().getLayoutInflater().inflate(R.layout.channel_list_item, parent, false);
			}

			Channel channel = getItem(position);

			TextView txtTitle = (TextView) listItemView.findViewById(R.id.channelTitle);
			txtTitle.setText(channel.getChannelLongName());

			ImageView channelImg = (ImageView) listItemView.findViewById(R.id.channelImage);
			final Filepath filepath = channel.getChannelLogoSmall().getFilepath();
			if (filepath != null) {

				final String channelLogoLink = ApiImageUtils.getAndroidImagePath(filepath, Filepath.IMAGE_PRESET_CHANNEL_LOGO, getResources());
				ApiImageUtils.setImageFromURL(
						channelLogoLink,
						channelImg,
						R.drawable.platzhalter_mini,
						true,
						getActivity());
			} else {
				// A channel without a logo path shows the placeholder image.
				channelImg.setImageResource(R.drawable.platzhalter_mini);
			}

			return listItemView;
		}

		@Override
		public final boolean hasStableIds() {
			return true;
		}
	}





}
