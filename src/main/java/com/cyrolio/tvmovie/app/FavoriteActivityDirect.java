/*
 * Shows the same favorites list as FavoriteActivity, but on the plain TVMovieActivity base without
 * a navigation drawer. It sets its own window title instead of providing a drawer title, and it
 * never registers a detail fragment. A Broadcast passed in the "broadcast" extra is opened
 * directly, and refreshContent reloads the list.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;

/**
 * Activity for favorites
 */
public class FavoriteActivityDirect extends TVMovieActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // initListFragment depends on the fragments inflated by setContentView, so the order here
        // matters.
        initListFragment();
    }

    /**
     * @see TVMovieActivity#refreshContent()
     */
    @Override
    public void refreshContent() {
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

        // The list fragment comes from the activity_favorite layout; a null result here would fail
        // on the next call.
        FavoriteFragment fragment = (FavoriteFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);

        fragment.setSelectedCallback(new HybridItemSelectedCallback());

        // The title is set here because this activity has no drawer title to supply it.
        setTitle(getResources().getString(R.string.menu_favorites));

        if (bundle != null) {
            Broadcast broadcast = bundle.getParcelable("broadcast");
            if (broadcast != null) {
                // A broadcast from the starting intent is opened at once through the same hybrid
                // selection callback.
                fragment.showBroadcast(broadcast, true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorites_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key opens the options menu and is consumed here, so super does not also handle
        // it.
        if(keyCode==KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
