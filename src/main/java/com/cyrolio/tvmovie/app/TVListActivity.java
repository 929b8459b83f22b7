/*
 * Hosts the TV list fragment and an action-bar drop-down of dates: today, tomorrow, three more
 * days and an "others" entry that opens a date dialog. updateActionbar rebuilds the entries once
 * the TV day has moved on since the last build. Picking an entry asks the list fragment to load
 * that day at the time of day of its top visible broadcast. refreshDateMenuEntry works the other
 * way and moves the selection to the entry that covers a time the list reports. On large screens
 * the layout's detail fragment is registered with the application, and list selections go through
 * a HybridItemSelectedCallback.
 */
package com.cyrolio.tvmovie.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ArrayAdapter;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.GoogleIndexingHelper;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class TVListActivity extends TVMovieNavigationDrawerActivity {

    public static final String KEY_BROADCAST = "broadcast";
    public static final String KEY_BROADCAST_ID = "broadcastId";
    private static final String TAG = TVListActivity.class.getName();

    private static final String KEY_LAST_DATE_MENU_POSITION = "lastDateMenuPosition";
    /**
     * Set in onCreate and cleared in onDestroy, and shared by every instance because it is static.
     */
    private static boolean tvListActivityCreated;
    /**
     * Built lazily by getDateMenuEntry on first use and then reused.
     */
    private static SimpleDateFormat menuDateFormat;
    /**
     * Number of dated entries. The "others" entry follows them at index 5.
     */
    private static final short DATE_MENU_ENTRIES_COUNT = 5;

    /**
     * Navigation index used when no date entry is selected.
     * The adapter maps this index to the "others" entry at DATE_MENU_ENTRIES_COUNT.
     */
    private static final short DATE_MENU_ENTRIES_NOTHING_SELECTED_INDEX = 100;

    private TVListFragment fragment;
    private List<DateMenuEntryDescriptor> dateMenuEntries;
    private int lastDateMenuPosition = 0;
    /**
     * Start of the TV day when the menu was last built. 0 means it has not been built yet.
     */
    private long lastUpdateActionBarState = 0;
    /**
     * Stays true until the first navigation callback, which only clears this flag and never starts
     * a load.
     */
    private boolean noItemSelected = true;

    @Override
    public void onBackPressed() {
        // The list fragment gets the first chance to handle Back. The activity handles it when
        // there is no fragment or the fragment returns false.
        if (fragment != null ? !fragment.onBackPressed() : true) {
            super.onBackPressed();
        }
    }

    public static boolean isTvListActivityCreated() {
        return tvListActivityCreated;
    }

    public void refreshDateMenuEntry(final long timeFromSelection) {
        if (dateMenuEntries != null) {
            boolean stopLoop = false;
            // Stops at the first entry whose TV day ends at or after the given time, or at the
            // "others" entry (time -1). Example: a time during tomorrow is past today's end but
            // within tomorrow's, so index 1 is chosen. A time after the last dated day reaches the
            // "others" entry and selects index 100. A time before today selects index 0.
            for (int i = 0, j = dateMenuEntries.size(); !stopLoop && i < j; i++) {
                DateMenuEntryDescriptor d = dateMenuEntries.get(i);
                final long time = d.time;
                long endOfTVDay = DateUtils.getEndOfTVDay(time);

                if (time == -1l || (timeFromSelection <= endOfTVDay)) {
                    ActionBar ab = getActionBar();

                    if (time == -1l) {
                        ab.setSelectedNavigationItem(DATE_MENU_ENTRIES_NOTHING_SELECTED_INDEX);
                    } else {
                        ab.setSelectedNavigationItem(i);
                    }

                    stopLoop = true;
                }
            }
        }
    }

    @Override
    public void refreshContent() {
        fragment.reloadList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleIndexingHelper.init(this);

        setContentView(R.layout.activity_tv_list);
        
        initListFragment();

        // The list fragment receives the launch intent here and later intents in onNewIntent.
        fragment.lastIntent = getIntent();
        
        tvListActivityCreated = true;
    }

    @Override
    public void onDestroy() {
        tvListActivityCreated = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        updateActionbar();

        super.onResume();
    }

    protected void updateActionbar() {
        // Example: if the menu was built yesterday, the stored value is below today's TV-day
        // start, so the entries and adapter are rebuilt. On the same day this does nothing.
        if (lastUpdateActionBarState == 0 || lastUpdateActionBarState < DateUtils.getStartOfCurrentTVDay()) {
            /* Update dateActionBar from menu dropdown */
            lastUpdateActionBarState = DateUtils.getStartOfCurrentTVDay();
            forceInitDateMenuEntries();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(TVListActivity.this, R.layout.action_bar_spinner, getDateMenuLabels()) {
                @Override
                public String getItem(int pos) {
                    // Index 100 has no entry of its own. Mapping it to index 5 makes the spinner
                    // show the "others" label while no date is selected, instead of reading past
                    // the end of the list.
                    if(pos == DATE_MENU_ENTRIES_NOTHING_SELECTED_INDEX) pos = DATE_MENU_ENTRIES_COUNT;
                    return super.getItem(pos);
                }
            };
            adapter.setDropDownViewResource(R.layout.action_bar_spinner_dropdown);
            getActionBar().setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {

                @Override
                public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                    // Index 100 is ignored here, as is the first callback, which only clears
                    // noItemSelected.
                    if (itemPosition != DATE_MENU_ENTRIES_NOTHING_SELECTED_INDEX && !noItemSelected) {
                        if (itemPosition == (DATE_MENU_ENTRIES_COUNT)) { // Last Item: show date picker
                            fragment.showDateDialog();
                            TrackingHelper.getInstance(TVListActivity.this).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_TV_LIST_DATE_CHOOSER_FROM_SPINNER);
                            /* Reset the selection to the nothing-selected index */
                            getActionBar().setSelectedNavigationItem(DATE_MENU_ENTRIES_NOTHING_SELECTED_INDEX);
                        } else {
                            DateMenuEntryDescriptor dmed = dateMenuEntries.get(itemPosition);
                            long time = dmed.time;
                            long startTime = fragment.getStartTimeOfBroadcastList();

                            // Returns without loading when the list already starts at the chosen
                            // day, or when "today" is chosen and the list starts before today's TV
                            // day.
                            if (time == startTime || (itemPosition == 0 && startTime < time) /* first date menu item (today) is selected! */) {
                                return true;
                            }
                            lastDateMenuPosition = itemPosition;

                            // Generate start millis 
                            Broadcast topmostBroacast = fragment.getFirstVisibleBroadcast();
                            DateTime newTime = new DateTime(time);

                            // Example: a top broadcast at 20:15 makes the chosen day load from
                            // 20:15. A top broadcast before MIN_TV_HOUR_OF_DAY is moved to that
                            // hour at minute 0. With no visible broadcast, the day's own start
                            // time is used.
                            if (topmostBroacast != null) {
                                DateTime topmostDateTime = DateUtils.getAirTimeGroup(topmostBroacast);
                                int topmostHour = topmostDateTime.getHourOfDay();
                                if (topmostHour < DateUtils.MIN_TV_HOUR_OF_DAY) {
                                    newTime = newTime.withHourOfDay(DateUtils.MIN_TV_HOUR_OF_DAY).withMinuteOfHour(0);
                                } else {
                                    newTime = newTime.withHourOfDay(topmostHour).withMinuteOfHour(topmostDateTime.getMinuteOfHour());
                                }
                            }

                            // check if we want to go to a specific tab
                            if (fragment.chooseTabOnIntent == -1) {
                                fragment.unselectTabs();
                            }
                            // force new load
                            fragment.checkDeeplinkAndloadNewDate(newTime.getMillis(), false);
                        }
                    } else if (noItemSelected) {
                        noItemSelected = false;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored in onRestoreInstanceState, which runs before onPostCreate, so initActionBar
        // sees the restored value and reselects it.
        outState.putInt(KEY_LAST_DATE_MENU_POSITION, lastDateMenuPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lastDateMenuPosition = savedInstanceState.getInt(KEY_LAST_DATE_MENU_POSITION, 0);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected CharSequence getNavigationTitle() {
        return getResources().getString(R.string.menu_tv_program);
    }

    @Override
    public void onNewIntent(Intent lastIntent) {
        fragment.lastIntent = lastIntent;
    }

    @Override
    public void openOptionsMenu() {
        /* Invalidate the options menu before opening it */
        ActivityCompat.invalidateOptionsMenu(this);

        super.openOptionsMenu();
    }

    @Override
    protected void initActionBar(ActionBar ab) {
        super.initActionBar(ab);

        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // List mode must be set before updateActionbar installs the adapter and listener.
        updateActionbar();

        if (lastDateMenuPosition != 0) {
            ab.setSelectedNavigationItem(lastDateMenuPosition);
        }
    }

    /**
     * Labels are kept in list order, so spinner position i always matches dateMenuEntries index i.
     */
    private String[] getDateMenuLabels() {
        String[] result = new String[dateMenuEntries.size()];
        int i = 0;
        for (Iterator<DateMenuEntryDescriptor> iterator = dateMenuEntries.iterator(); iterator.hasNext(); i++) {
            DateMenuEntryDescriptor dateMenuEntryDescriptor = iterator.next();
            result[i] = dateMenuEntryDescriptor.label;
        }
        return result;
    }

    private String getDateMenuEntry(Calendar calendar) {
        if (menuDateFormat == null) {
            menuDateFormat = new SimpleDateFormat(getString(R.string.date_format_menu), Locale.getDefault());
        }
        return menuDateFormat.format(calendar.getTime());
    }

    private void forceInitDateMenuEntries() {
        GregorianCalendar currentDate = new GregorianCalendar();
        // The calendar is normalised to the start of the TV day before its millis are compared and
        // stored.
        DateUtils.startOfTVDay(currentDate);

        /* Check to override when day change during app usage */
        if (dateMenuEntries != null && !dateMenuEntries.isEmpty() && dateMenuEntries.get(0).time != currentDate.getTimeInMillis()) {
            dateMenuEntries.clear();
        }

        if (dateMenuEntries == null || dateMenuEntries.isEmpty()) {
            dateMenuEntries = new ArrayList<>();
            /* Heute
             * Morgen
             * + 2 Tage
             * + 3 Tage
             * + 4 Tage
             * Ausführliche Auswahl...
             */
            dateMenuEntries.add(new DateMenuEntryDescriptor(currentDate.getTimeInMillis(), getString(R.string.date_menu_today)));
            // Four passes each add one calendar day: tomorrow, then three days labelled by date.
            // With "today" and "others" this gives six entries, indexes 0 to 5.
            for (int i = 0; i < DATE_MENU_ENTRIES_COUNT - 1; i++) {
                currentDate.add(Calendar.DATE, 1);
                if (i == 0) {
                    dateMenuEntries.add(new DateMenuEntryDescriptor(currentDate.getTimeInMillis(), getString(R.string.date_menu_tomorrow)));
                } else {
                    dateMenuEntries.add(new DateMenuEntryDescriptor(currentDate.getTimeInMillis(), getDateMenuEntry(currentDate)));
                }
            }
            dateMenuEntries.add(new DateMenuEntryDescriptor(getString(R.string.date_menu_others)));
        }
    }

    /**
     * A time of -1 marks the "others" entry. refreshDateMenuEntry and the navigation listener both
     * test for it.
     */
    static class DateMenuEntryDescriptor {
        long time;
        String label;

        DateMenuEntryDescriptor(long time, String label) {
            this.time = time;
            this.label = label;
        }

        DateMenuEntryDescriptor(String label) {
            this.time = -1;
            this.label = label;
        }
    }

    /**
     * The layout must hold a list_fragment of type TVListFragment, because the cast and
     * setSelectedCallback run without a null check.
     */
    private void initListFragment() {
        if (SystemUtils.isLarge(this)) {
            DetailFragment df = (DetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
            if(df != null && getApplication() != null) {
                TVMovieApplication tvmApp = (TVMovieApplication)getApplication();
                tvmApp.setDetailFragmentInstance(df);
            }
        }
        fragment = (TVListFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        fragment.setSelectedCallback(new HybridItemSelectedCallback());
    }
}
