/*
 * Shows the favorites screen inside the navigation drawer, using a FavoriteFragment declared in
 * the activity_favorite layout. On large screens the layout also holds a DetailFragment, which is
 * registered with the application object. A Broadcast passed in the "broadcast" extra is opened
 * directly. refreshContent asks the list fragment to reload.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;

/**
 * Activity for favorites
 */
public class FavoriteActivity extends TVMovieNavigationDrawerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Must follow setContentView, because initListFragment looks up fragments that the layout
        // creates.
        initListFragment();
    }

    /**
     * @see TVMovieActivity#refreshContent()
     */
    @Override
    public void refreshContent() {
        // The fragment may not be attached yet, hence the null check before reloading.
        FavoriteFragment fragment = (FavoriteFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        if (fragment != null) {
            fragment.reloadList();
        }
    }

    /**
     * Initiates the fragment that interacts between the movie-list and the details-
     * view.
     */
    private void initListFragment() {
        Bundle bundle = getIntent().getExtras();

        FavoriteFragment fragment = (FavoriteFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);

        // register detail fragment on application object
        // for Tablet version only
        if (SystemUtils.isLarge(this)) {
            // The detail pane exists only in the large-screen layout, so it is looked up only
            // there and may still be null.
            DetailFragment detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
            if (detailFragment != null && getApplication() != null) {
                ((TVMovieApplication) getApplication()).setDetailFragmentInstance(detailFragment);
            }
        }

        // The hybrid callback decides how a selected list item is shown; it is set before
        // showBroadcast below so the preselected broadcast goes through it.
        fragment.setSelectedCallback(new HybridItemSelectedCallback());

        if (bundle != null) {
            Broadcast broadcast = bundle.getParcelable("broadcast");
            if (broadcast != null) {
                // The true argument is passed through to the fragment for a broadcast handed over
                // by the starting intent.
                fragment.showBroadcast(broadcast, true);
            }
        }
    }

    @Override
    protected CharSequence getNavigationTitle() {
        return getResources().getString(R.string.menu_favorites);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu key opens the options menu and consumes the event; all other keys go
        // to the default handling.
        if(keyCode==KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
