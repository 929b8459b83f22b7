/*
 * Shows the search screen. It sets the search layout and gives the SearchFragment in list_fragment
 * a HybridItemSelectedCallback for result taps; refreshContent asks that fragment to repeat its
 * search.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;

import com.cyrolio.tvmovie.R;

public class SearchActivity extends TVMovieNavigationDrawerActivity {

    @Override
    protected CharSequence getNavigationTitle() {
        return getResources().getString(R.string.menu_search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Runs after setContentView, because the fragment is looked up by id in that layout.
        initListFragment();
    }

    @Override
    public void refreshContent() {
        ((SearchFragment) (getSupportFragmentManager().findFragmentById(R.id.list_fragment))).repeatSearch();
    }

    private void initListFragment() {
        ((SearchFragment) (getSupportFragmentManager().findFragmentById(R.id.list_fragment))).setSelectedCallback(new HybridItemSelectedCallback());
    }
}
