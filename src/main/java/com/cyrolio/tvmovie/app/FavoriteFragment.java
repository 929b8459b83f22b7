/*
 * Lists only favorite broadcasts for the current TV day, and shows a paged strip of the user's
 * favorite series above that list. Series are fetched through BroadcastHelper2 when the view is
 * built and fetched again whenever a SERIES_CHANGED broadcast arrives; SeriesPagerAdapter then
 * lays them out three per page. The options menu sets the reminder lead time and can remove
 * outdated favorites, with the checked item matching the stored setting. Fetch errors show at most
 * one toast until a successful change resets the flag, and network errors also trigger a delayed
 * reload.
 */
package com.cyrolio.tvmovie.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.FavoriteSeries;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TVMovieNetworkError;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Fragment that shows a list of broadcast from the user's favorites.
 */
public class FavoriteFragment extends BroadcastListFragment {

    private static final String TAG = FavoriteFragment.class.getName();

    /** Maximum series items in one page of series pager. */
    private static final int SERIES_ROWS_COUNT = 3;

    /**
     * Keeps repeated failures from stacking toasts: set after the first toast, cleared by
     * onBroadcastsDidChange.
     */
    private boolean loadingErrorShown = false;

    /* series pager */
    private View titleView;
    private ViewPager seriesPager;
    private CirclePageIndicator circlePageIndicator;
    private BroadcastHelper2 broadcastHelper;

    // other receivers
    private SeriesChangedReceiver seriesChangedReceiver;

    /**
     * Rebuilds the series strip whenever an intent with the SERIES_CHANGED action arrives.
     */
    public class SeriesChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.cyrolio.tvmovie.SERIES_CHANGED".equals(intent.getAction())) {
                resetSeriesPage();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // create receivers
        IntentFilter filter = new IntentFilter("com.cyrolio.tvmovie.SERIES_CHANGED");
        seriesChangedReceiver = new SeriesChangedReceiver();
        // Registered on the host activity in onCreate and unregistered in onDestroy; the two calls
        // must stay paired, or the activity leaks the receiver.
        getActivity().registerReceiver(seriesChangedReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // remove receivers
        getActivity().unregisterReceiver(seriesChangedReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View root = inflater.inflate(R.layout.fragment_favorite, null);
        // Lets the base list fragment set up its own views from the inflated root before the
        // series pager is added.
        onCreateView(root);

        // enable menu
        setHasOptionsMenu(true);

        // only favorites
        displayOnlyFavorites = true;

        // The helper must be set before initSeriesPager, because that method fetches series
        // through it at once.
        broadcastHelper = BroadcastHelper2.getInstance(getActivity());

        initSeriesPager(root);

        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // track event
        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FAVORITES_APPEAR);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.common_menu, menu);

        updateFavoritesNoticePeriodMenuStatus(menu);
    }

    @Override
    protected void onInitTvList() {
        beforeLoadInitialData();
    }

    /**
     * Prepares loading initial data e. g. calculation of dates
     */
    private void beforeLoadInitialData() {
        // Limits the favorites list to the current TV day's start and end times.
        startTimeOfBroadcastList = DateUtils.getStartOfCurrentTVDay();
        endTimeOfBroadcastList = DateUtils.getEndOfCurrentTVDay();
    }

    @Override
    protected String getLoadProgressDialogMessage() {
        return String.format(getActivity().getString(R.string.load_favorites));
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.error_favorites_no_data;
    }

    @Override
    protected boolean adsEnabled() {
        return false;
    }

    @Override
    protected boolean isRemoveDetailWhenNotInListOnTablets() {
        return true;
    }

    /**
     * Updates menu items for favorites notifications.
     *
     * @param menu Menu whose items to be updated.
     */
    private void updateFavoritesNoticePeriodMenuStatus(Menu menu) {
        Settings.FavoritesNoticePeriod favoritesNoticePeriod =
                Settings.getInstance(getActivity()).getFavoritesNoticePeriod();
        // The default branch also checks the 15-minute item, so any period not listed still leaves
        // one item selected.
        switch (favoritesNoticePeriod) {
            case NONE:
                menu.findItem(R.id.favorite_reminder_off).setChecked(true);
                break;
            case SHARP:
                menu.findItem(R.id.favorite_reminder_0min).setChecked(true);
                break;
            case BEFORE_5:
                menu.findItem(R.id.favorite_reminder_5min).setChecked(true);
                break;
            case BEFORE_10:
                menu.findItem(R.id.favorite_reminder_10min).setChecked(true);
                break;
            case BEFORE_15:
                menu.findItem(R.id.favorite_reminder_15min).setChecked(true);
                break;
            default:
                menu.findItem(R.id.favorite_reminder_15min).setChecked(true);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite_reminder_off:
                updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.NONE);
                // The period is stored first, then the item's checked state is flipped.
                item.setChecked(! item.isChecked());
                return true;
            case R.id.favorite_reminder_0min:
                updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.SHARP);
                item.setChecked(! item.isChecked());
                return true;
            case R.id.favorite_reminder_5min:
                updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_5);
                item.setChecked(! item.isChecked());
                return true;
            case R.id.favorite_reminder_10min:
                updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_10);
                item.setChecked(! item.isChecked());
                return true;
            case R.id.favorite_reminder_15min:
                updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod.BEFORE_15);
                item.setChecked(! item.isChecked());
                return true;
            case R.id.favorite_remove_outdated:
                removeOutdated();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod favoritesNoticePeriod) {
        broadcastHelper.updateFavoritesNoticePeriod(favoritesNoticePeriod, getActivity());
    }

    private void removeOutdated() {
        broadcastHelper.purgeOutdatedFavorites();
    }

    protected void onLoadFinishedInternal(Loader<Cursor> loader, Cursor data) {
        // actually nothing
    }

    @Override
    protected void onBroadcastsDidChange(int requestID) {

        loadingErrorShown = false;

    }

    @Override
    protected void onBroadcastFetchError(Exception e, int requestID) {
        // Only errors for the latest request are reported; errors from older requests that come
        // back late are ignored.
        if (requestID == lastRequestID) {
            String error;
            if (e instanceof TVMovieNetworkError) {
                error = getString(R.string.error_message_network_fail);
                // Network failures schedule a new load after a delay; other errors only show the
                // exception message.
                loadNewDataAfterDelay();
            } else {
                error = e.getMessage();
            }
            if (!loadingErrorShown) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                loadingErrorShown = true;
            }
        }
    }

    private void resetSeriesPage() {
        broadcastHelper.fetchFavoriteSeries(new BroadcastHelper2.FavoriteSeriesQueryCallback() {
            @Override
            public void onSeriesFetched(List<FavoriteSeries> series) {
                // A null or empty result hides the title, pager and indicator, and drops the
                // adapter so no stale pages remain.
                if (series == null || series.isEmpty()) {
                    // hide series layouts
                    titleView.setVisibility(View.GONE);
                    seriesPager.setVisibility(View.GONE);
                    circlePageIndicator.setVisibility(View.GONE);
                    seriesPager.setAdapter(null);
                } else {
                    // show series layout
                    titleView.setVisibility(View.VISIBLE);
                    seriesPager.setVisibility(View.VISIBLE);

                    SeriesPagerAdapter adapter = new SeriesPagerAdapter(getActivity(), series);
                    seriesPager.setAdapter(adapter);
                    // show page indicator when the series need more than one page
                    if (series.size() > SERIES_ROWS_COUNT) {
                        circlePageIndicator.setVisibility(View.VISIBLE);
                        circlePageIndicator.setViewPager(seriesPager);
                    } else {
                        circlePageIndicator.setVisibility(View.GONE);
                    }
                    ViewGroup.LayoutParams layoutParams =  seriesPager.getLayoutParams();
                    int perRowHeight = getResources().getDimensionPixelSize(R.dimen.series_pager_height_per_row);
                    // Height grows with the row count up to three rows: 2 series give 2 rows of
                    // height, 5 series give 3 rows.
                    layoutParams.height = Math.min(series.size(), SERIES_ROWS_COUNT) * perRowHeight;
                    seriesPager.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initSeriesPager(View root) {
        // series pager
        titleView = root.findViewById(android.R.id.title);
        seriesPager = (ViewPager) root.findViewById(R.id.series_pager);
        circlePageIndicator = (CirclePageIndicator) root.findViewById(R.id.seriesIndicator);
        circlePageIndicator.setFillColor(ContextCompat.getColor(getActivity(), R.color.bg_favorite_series_circle_blue));
        circlePageIndicator.setPageColor(ContextCompat.getColor(getActivity(), R.color.bg_favorite_series_circle_light_blue));
        circlePageIndicator.setStrokeColor(Color.TRANSPARENT);

        // Builds the series strip once, as soon as its views have been found.
        resetSeriesPage();
    }

    /**
     * Wrapper for one series layout in pager
     */
    class SeriesPagerAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<FavoriteSeries> series;

        private SeriesPagerAdapter(Context context, List<FavoriteSeries> series) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.series = series;
        }

        @Override
        public int getCount() {
            // Pages round up: 7 series give ceil(7 / 3.0) = 3 pages, the last holding one item.
            return (int) Math.ceil(series.size() / (float) SERIES_ROWS_COUNT);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup wrapper = (ViewGroup) inflater.inflate(R.layout.favorite_series_item_container, null, false);
            // Page 1 covers indices 3 to 5; the size check stops early on a last page that is not
            // full.
            int from = position * SERIES_ROWS_COUNT;
            int size = series.size();
            int to = from + SERIES_ROWS_COUNT;
            for (int i = from; i < to && i < size; ++ i) {
                addSeriesItemView(wrapper, i);
            }
            container.addView(wrapper);
            // The wrapper view itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes it.
            return wrapper;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void addSeriesItemView(ViewGroup container, int position) {
            View item = inflater.inflate(R.layout.favorite_series_item, container, false);
            TextView titleTV = (TextView)item.findViewById(android.R.id.title);
            TextView channelTV = (TextView)item.findViewById(android.R.id.text1);
            TextView timeTV = (TextView)item.findViewById(android.R.id.text2);
            ImageView delete = (ImageView)item.findViewById(R.id.favorite_series_item_delete_iv);

            final FavoriteSeries fs = series.get(position);
            titleTV.setText(fs.getTitle());
            channelTV.setText(ChannelManager.getDefaultInstance().getChannelShortName(fs.getChannelId()));
            // Air time is formatted with the time pattern from resources, using a new formatter
            // for each item.
            timeTV.setText(new SimpleDateFormat(context.getString(R.string.date_format_time)).format(fs.getAirTime()));

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting calls the helper with the series id and title; this adapter does
                    // not change its own list here.
                    BroadcastHelper2.getInstance(getActivity())
                            .removeFavoriteSeriesWithBroadcasts(fs.getId(), fs.getTitle(), null);
                }
            });

            container.addView(item);
        }

    }
}
