/*
 * Runs a broadcast search: the edit box takes a term, performSearch sends it to the REST client
 * under a fresh request ID, and only the reply carrying the newest ID rebuilds the expandable
 * results list through updateResults. The list can hold a group of channels whose names match the
 * typed words, filled locally by findMatchingChannels, and a group of broadcasts from the server.
 * Tapping a broadcast hands it to the selection callback to open its detail; tapping a channel
 * offers to add it to the user's channels and opens the TV list filtered to it. The results list
 * is kept in resultsBroadcasts, which is saved across recreation and whose null value
 * closeLoadProgressDialog reads as "nothing arrived". On large screens, favorite and channel
 * changes are pushed in through callbacks registered between onResume and onPause.
 */
package com.cyrolio.tvmovie.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.SearchExpandableListAdapter;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.KeyboardUtils;
import com.cyrolio.tvmovie.util.ProgressUtils;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search interface
 */
public class SearchFragment extends Fragment {

    private static final String TAG = "com.cyrolio.tvmovie.app.SearchFragment";

    private ExpandableListView listViewResults;
    /**
     * Every call installs a new adapter and registers the recycler listener again, so the list
     * only ever refers to the adapter built last.
     */
    protected void setListAdapter(SearchExpandableListAdapter listAdapter) {
        listViewResults.setAdapter(listAdapter);
        listViewResults.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // Channel rows hold checkboxes that the adapter tracks; dropping the reference
                // when a row is scrapped stops the adapter from updating a view that is about to
                // be reused for another row.
                if (view.getId() == R.id.channelItem) {
                    SearchExpandableListAdapter adapter = (SearchExpandableListAdapter) listViewResults.getExpandableListAdapter();
                    adapter.removeCheckboxReference(view);
                }
            }
        });
    }

    /**
     * Opens detail views and reports the current detail fragment; it must be set before any result
     * is tapped or a reply arrives, since updateDetailFragment and closeLoadProgressDialog call it
     * without a null check.
     */
    private HybridItemSelectedCallback selectedCallback;

    /**
     * Static, so IDs keep increasing across all fragment instances in the process; the first
     * request gets 45001.
     */
    private static int globalRequestID = 45000;
    /**
     * ID of the newest request sent; replies carrying any other ID are ignored in
     * onBroadcastsReceived.
     */
    private int lastRequestID;

    private EditText editsearch;
    private NoNetworkView noNetworkView;
    private TextView emptyView;

    /**
     * Null when no progress dialog is showing, which lets performSearch reuse an open dialog
     * instead of stacking a second one.
     */
    private AlertDialog progressDialog;

    // Store the results for saving instance state and avoiding useless requests upon orientation change
    private ArrayList<Broadcast> resultsBroadcasts;

    /**
     * Restores its state in onCreate, is marked initialized once a detail has been opened, and
     * decides whether doInitialTabletSelect may open the first result by itself.
     */
    private HybridItemSelectedCallback.TabletInitListDetailHelper tabletInitListDetailHelper = new HybridItemSelectedCallback.TabletInitListDetailHelper();

    /**
     * Channel of the broadcast selected last on the large-screen search screen; starting at 0
     * means the first tap on any other channel is checked for the channel hint.
     */
    private int lastChannelIdToCheck = 0;

    public void setSelectedCallback(HybridItemSelectedCallback selectedCallback) {
        this.selectedCallback = selectedCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabletInitListDetailHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search3, null);

        editsearch = (EditText) rootView.findViewById(R.id.search);

        if (getContext() != null) {
            // The stored term is appended before the text watcher below is attached, so restoring
            // it does not trigger the watcher's save or clear logic.
            editsearch.getText().append(Settings.getInstance(getContext()).getLastSearchTerm());
        }

        editsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; an empty term shows a toast
                // and clears the list instead of sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && editsearch.getText() != null) {
                    String searchFor = editsearch.getText().toString();
                    if (searchFor != null) {
                        searchFor = searchFor.toLowerCase(Locale.getDefault());
                        if (searchFor.length() == 0) {
                            Toast.makeText(getActivity(), "Bitte geben Sie einen Suchbegriff ein", Toast.LENGTH_SHORT).show();
                            clearResults();
                        } else {
                            performSearch(searchFor);
                        }
                        return true;
                    }

                }
                return false;
            }
        });

        // Keeps the soft keyboard tied to focus, so the requestFocus call below brings it up when
        // the view is created.
        editsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    KeyboardUtils.show(getActivity(), editsearch);
                } else {
                    KeyboardUtils.hide(getActivity(), editsearch);
                }
            }
        });

        editsearch.requestFocus();

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // Clears the list as soon as the box becomes empty, without waiting for a search
                // action.
                if (editsearch.getText() != null) {

                    String searchfor = editsearch.getText().toString();

                    if (searchfor != null) {
                        searchfor = searchfor.toLowerCase(Locale.getDefault());
                        if (searchfor.length() == 0) {
                            clearResults();
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Persists every edit, so the term typed last comes back the next time the view is
                // created.
                Settings.getInstance(getContext()).setLastSearchTerm(editsearch.getText().toString());
            }

        });


        listViewResults = (ExpandableListView) rootView.findViewById(android.R.id.list);
        listViewResults.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Disallow collapsing of any group (0 or 1)
                return true;
            }
        });
        // Returning false leaves the click unconsumed after the selection has been handled.
        listViewResults.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View parentView, int groupPosition, int childPosition, long id) {
                selectItemBroadcast(parent, groupPosition, childPosition);
                return false;
            }
        });

        emptyView = (TextView)rootView.findViewById(android.R.id.empty);
        // The empty text stays blank until a search returns no hits, so no "no results" message
        // shows before the first search.
        emptyView.setText(null);
        listViewResults.setEmptyView(emptyView);

        // Rebuilds the list from the saved results after recreation, so no new request is sent.
        if(savedInstanceState!=null && savedInstanceState.get("resultsBroadcasts")!=null) {
            updateResults((ArrayList<Broadcast>) savedInstanceState.get("resultsBroadcasts"));
        }

        return rootView;
    }

    /**
     * Syncs the favorite flags of the listed broadcasts with the favorites database and redraws
     * the list. The cursor is loaded synchronously on the calling thread. With no favorite rows at
     * all, every flagged broadcast is cleared and its series ID set to -1.
     */
    private void mergeLatestBroadcastInfo() {
        if (getContext() == null || resultsBroadcasts == null) {
            return;
        }
        BroadcastHelper broadcastHelper = new BroadcastHelper();
        Cursor dbCursor = broadcastHelper.getFavoriteBroadcasts(getContext()).loadInBackground();
        SearchExpandableListAdapter adapter = (SearchExpandableListAdapter) listViewResults.getExpandableListAdapter();
        if(dbCursor==null || dbCursor.getCount()<=0) {
            for(Broadcast b : adapter.broadcasts) {
                if(b.isFavorite()) {
                    b.setFavorite(false);
                    b.setFavoriteSeriesId(-1);
                }
            }
        } else {
            for(Broadcast b : adapter.broadcasts) {
                // The cursor is rewound for each listed broadcast, so every broadcast is compared
                // against all rows until its ID is found.
                dbCursor.moveToPosition(-1);
                boolean found = false;
                Broadcast dbBroadcast;
                while(dbCursor.moveToNext() && !found) {
                    dbBroadcast = new Broadcast(dbCursor);
                    if(dbBroadcast.getId()==b.getId()) {
                        found = true;
                        if(dbBroadcast.isFavorite()!= b.isFavorite()) {
                            b.setFavorite(dbBroadcast.isFavorite());
                            b.setFavoriteSeriesId(dbBroadcast.getFavoriteSeriesId());
                        }
                    }
                }
                // Example: a listed broadcast with ID 7 marked favorite, while the database holds
                // only IDs 3 and 9, is not found and loses its favorite flag.
                if(!found && b.isFavorite()) {
                    b.setFavorite(false);
                    b.setFavoriteSeriesId(-1);
                }
            }
        }
        if (dbCursor != null) {
            dbCursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateChannelItems() {
        if (listViewResults != null) {
            SearchExpandableListAdapter adapter = (SearchExpandableListAdapter) listViewResults.getExpandableListAdapter();
            if (adapter != null) {
                // Channel matches are recomputed from the current search text, so a changed
                // channel configuration shows without a new server request.
                adapter.channels = findMatchingChannels();
                adapter.updateCheckboxes();
                adapter.notifyDataSetChanged();
                listViewResults.invalidateViews();
                listViewResults.requestLayout();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On large screens the list stays visible next to the detail, so changes are pushed in
        // through callbacks; on other screens the data is refreshed once each time the fragment
        // resumes.
        if (SystemUtils.isLarge(getContext())) {
            BroadcastHelper2.getInstance(getContext()).setFavoriteToggledSeachCallback(new BroadcastHelper2.FavoriteToggledSearchCallback() {
                @Override
                public void onBroadcastToggled() {
                    mergeLatestBroadcastInfo();
                }
            });
            ChannelManager.getDefaultInstance().setChannelSettingsChangedSeachCallback(new ChannelManager.ChannelSettingsChangedSearchCallback() {
                @Override
                public void onChannelSettingsChanged() {
                    updateChannelItems();
                }
            });
        } else {
            mergeLatestBroadcastInfo();
            updateChannelItems();
        }
        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_SEARCH_APPEAR);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SystemUtils.isLarge(getContext())) {
            // Clearing both callbacks here pairs with registering them in onResume, so no change
            // is pushed into a paused fragment.
            BroadcastHelper2.getInstance(getContext()).setFavoriteToggledSeachCallback(null);
            ChannelManager.getDefaultInstance().setChannelSettingsChangedSeachCallback(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        if(resultsBroadcasts!=null) {
            // Nothing is saved after clearResults or repeatSearch, since both set the results to
            // null.
            bundle.putParcelableArrayList("resultsBroadcasts", new ArrayList<Broadcast>(resultsBroadcasts));
        }
    }

    private void selectItemBroadcast(ExpandableListView parent, int groupPosition, int childPosition) {

        if(selectedCallback!=null) {
            Broadcast tmpBroadcast;

            SearchExpandableListAdapter lAdapter = (SearchExpandableListAdapter) parent.getExpandableListAdapter();
            if (lAdapter == null) return;

            // With channels shown, group 0 holds channels and group 1 holds broadcasts; otherwise
            // group 0 holds broadcasts.
            if (lAdapter.showChannels && groupPosition == 0) {
                Channel tmpChannel = (Channel) lAdapter.getChild(groupPosition, childPosition);
                if (tmpChannel == null) return;
                checkUserChannelAndOpenTVListWithSpecificChannel(tmpChannel);
            } else {
                tmpBroadcast = (Broadcast) lAdapter.getChild(groupPosition, childPosition);

                // The exact class check skips the hint in any other host activity, including
                // subclasses of SearchActivity.
                if(getContext() != null
                        && SystemUtils.isLarge(getContext())
                        && tmpBroadcast!=null
                        && getActivity()!=null && getActivity().getClass()==SearchActivity.class) {
                    // The hint is considered only when the channel differs from the last
                    // selection. It is skipped once the hint has been answered, or when the
                    // tapped broadcast's channel is unknown or already a user channel.
                    if (tmpBroadcast.getChannelId() != lastChannelIdToCheck) {
                        // Once the flag is set, no channel lookup is done and the detail opens at
                        // once.
                        boolean showeDidHint = Settings.getInstance(getActivity()).getDidShowChannelHint();

                        Channel channel = null;
                        if (!showeDidHint) {
                            channel = ChannelManager.getDefaultInstance().getChannelByID(tmpBroadcast.getChannelId());
                        }

                        // A broadcast on a channel that is unknown or already among the user's
                        // channels opens directly, as does every broadcast after the hint has been
                        // answered.
                        if (showeDidHint || channel == null || ChannelManager.getDefaultInstance().isUserChannel(channel)) {
                            if (tmpBroadcast != null) {
                                updateDetailFragment(tmpBroadcast);
                            }
                        } else {
                            // In the dialog branch the detail opens only through the cancel
                            // listener; the No button reaches it by calling cancel, while Yes sets
                            // the flag and starts the channel settings screen instead.
                            final Broadcast tmpBroadcastToUse = tmpBroadcast;

                            // Hint that the channel can be added to the user's channels in the settings
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(getContext(),
                                        android.R.style.Theme_Material_Light_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(getContext());
                            }
                            builder.setTitle(getResources().getString(R.string.user_channel_add_hint_to_settings_title, channel.getChannelLongName()));
                            builder.setMessage(R.string.user_channel_add_hint_to_settings_question)
                                    .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Settings.getInstance(getActivity()).setDidShowChannelHint(true);
                                            dialog.cancel();
                                        }
                                    })
                                    .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Settings.getInstance(getActivity()).setDidShowChannelHint(true);
                                            // Open settings
                                            Intent intent = new Intent(getActivity(), SettingsChannelListActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    Settings.getInstance(getActivity()).setDidShowChannelHint(true);
                                    dialog.cancel();
                                    updateDetailFragment(tmpBroadcastToUse);
                                }
                            });
                            builder.setCancelable(true);
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        if (tmpBroadcast != null) {
                            updateDetailFragment(tmpBroadcast);
                        }
                    }
                    // Example: two taps in a row on broadcasts of channel 12 check the hint only
                    // for the first one; the second goes straight to the detail.
                    lastChannelIdToCheck = tmpBroadcast.getChannelId();
                } else {
                    if (tmpBroadcast != null) {
                        updateDetailFragment(tmpBroadcast);
                    }
                }
            }
        }
    }

    private void updateDetailFragment(Broadcast broadcast) {
        Bundle args = new Bundle();
        args.putParcelable("broadcast", broadcast);
        selectedCallback.onItemSelected(getActivity(), DetailActivity.class, DetailFragment.class.getName(), args, getResources());
        // Marks the initial detail as done, which the helper consults before doInitialTabletSelect
        // opens a result on its own.
        tabletInitListDetailHelper.setInitialized();
    }

    /**
     * Also serves as the progress dialog's cancel action. A null result list means no reply was
     * applied, so a no-network view is shown in the detail fragment or, failing that, over the
     * main container; the success path sets the results before calling this, so no view appears
     * there.
     */
    private void closeLoadProgressDialog() {
        ProgressUtils.closeProgressView(progressDialog);
        progressDialog = null;

        if(resultsBroadcasts==null) {
            DetailFragment detailFragment = (DetailFragment) selectedCallback.getCurrentDetailFragment(getActivity());
            if(detailFragment != null) {
                detailFragment.toggleNoNetworkView(true);
            } else {
                // Not loading in detail fragment
                if(noNetworkView==null) {
                    // The view is created once and then only made visible again; the retry
                    // listener attached here repeats the search for the current text.
                    noNetworkView = new NoNetworkView(getActivity());

                    RelativeLayout mainContainer = (RelativeLayout) getActivity().findViewById(R.id.detail_main_container);
                    // Small screens have no detail container, so the view is placed in the main
                    // container instead.
                    if(!SystemUtils.isLarge(getActivity())){
                        mainContainer = (RelativeLayout) getActivity().findViewById(R.id.main_container);
                    }

                    mainContainer.addView(noNetworkView);
                    noNetworkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            repeatSearch();
                        }
                    });
                } else {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Nulling the results first means that a cancel during this new search also brings up the
     * no-network view.
     */
    public void repeatSearch() {
        resultsBroadcasts = null;
        // The text is passed as typed, without the lowercasing done by the keyboard search action.
        performSearch(editsearch.getText().toString());
    }

    private void performSearch(final String searchTerms) {
        KeyboardUtils.hide(getActivity(), editsearch);
        // Keeps the keyboard hidden while the results are shown, not only for this moment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (progressDialog == null) {
            String loadMessage = "Suche nach " + searchTerms;
            if (loadMessage != null) {
                progressDialog = ProgressUtils.showProgessView(getActivity(), loadMessage, true, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeLoadProgressDialog();
                    }
                });
            }
        }

        // The ID must be stored before the request is sent, so the reply can be matched against
        // it.
        lastRequestID = generateRequestID();
        RestClient.getDefaultInstance(getContext()).fetchSearch(searchTerms, lastRequestID, new Callback.BroadcastCallback() {
            @Override
            public void onBroadcastsReceived(List<Broadcast> broadcasts, int requestID) {
                TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_SEARCH_RESULTS);
                // The no-network view is hidden for any reply, including one for an older request.
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(View.GONE);
                }
                if (lastRequestID == requestID && broadcasts!=null) {
                    // A reply with no broadcasts sets the empty text and shows an empty list; if
                    // the text has already been set by an earlier empty reply, the else branch
                    // runs instead, with the same empty list plus the tablet auto-select.
                    if (broadcasts.size() == 0 && emptyView != null && emptyView.getText().length() == 0) {
                        emptyView.setText(R.string.search_no_results);
                        updateResults(new ArrayList<Broadcast>());
                    } else {
                        updateResults(new ArrayList<>(broadcasts));
                        doInitialTabletSelect();
                    }
                    // Called after updateResults, so the results are no longer null and no
                    // no-network view is shown.
                    closeLoadProgressDialog();
                }
            }

            @Override
            public void onError(Exception exception, int requestID) {
                // The error path only shows a no-network view on large screens; on other screens
                // it just closes the dialog, which itself may show the view since the results are
                // null.
                closeLoadProgressDialog();
                if (SystemUtils.isLarge(getActivity())) {
                    DetailFragment detailFragment = (DetailFragment) selectedCallback.getCurrentDetailFragment(getActivity());
                    if (detailFragment != null) {
                        detailFragment.toggleNoNetworkView(true);
                    } else {
                        // Not loading in detail fragment
                        if (noNetworkView == null) {
                            final RelativeLayout mainContainer;
                            if (SystemUtils.isLarge(getActivity())) {
                                mainContainer = (RelativeLayout) getActivity().findViewById(R.id.detail_main_container);
                            } else {
                                mainContainer = (RelativeLayout) getActivity().findViewById(R.id.main_container);
                            }
                            noNetworkView = new NoNetworkView(getActivity());
                            mainContainer.addView(noNetworkView);
                            // A view created here retries with the original term instead of the
                            // current box text; once created, the view is only made visible again,
                            // so its first listener stays in place.
                            noNetworkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    performSearch(searchTerms);
                                }
                            });
                        } else {
                            noNetworkView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_SEARCHED);
    }

    /**
     * Opens the first broadcast when the helper allows it: child 0 of group 1 if a channel group
     * is shown, else child 0 of group 0.
     */
    private void doInitialTabletSelect() {
        if(tabletInitListDetailHelper.isAllowedToInitialOpen(getActivity())) {
            selectItemBroadcast(listViewResults, ((SearchExpandableListAdapter)listViewResults.getExpandableListAdapter()).showChannels?1:0,0);
        }
    }

    private void checkUserChannelAndOpenTVListWithSpecificChannel(final Channel channel) {
        // Check if the channel is already in the user channel list
        if (!ChannelManager.getDefaultInstance().isUserChannel(channel)) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getContext(),
                        android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getContext());
            }
            builder.setTitle(getContext().getResources().getString(R.string.user_channel_add_and_go_tv_list_title, channel.getChannelLongName()));
            builder.setMessage(R.string.user_channel_add_question)
                    .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((SearchExpandableListAdapter)listViewResults.getExpandableListAdapter())
                                    .toggleIsUserChannel(channel);
                            openTVListWithSpecificChannel(channel);
                        }
                    });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.cancel();
                }
            });
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            //Just go to TV List
            openTVListWithSpecificChannel(channel);
        }
    }

    private void openTVListWithSpecificChannel(Channel channel) {
        Intent intent = new Intent(getActivity(), SplashActivity.MAIN_ACTIVITY_CLASS);
        // Filter values pass -1 in the first slot and the channel ID in the second, together with
        // a flag telling the main activity the request comes from search.
        int[] chosenFilterValues = new int[]{-1, channel.getChannelId()};
        intent.putExtra("chosenFilterValues", chosenFilterValues);
        intent.putExtra("commeingFromSearch", true);
        getActivity().startActivity(intent);
    }

    private int generateRequestID() {
        // Pre-increment, so each call returns a value one above the previous one.
        return ++globalRequestID;
    }

    private void updateResults(ArrayList<Broadcast> resultList) {
        this.resultsBroadcasts = resultList;
        // The adapter is rebuilt with the channel matches and the current text each time, so both
        // groups always reflect the box contents.
        setListAdapter(new SearchExpandableListAdapter(getActivity(), this.resultsBroadcasts, findMatchingChannels(), editsearch.getText().toString()));
    }

    private ArrayList<Channel> findMatchingChannels() {
        String searchTerms = editsearch.getText().toString();
        // Words are split on single spaces; empty pieces from repeated spaces have length 0 and
        // are skipped by the length check.
        String[] searchTermsArray = searchTerms.split(" ");
        ArrayList<Channel> resultList = new ArrayList<Channel>();
        for (Channel tmpChannel : ChannelManager.getDefaultInstance().getChannelList()) {
            // Example: for the text "x news", "x" is skipped as too short and "news" matches a
            // channel whose long name contains it in any case; the break adds that channel only
            // once even when several words match.
            for(String term : searchTermsArray) {
                // Only search for words with more than one character
                if (term.length() > 1
                        && (tmpChannel.getChannelShortName().toLowerCase().contains(term.toLowerCase())
                            || tmpChannel.getChannelLongName().toLowerCase().contains(term.toLowerCase()))) {
                    resultList.add(tmpChannel);
                    break;
                }
            }
        }
        return resultList;
    }

    private void clearResults() {
        this.resultsBroadcasts =  null;
        // The empty adapter still receives the current text; the null result list means nothing is
        // saved on recreation and a later cancel shows the no-network view.
        setListAdapter(new SearchExpandableListAdapter(getActivity(), new ArrayList<Broadcast>(), new ArrayList<Channel>(), editsearch.getText().toString()));
    }
}
