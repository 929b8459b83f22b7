/*
 * Shows a list of featured broadcasts and opens the detail of the selected one. Each start fetches
 * the list through Hot7Utils and replaces entries with newer database records by id. updateResults
 * then trims, deduplicates and pads the list to at least seven entries before it builds a
 * Hot7ArrayAdapter. The selection lives in initialBroadcastIndex: it is restored from saved state,
 * set by setBroadcastIndex or by clicks, saved to Settings on pause and read back when the list is
 * rebuilt. broadcastsCurrent and broadcastsNew are shared by the fetch, database and update steps.
 * An empty or failed fetch shows a NoNetworkView whose tap retries.
 */
package com.cyrolio.tvmovie.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.IAdCallback;
import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.Hot7ArrayAdapter;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.GoogleIndexingHelper;
import com.cyrolio.tvmovie.util.Hot7Utils;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.taboola.android.TaboolaWidget;

import java.util.ArrayList;

public class Hot7Fragment extends Fragment {
    private static final String TAG = Hot7Fragment.class.getName();

    private Hot7ArrayAdapter mAdapter;
    private ListView mGridView;
    /**
     * Working list behind the adapter. updateBroadcast and updateResults replace it with a new
     * list, while the database merge edits it in place.
     */
    private ArrayList<Broadcast> broadcastsCurrent;
    /**
     * Scratch list reused by three steps: the updateBroadcast rebuild, the collected database
     * lookup results and the deduplication in updateResults.
     */
    private ArrayList<Broadcast> broadcastsNew;
    /**
     * Selected position in the broadcast list, as passed to broadcastClicked. -1 means nothing is
     * chosen yet, and updateResults then resolves it from the saved last position or 0.
     */
    public int initialBroadcastIndex = -1;
    /**
     * Number of database lookups answered in the current checkDataBaseForNewerData run; reaching
     * the list size starts the merge.
     */
    private int countHot7CheckedForDataBaseData = 0;
    /**
     * Set when an interstitial was shown, so the next onResume skips the ad setup once and clears
     * it again.
     */
    private boolean wasInterstitialShown = false;
    /**
     * Receives detail-open requests in broadcastClicked. It is called without a null check, so it
     * has to be set through setSelectedCallback before any broadcast is opened.
     */
    private HybridItemSelectedCallback selectedCallback;

    private NoNetworkView noNetworkView;

    /**
     * A non-null saved state or any opened detail marks this helper initialized.
     */
    private HybridItemSelectedCallback.TabletInitListDetailHelper tabletInitListDetailHelper = new HybridItemSelectedCallback.TabletInitListDetailHelper();

    /**
     * Redraws the rows after the ad-free status changes; does nothing before the first adapter
     * exists.
     */
    public void onFreemiumChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // When in range, this restored index wins over the position stored in Settings when
            // updateResults picks the selection.
            initialBroadcastIndex = savedInstanceState.getInt(Hot7Activity.KEY_BROADCAST_INDEX, -1);
        }

        setHasOptionsMenu(true);
        tabletInitListDetailHelper.onCreate(savedInstanceState);
    }

    /*
       Callback for item selection.
       Should be used to handle click on list item.
        */
    public void setSelectedCallback(HybridItemSelectedCallback callback) {
        this.selectedCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_hot7_2, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refetches on every start, so returning to the screen reloads the list.
        fetchHot7();

        GoogleIndexingHelper.trackContent(GoogleIndexingHelper.TIPPS);
    }

    /**
     * Swaps the entry whose id matches the given broadcast for that broadcast, carrying over the
     * old entry's preview image, then rebuilds the list. If no list is loaded yet, it fetches
     * instead. A null broadcast is ignored.
     */
    public void updateBroadcast(Broadcast broadcast) {
        if (broadcast != null) {
            if (broadcastsCurrent != null && broadcastsCurrent.size() > 0) {
                broadcastsNew = new ArrayList<>();
                for (Broadcast broadcastNow : broadcastsCurrent) {
                    if (broadcastNow != null && broadcastNow.getId() == broadcast.getId()) {
                        broadcast.setPreviewImage(broadcastNow.getPreviewImage());
                        broadcastsNew.add(broadcast);
                    } else {
                        broadcastsNew.add(broadcastNow);
                    }
                }

                broadcastsCurrent = new ArrayList<>(broadcastsNew);

                updateResults();
            } else {
                fetchHot7();
            }

        }
    }

    @Override
    public void onResume() {
        AdUtils.getInstance().onResume();

        // The resume that follows a shown interstitial only resets the flag and skips
        // reinitializing ads and requesting the banner; the resume after that does the full setup
        // again.
        if(!wasInterstitialShown) {
            // Interstitials are set up only on screens that are not large.
            if(!SystemUtils.isLarge(getContext())) {
                AdUtils.getInstance().reinitializeInterstitial(new IAdCallback() {
                    @Override
                    public void onAdShown() {
                        wasInterstitialShown = true;
                    }
                });
            }
            View rootView = getView();
            // The banner container lives in this fragment's layout, so it can only be attached
            // once the view exists.
            if(rootView != null) {
                AdUtils.getInstance().setAdCellBottom((FrameLayout) rootView.findViewById(R.id.frameLayoutBannerB));
                AdUtils.getInstance().requestBannerBottom();
            }
        }
        else {
            wasInterstitialShown = false;
        }

        super.onResume();
        afterOnResumeCheckReloadFlag();
    }

    private void afterOnResumeCheckReloadFlag() {
        // Records a Hot7 appearance event and updates user attributes on every resume.
        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_HOT7_APPEAR);
        TvMovieTrackingUtils.updateAppboyAttributes(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Large screens get only the common menu; other screens add two red buttons that open the
        // TV list with start time 0 or 1.
        if (SystemUtils.isLarge(getActivity())) {
            inflater.inflate(R.menu.common_menu, menu);
        } else {
            inflater.inflate(R.menu.hot7_menu, menu);

            addActionBarButtonForLinkToTvList(menu.findItem(R.id.hot7_nav_btn_now), getString(R.string.tab_time_now), 0);
            addActionBarButtonForLinkToTvList(menu.findItem(R.id.hot7_nav_btn_2015), getString(R.string.tab_time_2015), 1);
        }
    }

    /**
     * Gives the menu item a red button view, with the spacer button carrying the same label.
     * Pressing shows the highlight image and releasing hides it. A tap opens the main activity
     * class with the extra startTime and clears the activities above it.
     */
    private void addActionBarButtonForLinkToTvList(MenuItem menuItem, String label, final int startTime) {
        MenuItemCompat.setActionView(menuItem, R.layout.action_bar_button_red);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        View actionView = MenuItemCompat.getActionView(menuItem);

        final ImageView highlightImageView = (ImageView) actionView.findViewById(R.id.btn_red_highlight);

        Button filler = (Button) actionView.findViewById(R.id.btn_red_spacer);
        filler.setText(label);

        Button button = (Button) actionView.findViewById(R.id.label);
        button.setText(label);

        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    highlightImageView.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    highlightImageView.setVisibility(View.INVISIBLE);
                }

                return false; // return false => onClick is also executed.
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SplashActivity.MAIN_ACTIVITY_CLASS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("startTime", startTime);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Checks relativeIndex against the number of broadcast rows; when the adapter's addIsLoaded
     * flag is set, one row is not counted. For example, getCount 8 with the flag set gives 7 rows,
     * so 0 to 6 pass and 7 fails. -1 and a missing adapter always fail.
     */
    private boolean isBroadcastIndexInRange(int relativeIndex) {
        if (mAdapter != null) {
            int broadcastCount = mAdapter.addIsLoaded ? mAdapter.getCount() - 1 : mAdapter.getCount();

            return relativeIndex != -1 && mAdapter.getCount() > 0 && relativeIndex < broadcastCount;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null && getActivity().getApplication() != null) {
            ((TVMovieApplication) (getActivity().getApplication())).setHot7FragmentInstance(null);
        }

        super.onDestroy();
    }

    /**
     * Stores the index so a later list rebuild selects it. If the current adapter already has that
     * row, its detail opens right away.
     */
    public void setBroadcastIndex(int index) {
        initialBroadcastIndex = index;
        if (isBroadcastIndexInRange(index)) {
            broadcastClicked(index);
        }
    }

    private void unselectAllHighlights() {
        // Only the row views currently attached to the ListView are reached.
        for (int i = 0; i < getGridView().getChildCount(); i++) {
            View highlight = getGridView().getChildAt(i).findViewById(R.id.hot7ViewItemHighlight);

            if (highlight != null) {
                highlight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On first use, looks the list up in the activity's view hierarchy and caches it, so the
     * activity layout must already be in place. The Taboola footer is added only at that first
     * lookup and only for users who are not ad-free, so it is added at most once.
     */
    private ListView getGridView() {
        if (mGridView == null) {
            mGridView = (ListView) getActivity().findViewById(R.id.hot7_gridview);

            if (!FreemiumHelper.isUserIsAdFree(getActivity())) {
                View taboolaFooter = getLayoutInflater().inflate(R.layout.taboola, null, false);

                TaboolaWidget taboolaWidget = (TaboolaWidget) taboolaFooter.findViewById(R.id.taboola_widget);
                taboolaWidget.fetchContent();

                mGridView.addFooterView(taboolaFooter);
            }
        }

        return mGridView;
    }

    /**
     * Creates the no-network view once inside main_container; later calls only make it visible
     * again. A tap refetches the channels and, on success, the Hot7 list. A channel error is
     * ignored, which leaves the view up.
     */
    private void activateNoNetworkView() {
        if (noNetworkView == null) {
            if (getActivity() != null) {
                RelativeLayout parentLayout = (RelativeLayout) getActivity().findViewById(R.id.main_container);

                noNetworkView = new NoNetworkView(getActivity());
                parentLayout.addView(noNetworkView);
                noNetworkView.setVisibility(View.VISIBLE);
                noNetworkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RestClient.getDefaultInstance(getContext()).fetchChannels(new Callback.ChannelsFetchedCallback() {
                            @Override
                            public void onChannelsFetched() {
                                fetchHot7();
                            }

                            @Override
                            public void onError(Exception e, int requestId) {
                            }
                        });
                    }
                });
            }
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success, stores a copy of the list and hands it to the database check. On failure, shows
     * the no-network view and logs the request id.
     */
    private void fetchHot7() {
        Hot7Utils.fetchHot7(getActivity(), new Hot7Utils.FetchCallback() {
            @Override
            public void onBroadcastsFetched(ArrayList<Broadcast> broadcasts) {
                //hide no-network view if it was shown
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(View.GONE);
                }

                broadcastsCurrent = new ArrayList<>(broadcasts);

                checkDataBaseForNewerData();
            }

            @Override
            public void onError(Exception e, int requestId) {
                activateNoNetworkView();

                Log.w(TAG, String.format("error, message: %s, request-ID: %d", e.toString(), requestId));
            }
        }, false);
    }

    /**
     * Starts one asynchronous lookup per broadcast id. When the last one returns, database records
     * replace their list entries in place. Ids with no record keep the fetched entry. An empty
     * list shows the no-network view, whose tap starts a new fetch.
     */
    private void checkDataBaseForNewerData() {
        if (broadcastsCurrent != null && broadcastsCurrent.size() > 0) {
            broadcastsNew = new ArrayList<>();
            // Resets the counter so that only answers from this run decide when the merge starts.
            countHot7CheckedForDataBaseData = 0;
            for (Broadcast broadcastNow : broadcastsCurrent) {
                BroadcastHelper2.getInstance(getContext()).fetchBroadcastById(broadcastNow.getId(), new BroadcastHelper2.BroadcastQueryCallback() {
                    @Override
                    public void onBroadcastFetched(Broadcast broadcast) {
                        // Missing database records are not collected, but they still count toward
                        // completion.
                        if (broadcast != null) {
                            broadcastsNew.add(broadcast);
                        }
                        countHot7CheckedForDataBaseData++;

                        // The merge below keeps this size, since each remove is followed by an add
                        // at the same position.
                        if (countHot7CheckedForDataBaseData == broadcastsCurrent.size()) {
                            // all hot7 have been checked
                            // now check if newer data has been fetched and set it
                            int position;
                            for (Broadcast broadcastNow : broadcastsNew) {
                                if (broadcastNow != null) {
                                    for (Broadcast broadcastNew : broadcastsCurrent) {
                                        // Replaces the entry by position, so the fetched order is
                                        // kept; the database record first takes the fetched
                                        // preview image.
                                        if (broadcastNew.getId() == broadcastNow.getId()) {
                                            //set preview image to new data
                                            broadcastNow.setPreviewImage(broadcastNew.getPreviewImage());
                                            // get position and replace Object
                                            position = broadcastsCurrent.indexOf(broadcastNew);
                                            broadcastsCurrent.remove(broadcastNew);
                                            broadcastsCurrent.add(position, broadcastNow);
                                            break;
                                        }
                                    }
                                    // Writes each database record, with its preview image, back to
                                    // the provider row matching its _id; the write is skipped
                                    // without a context.
                                    if (getContext() != null && getContext().getContentResolver() != null) {
                                        getContext().getContentResolver().update(Contract.Broadcasts.contentBroadcastUri, broadcastNow.getContentValues(), "_id = ?", new String[]{Long.toString(broadcastNow.getId())});
                                    }
                                }
                            }
                            updateResults();
                        }
                    }
                });
            }
        } else {
            // no Hot 7 received, let the user retry the download
            activateNoNetworkView();
        }
    }

    /**
     * Builds the adapter only when at least two broadcasts are present. It drops the last entry
     * when there are more than seven, settles the selected index, removes repeated ids keeping the
     * first, then pads to seven by repeating the last entry. For example, ids A,B,A,C become A,B,C
     * and then A,B,C,C,C,C,C.
     */
    private void updateResults() {
        if (broadcastsCurrent != null && broadcastsCurrent.size() > 1) {
            if (broadcastsCurrent.size() > 7) {
                broadcastsCurrent.remove(broadcastsCurrent.size() - 1);
            }

            int lastPosition = Settings.getInstance(getActivity()).getLastHot7Position();

            // Keeps a valid current index. Otherwise it uses the saved last position when that is
            // above 0 and in range, else 0. With 7 entries and index -1, a saved position 3 gives
            // 3 and a saved 9 gives 0.
            if (initialBroadcastIndex < 0 || initialBroadcastIndex >= broadcastsCurrent.size()) {
                if (lastPosition > 0 && lastPosition < broadcastsCurrent.size()) {
                    initialBroadcastIndex = lastPosition;
                } else {
                    initialBroadcastIndex = 0;
                }
            }

            FragmentActivity activity = getActivity();

            // remove all same Objects from list
            broadcastsNew = new ArrayList<>();
            boolean isNewObject;

            for (Broadcast broadcastCurrent : broadcastsCurrent) {
                isNewObject = true;
                for (Broadcast broadcastNew : broadcastsNew) {
                    // Null entries are never matched, so every null is kept.
                    if (broadcastCurrent != null && broadcastNew != null) {
                        if (broadcastCurrent.getId() == broadcastNew.getId()) {
                            isNewObject = false;
                        }
                    }
                }

                if (isNewObject) {
                    broadcastsNew.add(broadcastCurrent);
                }
            }

            broadcastsCurrent = new ArrayList<>(broadcastsNew);

            // fill the list up to 7 broadcasts
            while (broadcastsCurrent.size() < 7) {
                broadcastsCurrent.add(broadcastsCurrent.get(broadcastsCurrent.size() - 1));
            }

            // No adapter is built while the fragment is detached, so the previous one stays.
            if (activity != null) {
                setAdapter(new Hot7ArrayAdapter(activity, broadcastsCurrent));
            }
        }
    }

    /**
     * Installs the adapter and a click handler that converts a list position into a broadcast
     * position and ignores negative results. It then restores the selection and scroll position
     * from initialBroadcastIndex. On large screens it also opens that broadcast, so the detail
     * pane is filled without a tap.
     */
    protected void setAdapter(final Hot7ArrayAdapter adapter) {
        mAdapter = adapter;

        getGridView().setAdapter(adapter);
        getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int relativePosition = adapter.getBroadcastPositionSuptractingAddvertisingIndex(position);

                if (relativePosition >= 0) {
                    if (SystemUtils.isLarge(getActivity()) && getGridView() != null) { // Tablet layout
                        unselectAllHighlights();
                        View highlightView = v.findViewById(R.id.hot7ViewItemHighlight);
                        if (highlightView != null) {
                            highlightView.setVisibility(View.VISIBLE);
                        }
                        adapter.selectedItem = relativePosition;
                    }
                    broadcastClicked(relativePosition);
                }
            }
        });
        mAdapter.selectedItem = initialBroadcastIndex;
        // The selection is converted back to a list position before scrolling, because the
        // ListView works with list positions.
        getGridView().setSelection(adapter.getBroadcastPositionAddingAddvertisingIndex(initialBroadcastIndex));
        getGridView().requestLayout();

        if (SystemUtils.isLarge(getActivity())) {
            broadcastClicked(initialBroadcastIndex);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Persists the current index so updateResults can restore it when the list is rebuilt.
        Settings.getInstance(getActivity()).setLastHot7Position(initialBroadcastIndex);
    }

    /**
     * For an in-range index, records it as the current selection and opens its detail through
     * selectedCallback, passing the broadcast under the key "broadcast". Out-of-range indexes and
     * null items do nothing.
     */
    private void broadcastClicked(int relativeIndex) {
        if (isBroadcastIndexInRange(relativeIndex)) {
            initialBroadcastIndex = relativeIndex;

            if (relativeIndex == mAdapter.getCount()) {
                relativeIndex--;
            }

            Broadcast broadcast = mAdapter.getItem(relativeIndex);

            if (broadcast != null) {

                Bundle args = new Bundle();

                args.putParcelable("broadcast", broadcast);

                selectedCallback.onItemSelected(getActivity(), DetailActivity.class, DetailFragment.class.getName(), args, getResources());
                tabletInitListDetailHelper.setInitialized();
            }
        }
    }
}
