package com.cyrolio.tvmovie.app;

import android.os.Bundle;

import com.cyrolio.tvmovie.R;

/**
 * Search activity hosting the search fragment.
 */
public class SearchActivityDirect extends TVMovieActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, because the fragment is looked up by id in the layout it
        // inflates.
        initListFragment();
    }

    @Override
    public void refreshContent() {
        // Reruns the current search term and drops the cached results, so a fresh request is
        // always sent.
        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        searchFragment.repeatSearch();
    }

    private void initListFragment() {
        SearchFragment listFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        setTitle(getResources().getString(R.string.menu_search));

       /*
        * Construct and assign the item selection callback.
        * This callback will open the respective activity/fragment for each supported list item.
        */
        HybridItemSelectedCallback itemSelectedCallback = new HybridItemSelectedCallback();
        listFragment.setSelectedCallback(itemSelectedCallback);
    }
}
