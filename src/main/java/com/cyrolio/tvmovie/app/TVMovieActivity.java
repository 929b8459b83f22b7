/*
 * Base activity for the app. It starts and stops tracking and ads in onStart and onStop and
 * informs the rating helper in onResume. It also sets up the action bar in onPostCreate and
 * finishes through TvMovieUtils when Up (home) is pressed. Switching to another activity goes
 * through a stored intent, which is started only while no in-app message is being waited on.
 * Subclasses extend initActionBar(ActionBar), addMenuItems and refreshContent. setTitle shows no
 * title when the action bar uses list navigation.
 */
package com.cyrolio.tvmovie.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.tvmovie.util.RatingUtil;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import net.hockeyapp.android.CrashManager;

public abstract class TVMovieActivity extends FragmentActivity {

    private static final String TAG = TVMovieActivity.class.getName();

    /**
     * Static, so every activity shares it. getResIdForMenuItemId searches its values and returns
     * the matching key.
     */
    private static SparseIntArray menuItemIds = new SparseIntArray();

    /**
     * While true, startNewActivity starts nothing and the stored intent stays pending.
     */
    protected boolean waitingForInAppMessageClosing = false;
    private Intent intentForNextActivity = null;
    private boolean finishCurrentActivityFirst = false;

    @Override
    public void onStart() {
        super.onStart();

        TrackingHelper.getInstance(this).onActivityStart();
        AdUtils.getInstance().onActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop the analytics tracking
        TrackingHelper.getInstance(this).onActivityStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        RatingUtil.getInstance().onResume();
    }

    private void checkForCrashes() {
        CrashManager.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        addMenuItems(menu);
        return true;
    }

    /**
     * The title should only be set if ActionbarNavigationMode is not NAVIGATION_MODE_LIST
     *
     * @param title The title
     */
    @Override
    public void setTitle(CharSequence title) {
        CharSequence charSequenceToSet = title;
        if (!isShowNavigationTitle()) {
            // In list navigation mode the title is set to null, so only the drop-down shows.
            charSequenceToSet = null;
        }
        if (getActionBar() != null) {
            getActionBar().setTitle(charSequenceToSet);
        }
    }

    /**
     * clearStack adds FLAG_ACTIVITY_CLEAR_TOP, and finishCurrentFirst finishes this activity after
     * the new one is started.
     */
    public final void switchToActivity(Class<? extends TVMovieActivity> activityToSwitchTo, Bundle extras, boolean finishCurrentFirst, boolean clearStack) {
        Intent intentForNextActivity = new Intent(this, activityToSwitchTo);
        if (extras != null) {
            intentForNextActivity.putExtras(extras);
        }
        if (clearStack) {
            intentForNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        prepareToStartNewActivity(intentForNextActivity, finishCurrentFirst);
    }

    public void prepareToStartNewActivity(Intent intentForNextActivity, boolean finishCurrentActivityFirst) {
        this.intentForNextActivity = intentForNextActivity;
        this.finishCurrentActivityFirst = finishCurrentActivityFirst;
        // The intent and flag are stored first, so a later startNewActivity call can use them once
        // no in-app message is pending.
        startNewActivity();
    }

    private void startNewActivity() {

        if (!waitingForInAppMessageClosing && intentForNextActivity != null) {
            startActivity(intentForNextActivity);

            if (finishCurrentActivityFirst) {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            TvMovieUtils.finishCurrentActivity(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate and onRestoreInstanceState, so subclass layouts and restored
        // fields are ready when initActionBar(ActionBar) runs.
        initActionBar();
    }

    protected int getResIdForMenuItemId(int menuItemId) {
        // indexOfValue finds the first key holding this value. -1 is returned when no key holds
        // it.
        int index = menuItemIds.indexOfValue(menuItemId);

        if (index == -1) {
            return -1;
        }

        return menuItemIds.keyAt(index);
    }

    protected void initActionBar(ActionBar ab) {
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    private void initActionBar() {
        ActionBar ab = getActionBar();
        initActionBar(ab);
    }

    private boolean isShowNavigationTitle() {
        // A missing action bar counts as showing the title.
        return getActionBar() == null || getActionBar().getNavigationMode() != ActionBar.NAVIGATION_MODE_LIST;
    }

    /**
     * This method should be overridden by subclasses that add
     * their own menu entries.
     *
     * @param menu The Menu
     */
    protected void addMenuItems(Menu menu) {
    }

    public void refreshContent() {
    }
}
