/*
 * Base fragment for a TV broadcast list. It builds a cursor loader from a time window and channel
 * filters, puts the rows into a grouped list adapter or an empty-state adapter, and sends item
 * selection to a detail page. On phones that page is a separate activity; on large screens it is a
 * detail fragment. The list is set up only once both a selection callback and the view exist;
 * initTvList then starts a loader, and onLoadFinished decides between waiting, the empty state and
 * showing rows. A content observer records which fetch request has finished, so an empty cursor
 * can be told apart from one still waiting for data, and two receivers set change flags that
 * onResume turns into a reload.
 */
package com.cyrolio.tvmovie.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.EmptyBroadcastAdapter;
import com.cyrolio.tvmovie.app.adapter.GroupedCursorBroadcastAdapter;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.app.view.OverscrollDetectableListView;
import com.cyrolio.tvmovie.data.BroadcastContentObserver;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.data.filter.BroadcastFilter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilters;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.ProgressUtils;
import com.cyrolio.tvmovie.util.RatingUtil;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.Date;

public abstract class BroadcastListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, OnDismissCallback {

    public static final String ACTION_BROADCASTS_CHANGED = "com.cyrolio.tvmovie.CHANNELS_CHANGED";

    /**
     * Passed as the minimum-gap argument of trackEventWithMinGap for the list-appear event in both
     * swapNewCursor and initNewCursor.
     */
    private static final int IVW_COUNT_MIN_APPEAR_TIME = 20000;
    private static final String TAG = BroadcastListFragment.class.getName();
    protected static final int CONNECTION_RETRY_COUNT_MAX = 2;

    /**
     * Set by onLoadTvList and cleared by afterTvListLoaded, which onLoadFinished calls at its end
     * on every load.
     */
    protected boolean onLoad = false;

    /**
     * Window bounds in epoch milliseconds, compared with System.currentTimeMillis on restore. The
     * non-favorites query starts at the beginning of the TV day that holds this start time, not at
     * the start time itself.
     */
    protected long startTimeOfBroadcastList = 0;
    protected long endTimeOfBroadcastList;

    private OverscrollDetectableListView tvList;
    private HybridItemSelectedCallback selectedCallback;
    private boolean viewCreated = false;
    private BroadcastsConfigChangedReceiver broadcastsConfigChangedReceiver;
    private BroadcastsChangedReceiver broadcastsChangedReceiver;
    IntentFilter broadcastsConfigChangedFilter;
    IntentFilter channelsChangedFilter;

    private GroupedCursorBroadcastAdapter adapter;

    /**
     * Per-instance counter: the first getUniqueLoaderId call returns 23, the next 24, and so on.
     */
    private int maxLoaderId = 23;
    /**
     * Chosen by loadInitialData; loadNewData restarts the loader under this same id.
     */
    private int loaderId;

    /**
     * Switches the loader to favorites and the list to swipe-to-dismiss, and stops the observer
     * from marking requests finished.
     */
    protected boolean displayOnlyFavorites;

    private EmptyBroadcastAdapter emptyBroadcastAdapter;
    /**
     * True while the empty adapter sits in tvList. It keeps onNoResults from installing that
     * adapter twice, and it tells onHavingNewCursorWithResults to put the real adapter back.
     */
    protected boolean havingNoResults = false;

    /**
     * Becomes true after the first onLoadFinished; from then on cursors are swapped into the
     * existing adapter instead of building a new one.
     */
    private boolean tvListInitialized = false;

    private Broadcast currentBroadcast;

    /**
     * Null means no dialog is showing, so at most one is open at a time.
     */
    private AlertDialog progressDialog = null;

    private HybridItemSelectedCallback.TabletInitListDetailHelper tabletInitListDetailHelper = new HybridItemSelectedCallback.TabletInitListDetailHelper();

    /**
     * Set by the receivers and read and cleared only by applyChangedBroadcastsConfig during
     * onResume.
     */
    private boolean broadcastsConfigHasChaged = false;

    private boolean channelsHaveChaged = false;

    private BroadcastHelper broadcastHelper;

    private ContentChangeObserver changeObserver;

    protected boolean loadingErrorShown = false;

    protected int connectionRetryCount = 0;
    private NoNetworkView noNetworkView;

    /**
     * Both ids start at -1. Only a positive request id from onCreateLoader replaces lastRequestID,
     * so an empty cursor that arrives before any such id counts as final in onLoadFinished.
     */
    protected int lastRequestID = -1;

    protected int lastFinishedRequestID = -1;

    /**
     * When non-null, getChannels uses these instead of the user's channels; both change
     * notifications reset it to null.
     */
    Channel[] customChannelsForBroadcastList;

    protected abstract int getEmptyTextResId();

    protected abstract void onBroadcastFetchError(Exception e, int requestID);

    protected abstract void onBroadcastsDidChange(int requestID);

    protected void onInitTvList() {
    }

    protected void onCancelNoDataDialog() {
    }

    /**
     * Carries fetch callbacks from BroadcastHelper to the fragment; onResume creates a new
     * instance each time.
     */
    class ContentChangeObserver implements BroadcastContentObserver {

        @Override
        public void onError(Exception e, int requestID) {
            // Errors are tracked before the subclass reacts, whichever request they belong to.
            TvMovieTrackingUtils.trackNoConnectionToServer(getActivity(), this.getClass().getName());
            BroadcastListFragment.this.onBroadcastFetchError(e, requestID);
        }

        @Override
        public void onBroadcastsChanged(int requestID) {
            // Completions of older requests are ignored, so only the newest fetch started in
            // onCreateLoader can end the waiting state in onLoadFinished.
            if (BroadcastListFragment.this.lastRequestID == requestID) {
                if (BroadcastListFragment.this.displayOnlyFavorites == false) {
                    BroadcastListFragment.this.lastFinishedRequestID = requestID;//dont set it to finished if we are just fetching favs
                }
                BroadcastListFragment.this.onBroadcastsDidChange(requestID);
            }
        }
    }

    /**
     * Holds the fragment directly. It is registered from onCreate until onDestroy.
     */
    public static class BroadcastsConfigChangedReceiver extends BroadcastReceiver {
        private BroadcastListFragment fragment;

        public BroadcastsConfigChangedReceiver(BroadcastListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the ads config action reaches the fragment. The flag it sets is applied on the
            // next onResume.
            if (TVMovieNavigationDrawerActivity.ACTION_ADS_CONFIG_CHANGED.equals(action) && fragment != null) {
                fragment.notifyBroadcastsConfigHasChaged();
            }
        }
    }

    public static class BroadcastsChangedReceiver extends BroadcastReceiver {
        private BroadcastListFragment fragment;

        public BroadcastsChangedReceiver(BroadcastListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only sets a flag and clears custom channels; applyChangedBroadcastsConfig later
            // decides whether the list reloads.
            if (ACTION_BROADCASTS_CHANGED.equals(action) && fragment != null) {
                fragment.notifyChannelsHaveChaged();
            }
        }
    }

    /**
     * Either this method or onViewCreated, whichever runs second, starts initTvList, because the
     * list needs both the callback and the view. Each later call made while the view exists runs
     * initTvList again with a new loader id.
     */
    public void setSelectedCallback(HybridItemSelectedCallback selectedCallback) {
        this.selectedCallback = selectedCallback;
        maybeInitOverviewList();
        initDetailPageOnTablets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        broadcastHelper = new BroadcastHelper();

        // Lets the helper read its saved state before initDetailPageOnTablets asks it whether an
        // initial detail open is allowed.
        tabletInitListDetailHelper.onCreate(savedInstanceState);

        viewCreated = false;
        broadcastsConfigChangedFilter = new IntentFilter(TVMovieNavigationDrawerActivity.ACTION_ADS_CONFIG_CHANGED);
        channelsChangedFilter = new IntentFilter(ACTION_BROADCASTS_CHANGED);

        broadcastsConfigChangedReceiver = new BroadcastsConfigChangedReceiver(this);
        broadcastsChangedReceiver = new BroadcastsChangedReceiver(this);
        // The receivers are registered against the activity, so they also catch changes while the
        // fragment is paused; their effect waits for onResume.
        getActivity().registerReceiver(broadcastsConfigChangedReceiver, broadcastsConfigChangedFilter);
        getActivity().registerReceiver(broadcastsChangedReceiver, channelsChangedFilter);

        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; a missing key reads as 0.
            startTimeOfBroadcastList = savedInstanceState.getLong("startTimeOfBroadcastList");
            endTimeOfBroadcastList = savedInstanceState.getLong("endTimeOfBroadcastList");

            // never restore a start time in the past
            long now = System.currentTimeMillis();
            // A restored start time is clamped to now. A passed end time is moved forward by the
            // same amount, so the window keeps its length.
            if (startTimeOfBroadcastList < now) {
                // Example: start = now - 3h and end = now - 1h give end = now + 2h and start =
                // now, which is still 2h long. If the end is still ahead, only the start moves:
                // start = now - 1h and end = now + 2h become a 2h window.
                if (endTimeOfBroadcastList < now) {
                    endTimeOfBroadcastList += now - startTimeOfBroadcastList;
                }
                startTimeOfBroadcastList = now;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open progress dialog, then removes both receivers registered in onCreate.
        closeLoadProgressDialog();
        getActivity().unregisterReceiver(broadcastsConfigChangedReceiver);
        getActivity().unregisterReceiver(broadcastsChangedReceiver);
        super.onDestroy();
    }

    /**
     * The content observer is registered only between onResume and onPause. The receivers are
     * registered between onCreate and onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();

        changeObserver = new ContentChangeObserver();

        // Reload work deferred by the receivers happens here, on every resume.
        applyChangedBroadcastsConfig();
        AdUtils.getInstance().onResume();

        RatingUtil.getInstance().checkToShowRatingDialog(getActivity());

        broadcastHelper.registerBroadcastChangeObserver(getActivity(), changeObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the same observer instance that onResume created.
        broadcastHelper.unregisterBroadcastChangeObserver(getActivity(), changeObserver);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Set before maybeInitOverviewList so that call sees the view exists.
        viewCreated = true;

        super.onViewCreated(view, savedInstanceState);
        maybeInitOverviewList();

        if (savedInstanceState != null) {
            final int position = savedInstanceState.getInt("position");
            // Only a position past the first row is restored. The listener selects it after the
            // next layout pass and then removes itself, so it runs once.
            if (position > 0) {
                final ViewTreeObserver vto = view.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvList.setSelection(position);
                        SystemUtils.removeOnGlobalLayoutListener(view, vto, this);
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tvList must already have been set through onCreateView when this runs.
        outState.putInt("position", tvList.getFirstVisiblePosition());
        outState.putLong("startTimeOfBroadcastList", startTimeOfBroadcastList);
        outState.putLong("endTimeOfBroadcastList", endTimeOfBroadcastList);
    }

    /**
     * Custom channels take precedence over the default ChannelManager's user channels.
     */
    protected final Channel[] getChannels() {
        Channel[] channels;
        if (customChannelsForBroadcastList != null) {
            channels = customChannelsForBroadcastList;
        } else {
            ChannelManager cm = ChannelManager.getDefaultInstance();
            channels = cm.getUserChannels();
        }
        return channels;
    }

    /**
     * Subclasses may override this to change the filters; the base adds a single filter over the
     * current time window.
     */
    protected void addBroadcastFilters(BroadcastFilters filters) {
        Date begin = new Date(startTimeOfBroadcastList);
        Date end = new Date(endTimeOfBroadcastList);

        filters.add(new BroadcastFilter(begin, end, true));
    }

    protected Broadcast getCurrentBroadcast() {
        return currentBroadcast;
    }

    /**
     * With openDetail false, only currentBroadcast changes, and the detail shows it the next time
     * it is opened.
     */
    public void showBroadcast(Broadcast b, Boolean openDetail) {
        setNewBroadcast(b);
        if (openDetail == true) {
            openDetailPageWithCurrentBroadcast();
        }
    }

    /**
     * This is not the Fragment lifecycle method: subclasses call it with their inflated layout. It
     * must run before the list is initialized, shown or saved, since those steps use tvList. The
     * scroll listener pauses ImageLoader during flings but not during plain scrolling.
     */
    protected final void onCreateView(View view) {
        tvList = (OverscrollDetectableListView) view.findViewById(R.id.tv_list);
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        tvList.setOnScrollListener(listener);
    }

    protected void onLoadTvList() {
        onLoad = true;
        openLoadProgressDialog();
    }

    protected void afterTvListLoaded(boolean initSelectionAndBroadcastChangeObserver) {
        onLoad = false;
    }

    public long getStartTimeOfBroadcastList() {
        return startTimeOfBroadcastList;
    }

    protected void loadNewData() {
        // Clears the error flag and restarts the loader so onCreateLoader runs again with the
        // current filters. An IllegalStateException from the loader manager is caught, and then no
        // load starts.
        loadingErrorShown = false;
        try {
            getLoaderManager().restartLoader(loaderId, null, this);
        } catch (IllegalStateException e) {

        }
    }

    protected void loadNewDataAfterDelay() {
        // A new Handler binds to the calling thread's looper; postDelayed reads 10000 as
        // milliseconds, so the reload runs 10 seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewData();
            }
        }, 10000);
    }

    public void reloadList() {
        loadNewData();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        BroadcastFilters filters = new BroadcastFilters();
        addBroadcastFilters(filters);

        Channel[] channels = getChannels();

        filters.add(new BroadcastFilter(channels));

        // The favorites loader ignores the filters built above and sets no request id. Otherwise
        // the query spans from the start of the TV day holding startTimeOfBroadcastList to
        // endTimeOfBroadcastList.
        if (displayOnlyFavorites) {
            return broadcastHelper.getFavoriteBroadcasts(getActivity());

        } else {
            BroadcastHelper.CursorLoaderWrapper wrapper = broadcastHelper.getBroadcasts(getActivity(), DateUtils.getStartOfTVDay(startTimeOfBroadcastList), endTimeOfBroadcastList, true, filters);
            if (wrapper.requestID > 0) {
                lastRequestID = wrapper.requestID;
            }
            return wrapper.cursorLoader;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int count = cursor.getCount();

        // The dialog closes as soon as rows arrive or the newest request has finished.
        if (count > 0 || (lastRequestID == lastFinishedRequestID)) {
            closeLoadProgressDialog();
        }

        // An empty cursor has two cases. If the newest request has finished, the empty state is
        // shown without the network view. Otherwise data is still being fetched: the dialog
        // reopens and the empty cursor is installed so a later load can refill it. Example:
        // lastRequestID 5 and lastFinishedRequestID 4 means waiting; once the observer reports 5,
        // the next empty result is final.
        if (count == 0) {
            if (lastRequestID == lastFinishedRequestID) {
                // the last request has finished and still delivered nothing
                onNoResults(startTimeOfBroadcastList, true);
                if (isRemoveDetailWhenNotInList()) {
                    removeBroadcastDetail();
                }
            } else {
                openLoadProgressDialog();
                if (tvListInitialized) {
                    swapNewCursor(cursor);
                } else {
                    initNewCursor(cursor, true);
                }
            }
        } else {
            // Coming back from the empty state needs a fresh adapter, because the empty adapter
            // replaced the real one in tvList.
            if (havingNoResults == true) {
                initNewCursor(cursor, false);
                closeLoadProgressDialog();
            }
            onHavingNewCursorWithResults(cursor, false);
            // On large screens the detail pane shows the current broadcast, or the first row when
            // none is selected, without forcing the player to start.
            if (SystemUtils.isLarge(getActivity())) {
                finishDetailPageOnTablets(false);
            }
            tvList.setVisibility(View.VISIBLE);
            if (noNetworkView != null) {
                noNetworkView.setVisibility(View.GONE);
            }
        }
        // Runs for every result, empty or not, so every later load takes the cursor-swap path.
        afterTvListLoaded(true);
        tvListInitialized = true;
    }

    private boolean isRemoveDetailWhenNotInList() {
        // Removing a detail that is no longer in the list applies only on large screens, and only
        // if the subclass opts in.
        return SystemUtils.isLarge(getActivity()) && isRemoveDetailWhenNotInListOnTablets();
    }

    protected boolean isRemoveDetailWhenNotInListOnTablets() {
        return false;
    }

    /**
     * Keeps the existing adapter and only swaps its cursor. With no adapter yet, nothing is
     * swapped but the appear event is still tracked. On opted-in tablets, a selected broadcast
     * missing from the new rows (position -1) is replaced by the first row's detail.
     */
    private void swapNewCursor(Cursor cursor) {
        if (adapter != null) {
            adapter.swapCursor(cursor);

            onSwapNewCursor(cursor);
            if(currentBroadcast != null && isRemoveDetailWhenNotInList()) {
                int posInNewCursor = adapter.getBroadcastPosition(currentBroadcast);
                if(posInNewCursor == -1) {
                    openFirstBroadcastDetail();
                }

            }
        }
        TrackingHelper.getInstance(getActivity()).trackEventWithMinGap(TvMovieTrackingUtils.TRACK_EVENT_TYPE_TV_LIST_APPEAR, null, null, false, IVW_COUNT_MIN_APPEAR_TIME);

    }

    protected void onSwapNewCursor(Cursor cursor) {
    }

    /**
     * Builds a new adapter each time, with ads following the user's current status, then installs
     * it in tvList using the wrapper that fits the favorites mode.
     */
    private void initNewCursor(Cursor cursor, boolean suppressUnecessaryRefresh) {
        FragmentActivity activity = getActivity();

        adapter = getNewGroupedCursorBroadcastAdapter(activity, cursor, R.layout.broadcast_list_item, adsEnabled());

        setSwipeToDismissAdapter();

        onInitNewCursor(cursor, suppressUnecessaryRefresh);

        TrackingHelper.getInstance(activity).trackEventWithMinGap(TvMovieTrackingUtils.TRACK_EVENT_TYPE_TV_LIST_APPEAR, null, null, false, IVW_COUNT_MIN_APPEAR_TIME);
    }

    private void setSwipeToDismissAdapter() {
        if (displayOnlyFavorites) {
            setContextualSwipeToDeleteAdapter();
        } else {
            setPlainAdapter();
        }
    }

    private void setPlainAdapter() {
        tvList.setAdapter(adapter);
    }

    private void setContextualSwipeToDeleteAdapter() {
        // Swiping a row away calls onDismiss on this fragment.
        SwipeDismissAdapter swipeDismissAdapter = new SwipeDismissAdapter(adapter, this);
        swipeDismissAdapter.setAbsListView(tvList);
        tvList.setAdapter(swipeDismissAdapter);
    }

    protected void onInitNewCursor(Cursor cursor, boolean suppressUnecessaryRefresh) {

    }

    protected GroupedCursorBroadcastAdapter getAdapter() {
        return adapter;
    }

    protected GroupedCursorBroadcastAdapter getNewGroupedCursorBroadcastAdapter(Context context, Cursor cursor, int listItemLayout, boolean adsEnabled) {
        return new GroupedCursorBroadcastAdapter(context, cursor, listItemLayout, adsEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row position from the view holder tag; a view without a holder does
                // nothing when clicked.
                GroupedCursorBroadcastAdapter.BroadcastListItemViewHolder holder = (GroupedCursorBroadcastAdapter.BroadcastListItemViewHolder) v.getTag();
                if (holder != null) {
                    openDetailPage(holder.position);
                }
            }
        });
    }

    public void deleteItem(int index) {
        // index is an adapter position, as onDismiss supplies it; the broadcast at that position
        // has its favorite state toggled.
        BroadcastHelper2 instance = BroadcastHelper2.getInstance(getActivity());
        instance.toggleFavorite(adapter.getBroadcastAt(index), null);
    }

    @Override
    public void onDismiss(ViewGroup viewGroup, int[] reverseSortedPositions) {
        // Each dismissed position is toggled in the order the array lists them.
        for (int position : reverseSortedPositions) {
            deleteItem(position);
            System.out.println("Dismissing item at position " + position);
        }
    }

    protected EmptyBroadcastAdapter getNewEmptyBroadcastAdapter(Context context, int layoutID, int textID, long time) {
        return new EmptyBroadcastAdapter(context, layoutID, textID, time);
    }

    protected void onNoResults(long time) {
        onNoResults(time, false);
    }

    protected void onNoResults(long time, boolean suppressNetworkView) {
        // The empty adapter is created once and afterwards only given the new date.
        if (emptyBroadcastAdapter == null) {
            emptyBroadcastAdapter = getNewEmptyBroadcastAdapter(getActivity(), R.layout.empty_broadcast_list_item, getEmptyTextResId(), time);
        } else {
            emptyBroadcastAdapter.setDate(time);
        }
        // Installing it only on the first empty result keeps the same adapter in place while its
        // date changes.
        if (havingNoResults == false) {
            tvList.setAdapter(emptyBroadcastAdapter);
            havingNoResults = true;
        }
        // Tablets clear the detail pane instead of showing the network view. Phones show it unless
        // the caller suppresses it, as onLoadFinished does for a finished empty request.
        if (SystemUtils.isLarge(getActivity())) {
            removeBroadcastDetail();
        } else if (!suppressNetworkView) {
            showNetworkView();
        }
    }

    private void onHavingNewCursorWithResults(Cursor cursor, boolean suppressUnecessaryRefresh) {
        if (havingNoResults == true) {
            setSwipeToDismissAdapter();
            havingNoResults = false;
        }
        if (tvListInitialized) {
            swapNewCursor(cursor);
        } else {
            initNewCursor(cursor, suppressUnecessaryRefresh);
        }
    }

    protected String getLoadProgressDialogMessage() {
        return null;
    }

    private void openLoadProgressDialog() {
        // The default message is null, so the base class never shows a dialog; a subclass enables
        // it by returning text. Cancel stops waiting: it shows the network view and the empty
        // state for the current start time.
        if (progressDialog == null) {
            String loadProgressDialogMessage = getLoadProgressDialogMessage();
            if (loadProgressDialogMessage != null) {
                progressDialog = ProgressUtils.showProgessView(getActivity(), loadProgressDialogMessage, true, R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeLoadProgressDialog();
                                showNetworkView();
                                onNoResults(startTimeOfBroadcastList);
                            }
                        });
            }
        }
    }

    protected void closeLoadProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

    }

    private void loadInitialData() {
        // After recreation the counter starts at 23 again, so initLoader can reconnect to a loader
        // the LoaderManager kept from before instead of creating a new one.
        loaderId = getUniqueLoaderId();
        getLoaderManager().initLoader(loaderId, null, this);
    }

    private void openDetailPageWithCurrentBroadcast() {
        // Four cases. On large screens the detail pane is either cleared or updated with a forced
        // player start. On phones the callback gets nulls when there is no broadcast, or
        // DetailActivity with the broadcast under the key broadcast, after which the tablet helper
        // is marked initialized.
        if (currentBroadcast == null) {
            if (SystemUtils.isLarge(getActivity())) {
                removeDetailPageOnTablets();
            } else {
                selectedCallback.onItemSelected(getActivity(), null, null, null, getResources());
            }
        } else {
            if (SystemUtils.isLarge(getActivity())) {
                finishDetailPageOnTablets(true);
            } else {
                Bundle args = new Bundle();
                args.putParcelable("broadcast", currentBroadcast);
                selectedCallback.onItemSelected(getActivity(), DetailActivity.class, DetailFragment.class.getName(), args, getResources());
                tabletInitListDetailHelper.setInitialized();
            }
        }
    }

    private void setNewBroadcast(Broadcast broadcast) {
        this.currentBroadcast = broadcast;
    }

    public void removeBroadcastDetail() {
        currentBroadcast = null;
        // On phones only the selection is cleared; no page is opened.
        if (SystemUtils.isLarge(getActivity())) {
            openDetailPageWithCurrentBroadcast();
        }
    }

    public void openDetailPage(int itemPosition) {
        setNewBroadcast(adapter.getBroadcastAt(itemPosition));
        openDetailPageWithCurrentBroadcast();
    }

    public void openFirstBroadcastDetail() {
        // With no adapter or no rows, the detail is cleared instead of opened.
        if(adapter == null || adapter.getCount() == 0) {
            removeBroadcastDetail();
            return;
        }
        openDetailPage(0);
    }

    private void initDetailPageOnTablets() {
        // The helper decides whether the first detail page may open; the call passes no broadcast
        // arguments.
        if (tabletInitListDetailHelper.isAllowedToInitialOpen(getActivity())) {
            selectedCallback.onItemSelected(getActivity(), DetailActivity.class, DetailFragment.class.getName(), null, getResources());
        }
    }

    private void finishDetailPageOnTablets(boolean forcePlayerStart) {
        DetailFragment df = (DetailFragment) selectedCallback.getCurrentDetailFragment(getActivity());
        // Does nothing unless a detail fragment, an adapter and at least one row all exist. When
        // nothing is selected, row 0 becomes the current broadcast.
        if (df != null && adapter != null && adapter.getCount() > 0) {
            if (currentBroadcast == null) {
                setNewBroadcast(adapter.getBroadcastAt(0));
            }
            if (currentBroadcast != null) {
                df.setBroadcast(currentBroadcast, forcePlayerStart);
            } else {
                removeDetailPageOnTablets();
            }
        }
    }

    private void removeDetailPageOnTablets() {
        DetailFragment currentDetailFragment = (DetailFragment) selectedCallback.getCurrentDetailFragment(getActivity());
        if (currentDetailFragment != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            boolean hasConnection = networkInfo != null && networkInfo.isConnected();
            // Without a connection the detail keeps its content and, on large screens, shows its
            // own no-network view instead.
            if (hasConnection) {
                currentDetailFragment.removeBroadcast();
            } else if (SystemUtils.isLarge(getActivity())) {
                currentDetailFragment.toggleNoNetworkView(true);
            }
        }
    }

    protected OverscrollDetectableListView getTvList() {
        return tvList;
    }

    protected HybridItemSelectedCallback getSelectedCallback() {
        return selectedCallback;
    }

    protected int getUniqueLoaderId() {
        return maxLoaderId++;
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        // A reset loader supplies no cursor, so the adapter's cursor is swapped for null.
        swapNewCursor(null);
    }

    private void initTvList() {
        onInitTvList();

        OverscrollDetectableListView tvList = getTvList();
        tvList.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Item clicks are wired here only when ads are off; the adapter's own row click listener
        // is created in both cases.
        if (!adsEnabled()) {
            tvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    openDetailPage(position);
                }
            });
        }
        // The first load starts only after subclass setup and the listeners are in place.
        loadInitialData();
    }

    protected boolean adsEnabled() {
        return !FreemiumHelper.isUserIsAdFree(getActivity());
    }

    private void maybeInitOverviewList() {
        if (selectedCallback != null && viewCreated) {
            initTvList();
        }
    }

    protected void notifyBroadcastsConfigHasChaged() {
        broadcastsConfigHasChaged = true;
        customChannelsForBroadcastList = null;
        // The ad setting reaches the current adapter at once, while the reload waits for onResume.
        if (adapter != null) {
            boolean adFree = FreemiumHelper.isUserIsAdFree(getActivity());
            adapter.setAdsEnabled(!adFree);
        }
    }

    protected boolean isReloadListAfterChannelsChanged() {
        return false;
    }

    protected void notifyChannelsHaveChaged() {
        channelsHaveChaged = true;
        customChannelsForBroadcastList = null;
    }

    private void applyChangedBroadcastsConfig() {
        // A config change always reloads, while a channel change reloads only if the subclass opts
        // in. Both flags are cleared either way, so a skipped channel change is not retried later.
        if (broadcastsConfigHasChaged || channelsHaveChaged) {
            if (broadcastsConfigHasChaged || isReloadListAfterChannelsChanged()) {
                reloadList();
            }
            broadcastsConfigHasChaged = false;
            channelsHaveChaged = false;
        }
    }

    protected void showNetworkView() {
        // The list is hidden first; onLoadFinished shows it again and hides this view when rows
        // arrive.
        tvList.setVisibility(View.GONE);
        // The view is created once and added to the activity's main_container, which must be a
        // RelativeLayout; later calls only make it visible again. A click asks the hosting
        // activity to refresh, so that activity must be a TVMovieActivity.
        if (noNetworkView == null) {
            RelativeLayout mainContainer = (RelativeLayout) getActivity().findViewById(R.id.main_container);
            noNetworkView = new NoNetworkView(getActivity());
            noNetworkView.setVisibility(View.VISIBLE);
            if (SystemUtils.isLarge(getContext())) {
                noNetworkView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.bg_broadcast_item_cell, getContext().getTheme()));
            }
            mainContainer.addView(noNetworkView);
            noNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TVMovieActivity) getActivity()).refreshContent();
                }
            });
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isTvListInitialized() {
        return tvListInitialized;
    }

}
