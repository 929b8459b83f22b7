/*
 * Turns a plain view click or an adapter item click into a request to open DetailActivity with
 * DetailFragment. The broadcast position goes to HybridItemSelectedCallback inside a Bundle. A
 * view click uses the position fixed at construction, while an item click uses the row position
 * that the AdapterView reports.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A generic {@link View.OnClickListener} or {@link android.widget.AdapterView.OnItemClickListener} that will call the desired action
 * via {@link HybridItemSelectedCallback}.
 */
public class BroadcastClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Stays -1 when the two-argument constructor is used, so a plain view click then sends -1.
	 */
	private int position = -1;
	private FragmentActivity fragmentActivity;
	private HybridItemSelectedCallback selectedCallback;

	public BroadcastClickListener(final FragmentActivity fragmentActivity,
			final HybridItemSelectedCallback selectedCallback) {
		this.fragmentActivity = fragmentActivity;
		this.selectedCallback = selectedCallback;
	}

	public BroadcastClickListener(final FragmentActivity fragmentActivity, final int position,
								  final HybridItemSelectedCallback selectedCallback) {
		this(fragmentActivity, selectedCallback);
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		onClick(position);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		onClick(position);
	}

	private void onClick(final int position) {
		// With no callback, both click paths do nothing at all.
		if (selectedCallback != null) {
			// put the broadcast position in the bundle
			final Bundle args = new Bundle();
			args.putInt("number", position);
			selectedCallback.onItemSelected(fragmentActivity, DetailActivity.class, DetailFragment.class.getName(),
					args, fragmentActivity.getResources());
		}
	}
}
