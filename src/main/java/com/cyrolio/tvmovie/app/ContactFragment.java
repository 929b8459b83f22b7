/*
 * Shows the contact screen, where the layout's texts act as format templates. A tracking event
 * fires on each resume, and a button opens an email to the contact address.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.IntentUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

public final class ContactFragment extends Fragment {
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_contact, container, false);
		initViews(view);
		return view;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Fires on every resume, not only on the first display, so each return to the screen is
		// counted again.
		TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_CONTACT_PAGE_APPEAR);
	}
	
	private void initViews(final View view)
	{
		final String emailAddress = getResources().getString(R.string.email_contact_address);

        final TextView teaser = (TextView) view.findViewById(R.id.teaser);
		// The teaser text from the layout is a String.format template, and its placeholder
		// receives the contact address from resources.
		teaser.setText(String.format(teaser.getText().toString(), emailAddress));

        final TextView description = (TextView) view.findViewById(R.id.description);
		final TextView btnWriteEmail = (TextView) view.findViewById(R.id.btn_write_email);
		// The description template is filled with the button's own label, so it always names the
		// button as it is shown.
		description.setText(String.format(description.getText().toString(), btnWriteEmail.getText()));

		btnWriteEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentUtils.openContactEmail(getActivity());
			}
		});
	}
}
