/*
 * Hosts the freemium settings fragment in a single container. The fragment gets the launching
 * intent's extras plus a switch-detail callback, activity results are forwarded to it, and Up pops
 * the back stack before it closes the screen.
 */
package com.cyrolio.tvmovie.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.cyrolio.tvmovie.util.TvMovieUtils;

public class SettingsFreemiumActivity extends SingleContainerActivity {

	@Override
	protected Fragment getDetailFragment() {
		Bundle bundle = getIntent().getExtras();

		// Without extras a new bundle is created, so the callback can always be added.
		if(bundle == null)
			bundle = new Bundle();

		bundle.putParcelable("switchDetailCallback", new SwitchDetailFragmentCallback());
		return Fragment.instantiate(this, SettingsFreemiumFragment.class.getName(), bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		FragmentManager fm = getSupportFragmentManager();
		// Results reach the fragment only if it is registered under the tag detailFragment.
		SettingsFreemiumFragment fragment = (SettingsFreemiumFragment)fm.findFragmentByTag("detailFragment");

		if(fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	// **********************************************************************************************
	// Android Callbacks
	// **********************************************************************************************

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		FragmentManager fm = getSupportFragmentManager();
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up pops one back stack entry when there is one; otherwise it finishes the activity.
			if(fm.getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				TvMovieUtils.finishCurrentActivity(this);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back finishes the activity even when back stack entries exist, unlike Up.
		TvMovieUtils.finishCurrentActivity(this);
	}

}
