/*
 * Hosts SettingsReminderFragment, created without arguments, and titles the screen as
 * notifications.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrolio.tvmovie.R;

public class SettingsReminderActivity extends SingleContainerActivity {

	@Override
	protected Fragment getDetailFragment() {
		return Fragment.instantiate(this, SettingsReminderFragment.class.getName(), null);
	}

	// **********************************************************************************************
	// Android Callbacks
	// **********************************************************************************************

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title is set after the superclass setup and comes from the notifications menu
		// string.
		setTitle(getResources().getString(R.string.menu_settings_notifications));
	}
}
