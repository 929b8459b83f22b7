package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Hosts SettingsChannelListFragment. The fragment gets a switch callback, so its add button can
 * open SettingsChannelAddFragment in the same container.
 */
public class SettingsChannelListActivity extends SingleContainerActivity {

    @Override
    protected Fragment getDetailFragment() {
        Bundle bundle = getIntent().getExtras();

        if(bundle == null)
            bundle = new Bundle();

        bundle.putParcelable("switchDetailCallback", new SwitchDetailFragmentCallback());
        return Fragment.instantiate(this, SettingsChannelListFragment.class.getName(), bundle);
    }
}
