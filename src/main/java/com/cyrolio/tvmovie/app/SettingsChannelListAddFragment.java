/*
 * Lists channels with their logo and a checkbox that shows whether each channel is in the user's
 * channel set. The list holds either all channels or only one package's channels, chosen by the
 * packageID argument. A click on a row toggles that channel in ChannelManager, redraws its
 * checkbox from the manager's state and broadcasts that the channels changed.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SettingsChannelListAddFragment extends Fragment {
	private static final String TAG = "com.cyrolio.tvmovie.app.SettingsChannelListAddFragment";

	/**
	 * Argument key for the package whose channels are listed; if it is absent, all channels are
	 * listed.
	 */
	public static final String ARG_PACKAGE_ID = "packageID";
	private ArrayAdapter<Channel> channelAdapter;

	/**
	 * -1 selects the full channel list, and any other value is passed to ChannelManager as a
	 * package id.
	 */
	private int packageID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments == null) {
			packageID = -1;
			return;
		}
		packageID = arguments.getInt(ARG_PACKAGE_ID, -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_settings_channel_add, null);

		initChannelList(rootView);


		return rootView;
	}

	private void initChannelList(View rootView) {
		ListView channelList = (ListView) rootView
				.findViewById(R.id.channel_list);

		List<Channel> data;
		if (packageID == -1) {
			data = ChannelManager.getDefaultInstance().getChannelList();
		} else {
			data = ChannelManager.getDefaultInstance().getChannelList(packageID);
		}
		// Rows are built by this getView override, which inflates channel_add_item for each new
		// row.
		channelAdapter = new ArrayAdapter<Channel>(getActivity(), R.layout.channel_list_item, data) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View listItemView = convertView;
				if (listItemView == null) {
					listItemView = getActivity().getLayoutInflater().inflate(R.layout.channel_add_item, null);
				}

				TextView txtTitle = (TextView) listItemView.findViewById(R.id.channelTitle);
				txtTitle.setText(getItem(position).getChannelLongName());

				ImageView channelImg = (ImageView) listItemView.findViewById(R.id.channelImage);
				final Filepath filepath = getItem(position).getChannelLogoSmall().getFilepath();
				// When there is no logo path or the fragment has no activity, the image is cleared
				// so a recycled row does not keep another channel's logo.
				if (filepath != null && getActivity() != null) {
					final String channelLogoLink = ApiImageUtils.getAndroidImagePath(filepath, Filepath.IMAGE_PRESET_CHANNEL_LOGO, getResources());
					DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder();
					optionBuilder.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageOnLoading(R.drawable.platzhalter_mini)
					;

					ApiImageUtils.displayImage(channelLogoLink,
							channelImg,
							optionBuilder.build(),
							null,
							getActivity());
				} else {
					channelImg.setImageDrawable(null);
				}

				CheckBox checkBox = (CheckBox) listItemView.findViewById(R.id.checkBox1);
				// The checkbox is set from ChannelManager on every bind, so a recycled row never
				// keeps the previous row's state.
				checkBox.setChecked(ChannelManager.getDefaultInstance().isUserChannel(getItem(position)));

				return listItemView;
			}
		};
		channelList.setAdapter(channelAdapter);
		channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				onChannelClick(view, position);
			}
		});
		// Selecting a row, e.g. by key navigation, does not toggle it; only a click does.
		channelList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Toggles the clicked channel, then reads the checkbox state back from the manager rather than
	 * flipping it.
	 */
	private void onChannelClick(View view, int position) {
		Channel channel = channelAdapter.getItem(position);
		// The notice appears only when adding a channel on a low-memory device that already has 8
		// or more user channels. For example, with 8 channels selected, clicking a ninth
		// unselected one shows it. The toggle below runs in every case.
		if( ! ChannelManager.getDefaultInstance().isUserChannel(channel) 
				&& TvMovieUtils.isLowMemDevice(getActivity())
				&& ChannelManager.getDefaultInstance().getUserChannels().length >= 8) {
			Toast.makeText(getActivity(), R.string.error_message_lowmem_channellimit, Toast.LENGTH_SHORT).show();
		}
		toggleIsUserChannel(channel);
		CheckBox selectedChannelCheckbox = (CheckBox) view.findViewById(R.id.checkBox1);
		selectedChannelCheckbox.setChecked(ChannelManager.getDefaultInstance().isUserChannel(channel));

		// Broadcasts the change so other screens can refresh.
		SettingsChannelListFragment.onChannelsChanged(getActivity());
	}



	/**
	 * Adds or removes the channel according to its current membership, passing the activity as the
	 * context.
	 */
	protected void toggleIsUserChannel(Channel channel) {
		if (ChannelManager.getDefaultInstance().isUserChannel(channel)) {
			ChannelManager.getDefaultInstance().removeUserChannel(getActivity(), channel);
		} else {
			ChannelManager.getDefaultInstance().addUserChannel(getActivity(), channel);
		}
	}
}
