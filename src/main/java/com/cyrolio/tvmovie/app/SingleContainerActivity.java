package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrolio.tvmovie.R;

/**
 * Activity with a single container that hosts the fragment named by the subclass. The fragment is
 * tagged "detailFragment", so SwitchDetailFragmentCallback can replace it in the same container.
 */
public abstract class SingleContainerActivity extends TVMovieActivity {

    /**
     * Returns the fragment to show in the container. Called once when the activity is created
     * without saved state.
     */
    protected abstract Fragment getDetailFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_container);

        // On re-creation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_fragment_container, getDetailFragment(), SwitchDetailFragmentCallback.DETAIL_FRAGMENT_TAG)
                    .commit();
        }
    }
}
