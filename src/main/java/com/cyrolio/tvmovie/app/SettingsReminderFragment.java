/*
 * Edits reminder settings: a switch for the daily tip and a radio group for the notice period of
 * favorite reminders. The daily tip state is saved in Settings and its alarm is refreshed through
 * BroadcastHelper2, while a chosen notice period is passed to BroadcastHelper2. The radio group
 * shows the stored period only after its listener is attached, so when that selection changes the
 * group, a stored period other than NONE goes to BroadcastHelper2 again.
 */
package com.cyrolio.tvmovie.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

public class SettingsReminderFragment extends Fragment {

	// **********************************************************************************************
	// Private Fields
	// **********************************************************************************************
    private static final String TAG = SettingsReminderFragment.class.getName();
	/**
	 * Static, so it is shared by every instance of this fragment; the instance
	 * updateFavoritesNoticePeriod fills it on first use.
	 */
	private static BroadcastHelper2 broadcastHelper;


	// **********************************************************************************************
	// Android Callbacks
	// **********************************************************************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_settings_reminder, container, false);
		initFavoriteReminderSetting(root);
		// The switch gets its value before its listener is attached, so showing the stored value
		// saves nothing and leaves the alarm untouched.
		Switch dailyTipSwitch = (Switch) root.findViewById(R.id.daily_tip_switch);
		dailyTipSwitch.setChecked(Settings.getInstance(getActivity()).isDailyTipSettingOn());
		dailyTipSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting is saved first and the alarm updated after; tracking counts only
                // activations, not deactivations.
                Settings.getInstance(getActivity()).setDailyTipSettingOn(isChecked);
				BroadcastHelper2.getInstance(getActivity()).updateDailyTipAlarm(getActivity());

				if (isChecked) {
					TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_DAILY_TIP_ACTIVATED);
				}
            }
        });

		return root;
	}


	@Override
	public void onResume() {
		super.onResume();
		TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_REMINDER_SETTINGS_APPEAR);
	}


	// **********************************************************************************************
	// Private Methods
	// **********************************************************************************************
	/**
	 * Update the notice time for reminders of favorite broadcasts.
	 *
	 * @param favoritesNoticePeriod
	 * @param context
	 * @param broadcastHelper
	 */
	private static void updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod favoritesNoticePeriod, Context context, BroadcastHelper2 broadcastHelper) {
		broadcastHelper.updateFavoritesNoticePeriod(favoritesNoticePeriod, context);
	}

	/**
	 * Gets the cached helper, creating it on first use, then hands off to the static overload.
	 */
	private void updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod favoritesNoticePeriod) {
		Context context = getActivity();
		if(broadcastHelper==null) {
			broadcastHelper = BroadcastHelper2.getInstance(context);
		}
		updateFavoritesNoticePeriod(favoritesNoticePeriod, context, broadcastHelper);
	}

	private void updateFavoritesNoticePeriodStatus(RadioGroup favoriteReminderSetting) {
		Settings settings = Settings.getInstance(getActivity());
		Settings.FavoritesNoticePeriod favoritesNoticePeriod = settings.getFavoritesNoticePeriod();

		// BEFORE_15 and any period not listed fall to the 15-minute button.
		switch (favoritesNoticePeriod) {
			case NONE:
				favoriteReminderSetting.check(R.id.favorite_reminder_setting_off);
				break;
			case BEFORE_5:
				favoriteReminderSetting.check(R.id.favorite_reminder_setting_5min);
				break;
			case BEFORE_10:
				favoriteReminderSetting.check(R.id.favorite_reminder_setting_10min);
				break;
			case SHARP:
				favoriteReminderSetting.check(R.id.favorite_reminder_setting_0min);
				break;
			default:
				favoriteReminderSetting.check(R.id.favorite_reminder_setting_15min);
				break;
		}
	}

	private void initFavoriteReminderSetting(View root) {
		RadioGroup favoriteReminderSetting = (RadioGroup) root.findViewById(R.id.favorite_reminder_setting);

		// Each button maps to one FavoritesNoticePeriod; ids not listed are ignored.
		favoriteReminderSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

					case R.id.favorite_reminder_setting_0min:
						updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.SHARP);
						break;

					case R.id.favorite_reminder_setting_5min:
						updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_5);
						break;

					case R.id.favorite_reminder_setting_10min:
						updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_10);
						break;

					case R.id.favorite_reminder_setting_15min:
						updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_15);
						break;

					case R.id.favorite_reminder_setting_off:
						Settings settings = Settings.getInstance(getActivity());
						Settings.FavoritesNoticePeriod favoritesNoticePeriod = settings.getFavoritesNoticePeriod();
						// Off updates only when the stored period is not already NONE, so checking
						// the off button for a stored NONE triggers no update.
						if (!Settings.FavoritesNoticePeriod.NONE.equals(favoritesNoticePeriod)) {
							updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.NONE);
						}
						break;
				}
			}

		});
		// Runs after the listener is attached, so a selection change made here goes through
		// onCheckedChanged.
		updateFavoritesNoticePeriodStatus(favoriteReminderSetting);
	}

}
