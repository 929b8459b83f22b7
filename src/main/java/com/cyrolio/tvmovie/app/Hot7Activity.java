/*
 * Shows the Hot-7 screen inside the navigation drawer, using a Hot7Fragment from the
 * activity_hot_7_2 layout that is registered with the application object. On large screens it also
 * registers the layout's DetailFragment. A broadcast index passed in the intent is handed to the
 * fragment once and then removed from the intent. Opening a CleverPush notification starts
 * WebViewActivity with the notification's URL.
 */
package com.cyrolio.tvmovie.app;

import android.content.Intent;
import android.os.Bundle;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cleverpush.CleverPush;
import com.cleverpush.listener.NotificationOpenedListener;

/**
 * Hot-7 Activity
 */
public class Hot7Activity extends TVMovieNavigationDrawerActivity {

    /**
     * The key is built from the drawer base class name, not from Hot7Activity, so senders must use
     * this constant.
     */
    public static final String KEY_BROADCAST_INDEX = TVMovieNavigationDrawerActivity.class.getName() + ".broadcastIndex";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_7_2);
        int broadcastIndex = -1;

        Bundle bundle = getIntent().getExtras();
        // -1 means no index was passed; the extra is removed and the data cleared so the same
        // intent is not acted on twice.
        if (bundle != null && bundle.getInt(KEY_BROADCAST_INDEX, -1) != -1) {
            broadcastIndex = bundle.getInt(KEY_BROADCAST_INDEX, -1);
            getIntent().removeExtra(KEY_BROADCAST_INDEX);
            getIntent().setData(null);
        }

        initListFragment(broadcastIndex);

        // Opening a CleverPush notification leads to WebViewActivity, which receives the
        // notification URL in the "openURL" extra.
        CleverPush.getInstance(this).init((NotificationOpenedListener) openedResult -> {
            String url = openedResult.getNotification().getUrl();

            Intent intent = new Intent(Hot7Activity.this.getApplicationContext(), WebViewActivity.class);

            // NEW_TASK together with CLEAR_TASK makes the web view the root of a fresh task,
            // clearing the activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("openURL", url);
            startActivity(intent);
        });
    }

    /**
     * Passes a freemium change on to the Hot-7 fragment when it is attached; otherwise nothing
     * happens.
     */
    public void onFreemiumChanged() {
        Hot7Fragment fragment = (Hot7Fragment)(getSupportFragmentManager().findFragmentById(R.id.hot7_fragment));
        if (fragment != null) {
            fragment.onFreemiumChanged();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initiates the fragment that interacts between the movie-list and the details-
     * view.
     */
    private void initListFragment(int broadcastIndex) {
        // Looked up from the layout after setContentView; it is used without a null check below.
        Hot7Fragment fragment = (Hot7Fragment)getSupportFragmentManager().findFragmentById(R.id.hot7_fragment);

        // register detail fragment on application object
        // for Tablet version only
        if (SystemUtils.isLarge(this)) {
            DetailFragment detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
            if (detailFragment != null && getApplication() != null) {
                ((TVMovieApplication) getApplication()).setDetailFragmentInstance(detailFragment);
            }
        }

        // register hot7 fragment on application object
        if (getApplication() != null) {
            ((TVMovieApplication) getApplication()).setHot7FragmentInstance(fragment);
        }

        fragment.setSelectedCallback(new HybridItemSelectedCallback());

        // Only a non-negative index is forwarded; the -1 default leaves the fragment's own
        // selection unchanged.
        if (broadcastIndex >= 0) {
            fragment.setBroadcastIndex(broadcastIndex);
        }
    }

    @Override
    protected CharSequence getNavigationTitle() {
        return getResources().getString(R.string.menu_hot7);
    }
}
