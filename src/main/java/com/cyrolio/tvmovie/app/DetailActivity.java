/*
 * Hosts a single DetailFragment, registers it with the application object, and decides how leaving
 * the screen works. If the starting intent sets KEY_APP_STARTED_BEFORE to false, both Up and Back
 * start the main activity before finishing; otherwise they simply finish. The Up button can first
 * show a one-time dialog offering to add the broadcast's channel to the user's channel settings.
 * That dialog needs setChannelId to have been called with a non-zero id, and the channel must not
 * already be a user channel.
 */
package com.cyrolio.tvmovie.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TvMovieUtils;

/**
 * Activity that hosts the detail fragment of a broadcast.
 */
public class DetailActivity extends TVMovieActivity {

    /**
     * Key for the appStartedBefore boolean in the bundle when
     * starting the activity.
     */
    public static final String KEY_APP_STARTED_BEFORE = "appStartedbefore";

    /**
     * Defaults to true, so Up and Back just finish unless the intent extra says otherwise;
     * startMainActivity sets it back to true once the main activity has been started.
     */
    private boolean appStartedBefore = true;

    /**
     * Zero means no channel is known, and onOptionsItemSelected then skips the channel lookup and
     * the hint dialog; only setChannelId changes it.
     */
    private int channelId = 0;
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Starts the main activity so that it will be reached
     * when the back button is pressed.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, TvMovieUtils.MAIN_ACTIVITY_CLASS);
        // With CLEAR_TOP, a running main activity is brought forward and the activities above it
        // are removed, rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appStartedBefore = true;
        startActivity(intent);
    }

    private void goBackWhenAppNotStartedBefore() {
        startMainActivity();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            boolean didShowChannelHint = Settings.getInstance(this).getDidShowChannelHint();
            Channel channel = null;
            // The channel lookup runs only when the hint is still pending and an id was set;
            // otherwise channel stays null and the dialog branch below cannot be taken.
            if (!didShowChannelHint && channelId != 0) {
                channel = ChannelManager.getDefaultInstance().getChannelByID(channelId);
            }
            // The dialog shows only when all three hold: the hint was not yet shown, the channel
            // was found, and it is not already a user channel. Otherwise Up finishes or goes to
            // the main activity.
            if (!didShowChannelHint && channel != null && !ChannelManager.getDefaultInstance().isUserChannel(channel)) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle(getResources().getString(R.string.user_channel_add_hint_to_settings_title, channel.getChannelLongName()));
                builder.setMessage(R.string.user_channel_add_hint_to_settings_question);
                builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Every way out of the dialog stores the hint as shown, so it appears at
                        // most once. Calling dialog.cancel() also fires the cancel listener below,
                        // so "No" finishes the activity as well.
                        toggleDidShowChannelHint();
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        toggleDidShowChannelHint();
                        openChannelSettings();
                        // Finishing after starting the settings screen means Back from settings
                        // does not return to this detail view.
                        DetailActivity.this.finish();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        toggleDidShowChannelHint();
                        dialog.cancel();
                        DetailActivity.this.finish();
                    }
                });
                builder.setCancelable(true);

                builder.create().show();
                // Returns without finishing; the dialog listeners finish the activity once the
                // user answers.
                return true;
            } else if (appStartedBefore) {
                finish();
            } else {
                goBackWhenAppNotStartedBefore();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always writes true rather than flipping the stored value, so repeated calls keep the hint
     * marked as shown.
     */
    private void toggleDidShowChannelHint() {
        Settings.getInstance(this).setDidShowChannelHint(true);
    }

    private void openChannelSettings() {
        Intent intent = new Intent(this, SettingsChannelListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Hardware Back follows the same rule as Up: when the flag is false, the main activity is
        // started first so the user does not leave the app.
        if (!appStartedBefore) {
            goBackWhenAppNotStartedBefore();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_container);

        updateFragment(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The current field value (true) is the default, so a bundle without the key keeps
            // normal finish-on-back behaviour.
            appStartedBefore = bundle.getBoolean(KEY_APP_STARTED_BEFORE, appStartedBefore);
        }
    }

    private void updateFragment(Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        // A fresh fragment gets the intent extras as its arguments; when state is being restored,
        // this instance is replaced by the restored one if the fragment manager has it.
        Fragment fragment = Fragment.instantiate(this, DetailFragment.class.getName(), args);
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.detail_fragment_container, fragment, "detailFragment").commit();
        } else {
            // After recreation the fragment manager has already re-added the tagged fragment, so
            // that instance is the one registered; if none is found, the unattached new instance
            // is registered instead.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("detailFragment");
            if (restored != null) {
                fragment = restored;
            }
        }

        // register detail fragment on application object
        if (getApplication() != null) {
            ((TVMovieApplication) getApplication()).setDetailFragmentInstance((DetailFragment) fragment);
        }
    }


    /**
     * Leaves out the super call, so the framework's saved view state is not applied to this
     * activity's views.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // saved instance state is intentionally not restored
    }
}
