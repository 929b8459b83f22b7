/*
 * Uses the view supplied by DikrCampaignService as its whole content, after TVMovieActivity's own
 * setup.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;

import com.cyrolio.dikrcampaign.DikrCampaignService;

public class CampaignActivity extends TVMovieActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(DikrCampaignService.getTargetView(this));
	}
}
