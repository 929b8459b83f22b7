package com.cyrolio.tvmovie.app;

import android.content.Intent;
import android.os.Bundle;

import com.cyrolio.tvmovie.R;

/**
 * An application settings activity.
 */
public class SettingsActivity extends TVMovieNavigationDrawerActivity {
    @Override
    protected CharSequence getNavigationTitle() {
        return getResources().getString(R.string.menu_settings);
    }

    /**
     * Intent extra with the list position of the page to open at start.
     */
    public static final String BUNDLE_NAME_OPEN_DETAIL_PAGE = "openDetailPage";
    public static final short SETTINGS_MENU_SAVE_START_SCREEN = 1;
    public static final short SETTINGS_MENU_POSITION_CHANNELS_CONFIG = 0;
    public static final short SETTINGS_MENU_POSITION_REMINDER_CONFIG = 2;
    public static final short SETTINGS_MENU_POSITION_CONTACT = 3;
    public static final short SETTINGS_MENU_POSITION_FREEMIUM = 4;
    public static final short SETTINGS_MENU_POSITION_IVW_CONFIG = 5;
    public static final short SETTINGS_MENU_POSITION_IMPRINT = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initListFragment();
    }

    /**
     * Propagate activity results to the freemium detail fragment, if present.
     * @param requestCode The original activity's request code
     * @param resultCode The original activity's result code
     * @param data The original resulting intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards results to the fragment tagged "detailFragment". The cast assumes that fragment
        // is a SettingsFreemiumFragment.
        SettingsFreemiumFragment detailFragment = (SettingsFreemiumFragment) getSupportFragmentManager().findFragmentByTag("detailFragment");
        if(detailFragment!=null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initListFragment() {
        SettingsFragment listFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        Bundle bundle = getIntent().getExtras();
        int openDetailPosition = -1;
        if(bundle!=null) {
            // If extras exist but lack this key, getInt returns -1, so no page is opened.
            openDetailPosition = bundle.getInt(SettingsActivity.BUNDLE_NAME_OPEN_DETAIL_PAGE, -1);
        }

       /*
        * Construct and assign the item selection callback.
        * This callback will open the respective activity/fragment for each supported list item.
        */
        HybridItemSelectedCallback itemSelectedCallback = new HybridItemSelectedCallback();
        // True only when no page was requested. The callback is set before openDetailPage uses it.
        listFragment.setSelectedCallback(itemSelectedCallback, openDetailPosition==(-1));
        if(openDetailPosition!=-1) {
            listFragment.openDetailPage(openDetailPosition, bundle);
        }

    }
}
