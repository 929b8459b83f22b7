/*
 * Shows a scrollable list of broadcasts for one time window, with time-of-day tabs, a date picker,
 * prev/next buttons and overscroll that load neighbouring windows, plus an exclusive category or
 * channel filter. On resume, extras on lastIntent can redirect the load: a broadcast to open,
 * filter values, a tab index or a specific day. Every load goes through loadNextData, which builds
 * a TimeSpan clamped to the current time and to the allowed date range, stores it and asks the
 * base class for data. JumpTvListConfig records where the list should land; onSwapNewCursor and
 * afterTvListLoaded read it once a cursor arrives. chosenFilterValues is turned into a
 * BroadcastFilter by addBroadcastFilters on each load, and noDeeplink marks a pending deep-link
 * jump that afterTvListLoaded applies once.
 */
package com.cyrolio.tvmovie.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.IAdCallback;
import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.EmptyBroadcastAdapter;
import com.cyrolio.tvmovie.app.adapter.GroupedCursorBroadcastAdapter;
import com.cyrolio.tvmovie.app.adapter.PrevNextBtnHelper;
import com.cyrolio.tvmovie.app.view.OverscrollDetectableListView;
import com.cyrolio.tvmovie.data.CacheManager;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.data.TimeSpan;
import com.cyrolio.tvmovie.data.filter.BroadcastFilter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilters;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.rest.model.Image;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.DateUtils;
import com.cyrolio.tvmovie.util.GoogleIndexingHelper;
import com.cyrolio.tvmovie.util.StyleUtils;
import com.cyrolio.tvmovie.util.TVMovieNetworkError;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTime;

public final class TVListFragment extends BroadcastListFragment {

	/**
	 * Used only as the log tag in stopScroll.
	 */
	private static final String TAG = TVListFragment.class.getName();

	private static final int MIN_DURATION_BEFORE_RELOAD_ON_RESUME_MILLIS = 1800000;
	/**
	 * Index FILTER_CATEGORY holds an ordinal into Broadcast.BroadcastCategory.values() and index
	 * FILTER_CHANNEL holds a position in getChannels(); -1 means unset. onFilterChosen keeps at
	 * most one entry set, and addBroadcastFilters checks the category entry first.
	 */
	private int[] chosenFilterValues = new int[] { -1, -1 };

	/**
	 * These two values index chosenFilterValues, filterListAdapters and the used-filter tracking
	 * event array, so they must stay 0 and 1.
	 */
	private static final short FILTER_CATEGORY = 0;
	private static final short FILTER_CHANNEL = 1;

	private TabHost tabHost;
	/**
	 * Pending scroll target for the next cursor; the load paths overwrite it, and a touch scroll
	 * resets it.
	 */
	private JumpTvListConfig jumpTvListConfig = new JumpTvListConfig();

	private FrameLayout frameLayoutBanner;

	/**
	 * Five labels. initTabHost adds one tab per entry with the label as its tag and hides the last
	 * one, which unselectTabs selects so that no visible tab looks selected.
	 */
	private static String tabNames[];
	/**
	 * getMinAndMaxDialogTime allows the current TV day plus this many following days, so the
	 * selectable range covers 15 TV days.
	 */
	private static final int TV_MAX_DAYS_FUTURE = 14;

	/**
	 * HIT_TOP loads the window before the current one and HIT_BOTTOM the window after it.
	 * HIT_NOTHING loads the current window, and lastFilterDialog reuses it as "no dialog to
	 * reopen" because 2 collides with neither filter index.
	 */
	private static final int HIT_TOP = 0;
	private static final int HIT_BOTTOM = 1;
	private static final int HIT_NOTHING = 2;

	/**
	 * getNewTimes reads this only when it is called with -1, to pick the neighbouring window.
	 */
	private int appendNextDataTo = HIT_NOTHING;
	/**
	 * Pixel top of the first child when scrolling last went idle. onOverScrolled compares it with
	 * the current top to see whether the list stood still at an edge; after a swap it is reset to
	 * -1, so a new idle state is normally needed first.
	 */
	private int lastIdlePos = -1;
	/**
	 * True when the finger moved down the screen (y grew). The overscroll handler passes !scrollUp
	 * to switchToNextDay, so pulling down at the top loads the earlier window.
	 */
	private boolean scrollUp = true;
	/**
	 * Allows one day switch per touch gesture: set on touch down, cleared after a switch and when
	 * the gesture ends.
	 */
	private boolean overscrollAllowed = true;

	private static final int SCROLL_DURATION_MS = 200;
	private static final int SCROLL_MAX_DIFF = 30;

	private boolean created = false;
	private long paused = 0;
	/**
	 * The filter dialog currently shown, or null. showFilterDialog overwrites it, so onResume
	 * cancels any old one before opening another.
	 */
	private Dialog filterDialog = null;
	private static final int FILTER_DIALOG_DISMISS_TIME = 500;
	/**
	 * Negative sentinels stored in JumpTvListConfig.jumpToAirTime in place of a real time;
	 * hasAirTimeValues is false for all three. onSwapNewCursor maps TOP to row 0 and BOTTOM to the
	 * last row.
	 */
	private static final long JUMP_AIR_TIME_TOP = -2;
	private static final long JUMP_AIR_TIME_NOTHING = -1;
	private static final long JUMP_AIR_TIME_BOTTOM = -3;

	/**
	 * Built lazily, one adapter per filter type. The channel slot is set to null when the channels
	 * change, so the next channel dialog builds a new one.
	 */
	private ListAdapter[] filterListAdapters;
	private FilterIndicatorViewHoler filterIndicatorViewHoler;
	/**
	 * Set to the filter type when the channel dialog is left for the channel settings screen;
	 * onResume reopens that dialog and then resets this to HIT_NOTHING.
	 */
	private short lastFilterDialog = HIT_NOTHING;

	/**
	 * Read by checkIntentDeepLinking on every resume; the extras it acts on are removed so that a
	 * later resume does not apply them again.
	 */
	public Intent lastIntent;
	/**
	 * Tab index to select after a deep-link load, or -1 for none. loadNewDate and
	 * afterTvListLoaded consume it.
	 */
	public int chooseTabOnIntent = -1;
	/**
	 * False while a deep-link jump waits for afterTvListLoaded. A touch scroll sets it back to
	 * true, and checkDeeplinkAndloadNewDate resets it after each call.
	 */
	public boolean noDeeplink = true;
	/**
	 * When true, the next onBackPressed clears it and lets the press through without resetting the
	 * filter.
	 */
	public boolean commeingFromSearch = false;
	
    /**
     * Set from the ad callback once an interstitial shows; onResume then skips one
     * reinitialisation and clears it.
     */
    private boolean wasInterstitialShown = false;

	/**
	 * Rebuilds the tab labels, enables the options menu and restores the filter pair and the list
	 * position saved by onSaveInstanceState.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static, but labels are read again on every create so they follow the current language.
		// Their order must match the tab indexes used by startTime extras.
        Resources resources = getResources();
        tabNames = new String[] { resources.getString(R.string.tab_time_now), //
                resources.getString(R.string.tab_time_2015), //
                resources.getString(R.string.tab_time_2200), //
                resources.getString(R.string.tab_time_others), //
                resources.getString(R.string.tab_time_common) };

		// Without this the fragment receives no onCreateOptionsMenu or onOptionsItemSelected
		// calls.
		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			// A missing array keeps the default {-1, -1}, meaning no filter.
			final int[] filters = savedInstanceState.getIntArray("chosenFilterValues");
			if (filters != null) {
				chosenFilterValues = filters;
			}

			// getInt returns 0 when the key is absent, and position 0 is the natural top, so only
			// a positive position is kept as a jump target.
			final int firstVisiblePosition = savedInstanceState.getInt("firstVisiblePosition");
			if (firstVisiblePosition > 0) {
				jumpTvListConfig.setPosition(firstVisiblePosition);
			}
		}
		created = true;
	}

	/**
	 * Hides the tab bar while no results are shown; onLoadFinished shows it again.
	 */
	@Override
	protected void onNoResults(final long triedStartTime) {
		tabHost.setVisibility(View.GONE);
		super.onNoResults(triedStartTime);
	}
	/**
	 * Inflates without a parent, lets the base class set up its part of the view, then builds the
	 * tabs and the filter bar. initFilterIndicatorViews may show a restored filter without
	 * starting a load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tv_list, null);

		frameLayoutBanner = (FrameLayout) rootView.findViewById(R.id.frameLayoutBanner);
		onCreateView(rootView);

		initTabHost(rootView);

		initFilterIndicatorViews(rootView, savedInstanceState);

		return rootView;
	}
	
	/**
	 * Deep-link extras take priority: when they were consumed, any open filter dialog is closed
	 * and a pending reopen is dropped. Otherwise a dialog that was left for the channel settings
	 * screen is opened again.
	 */
	@Override
	public void onResume() {
		super.onResume();
        if (!checkIntentDeepLinking()) {
            if (lastFilterDialog != HIT_NOTHING) {
                if (filterDialog != null) {
                    // The old dialog has to be cancelled here, because showing a new one replaces
                    // the filterDialog reference.
                    filterDialog.cancel();
                    filterDialog = null;
                }

                if (lastFilterDialog == FILTER_CATEGORY) {
                    showCategoryFilterDialog();
                } else {
                    showChannelFilterDialog();
                }
                lastFilterDialog = HIT_NOTHING;
            }

        } else {

            if (filterDialog != null) {
                filterDialog.cancel();
                filterDialog = null;
            }

            lastFilterDialog = HIT_NOTHING;

        }

        FragmentActivity activity = getActivity();

        GroupedCursorBroadcastAdapter adapter = getAdapter();

        if (adapter != null) {
            adapter.resetClick();
        }

        // On screens that SystemUtils does not count as large, the interstitial is reinitialised
        // unless one was shown since the previous resume; in that case this resume skips it and
        // clears the flag.
        if (!wasInterstitialShown && !SystemUtils.isLarge(getContext())) {
            AdUtils.getInstance().reinitializeInterstitial(new IAdCallback() {
                @Override
                public void onAdShown() {
                    wasInterstitialShown = true;
                }
            });
        } else {
            this.wasInterstitialShown = false;
        }

        // Pushes user attributes to the tracking helper on each resume.
        TvMovieTrackingUtils.updateAppboyAttributes(activity);
	}

	/**
	 * Loads the given date only when no deep link is pending, then sets the pending flag back to
	 * true in both cases.
	 */
	public final void checkDeeplinkAndloadNewDate(final long daySpecific,
			final boolean backFromDeepLink) {
		if (noDeeplink) {
			loadNewDate(daySpecific, backFromDeepLink);
		}
		noDeeplink = true;
	}

	/**
	 * Returns true when the intent's extras decided what to show. The checks run in this order: a
	 * broadcast to open, then filters (only when no start time is given), then a start-time tab,
	 * then a specific day. If none applies, it records a plain-list visit and returns false.
	 */
	private Boolean checkIntentDeepLinking() {
		noDeeplink = true;

		if (lastIntent != null) {
			final Bundle bundle = lastIntent.getExtras();

			if (bundle != null) {
				final Broadcast broadcast = (Broadcast) bundle.getParcelable("broadcast");
				if (broadcast != null) {
					// Removed before showing it, so the next resume does not open the same
					// broadcast again.
					lastIntent.removeExtra("broadcast");
					super.showBroadcast(broadcast, Boolean.FALSE);

					return true;
				}
			}

			final int[] filters = lastIntent.getIntArrayExtra("chosenFilterValues");
			final int daySpecific = lastIntent.getIntExtra("daySpecific", -1);
			final int startTimeSp = lastIntent.getIntExtra("startTime", -1);
			commeingFromSearch = lastIntent.getBooleanExtra("commeingFromSearch", false);

			// The extras are removed up front, so even a path that ends in return false does not
			// process them twice.
			if (filters != null || startTimeSp != -1 || daySpecific != -1) {
				lastIntent.removeExtra("chosenFilterValues");
				lastIntent.removeExtra("startTime");
				lastIntent.removeExtra("daySpecific");

				// A channel filter wins over a category filter when both are set.
				if (filters != null && (filters[1] != -1 || filters[0] != -1) && startTimeSp == -1) {

					if (filters[1] != -1) {
						// The extra carries a channel id. An unknown id skips this branch and ends
						// in return false, leaving the list unfiltered.
						final Channel channel = ChannelManager.getDefaultInstance().getChannelByID(filters[1]);
						if (channel != null) {
							final Channel[] allChannels = getChannels();
							int position = -1;
							if (allChannels != null) {
								// Turns the id into a position in the current channel list;
								// without a break, the last match wins.
								for (int i = 0; i < allChannels.length; i++) {
									if (allChannels[i].getChannelId() == filters[1]) {
										position = i;
									}
								}
							}
							if (position == -1) {
								// A channel that is not yet in the list is appended at its end.
								// For example, with 5 channels it gets position 5 after
								// addUserChannel.
								position = (allChannels == null) ? 0 : allChannels.length;
								ChannelManager.getDefaultInstance().addUserChannel(getActivity(), channel);
								// Drops the cached channel filter adapter so that it is rebuilt
								// with the added channel.
								notifyChannelsHaveChaged();
							}

							GoogleIndexingHelper.trackChannel(channel);
							// From here on filters[1] holds a list position, as
							// addBroadcastFilters expects, and no longer a channel id.
							filters[1] = position;

							chosenFilterValues = filters;
							reloadListAndJumpToNow();
							this.setFilterIndicator(FILTER_CHANNEL, channel, true);

							noDeeplink = false;
							return true;
						}
					} else if (filters[0] != -1) {
						chosenFilterValues = filters;
						// The category extra is an enum ordinal; its name is passed to the filter
						// bar as display text.
						final Broadcast.BroadcastCategory bcc = Broadcast.BroadcastCategory.values()[chosenFilterValues[FILTER_CATEGORY]];
						reloadListAndJumpToNow();
						this.setFilterIndicator(FILTER_CATEGORY, bcc.name(), true);
						noDeeplink = false;
						return true;
					}
				} else {
					if (startTimeSp != -1) {
						// Stored so that afterTvListLoaded selects the same tab once the data has
						// loaded.
						chooseTabOnIntent = startTimeSp;

						// Tab 1 and every index other than 0 or 1 use today's date with the time
						// replaced. For example, startTime 2 at 09:30 targets 22:00 today.
						DateTime date = DateTime.now();

						boolean openAtNow = false;
						if (startTimeSp == 0) {
							// Jetzt
							openAtNow = true;
						} else if (startTimeSp == 1) {
							// 20:15
							date = date.withHourOfDay(20).withMinuteOfHour(15);
							date = DateUtils.snapToMinute(date);
						} else {
							// 22:00
							date = date.withHourOfDay(22).withMinuteOfHour(0);
							date = DateUtils.snapToMinute(date);
						}

						noDeeplink = false;
						// openAtNow goes in as useAirTimeEnd, so for tab 0 the list lands on what
						// is airing now rather than on what starts then.
						jumpTvListConfig.setJumpToAirTime(date.getMillis(), openAtNow, true);
						loadNextData(date.getMillis(), false);
						return true;
					} else if (daySpecific != -1) {
						// daySpecific: 0 tomorrow, 3 Sunday (Saturday plus one day), 1 and any
						// other value Saturday. DateUtils.MILLISECONDS_IN_DAY = 86,400,000 ms,
						// within int range.
						long date = (new Date()).getTime();
						if (daySpecific == 0) {
							date = date + DateUtils.MILLISECONDS_IN_DAY;
							GoogleIndexingHelper.trackContent(GoogleIndexingHelper.TOMORROW);
						} else {
							// Saturday
							final GregorianCalendar cal = new GregorianCalendar();
							// Calendar.SATURDAY: the Saturday of the current week as the
							// default locale defines weeks, keeping the current time of day.
							cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
							date = cal.getTimeInMillis();
							if (daySpecific == 3) {
                                date = date + DateUtils.MILLISECONDS_IN_DAY;
								GoogleIndexingHelper.trackContent(GoogleIndexingHelper.SUNDAY);
							} else if (daySpecific == 1) {
								GoogleIndexingHelper.trackContent(GoogleIndexingHelper.SATURDAY_NORTH);
							} else {
								GoogleIndexingHelper.trackContent(GoogleIndexingHelper.SATURDAY_SOUTH);
							}
						}
						// A specific day matches no tab, so the tab bar is cleared and
						// chooseTabOnIntent set to -1 below.
						unselectTabs();
						// The target moves to the start of that TV day, so the list opens at the
						// beginning of that day's programme.
						date = DateUtils.getStartOfTVDay(date);
						chooseTabOnIntent = -1;
						jumpTvListConfig.setJumpToAirTime(date, false, true);
						this.loadNextData(date, false);
						noDeeplink = false;
						return true;
					}

					// Reached only when the filter array has both entries at -1 and no time extras
					// are set, so adopting it clears any active filter.
					chosenFilterValues = filters;
					reloadListAndJumpToNow();
					noDeeplink = false;
					return true;
				}
			}
		}
		// Records a plain programme-list visit for indexing when no extra was acted on.
		GoogleIndexingHelper.trackContent(GoogleIndexingHelper.PROGRAMM);
		return false;
	}

	/**
	 * After the base class handles the load, applies a pending deep-link jump once: it scrolls to
	 * the stored time, selects the stored tab or clears the selection, then marks the jump as
	 * done.
	 */
	@Override
	protected void afterTvListLoaded(final boolean setSelectionOfListView) {
		super.afterTvListLoaded(setSelectionOfListView);

		if (!noDeeplink) {
			// This jump always passes end=false, whatever useAirTimeEnd holds.
			if (jumpTvListConfig.jumpToAirTime != JUMP_AIR_TIME_NOTHING) {
				jumpToAirTime(new DateTime(jumpTvListConfig.jumpToAirTime), false, false);
			}
			if (chooseTabOnIntent == -1) {
				unselectTabs();
			} else {
				tabHost.setCurrentTab(chooseTabOnIntent);
				highlightCurrentTab();
			}
			noDeeplink = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Time of the last pause in milliseconds.
		paused = System.currentTimeMillis();
	}

	/**
	 * A reset loader is handled like a finished load without changing the selection.
	 */
	@Override
	public void onLoaderReset(final Loader<Cursor> loader) {
		afterTvListLoaded(false);
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
		// Undoes the hiding done by onNoResults before the base class uses the cursor.
		tabHost.setVisibility(View.VISIBLE);

		super.onLoadFinished(loader, data);
	}

	/**
	 * On screens that SystemUtils does not count as large, search and favorites get custom action
	 * views that show a press highlight.
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.tvlist_menu, menu);
		if (!SystemUtils.isLarge(getActivity())) {
			addActionBarButton(menu.findItem(R.id.tvlist_open_search), R.drawable.ic_action_search, menu);
			addActionBarButton(menu.findItem(R.id.tvlist_open_favorites), R.drawable.ic_action_attach_file, menu);
		}
	}

	/**
	 * Replaces the item's view with a custom layout, so the menu's own click handling no longer
	 * reaches it; the click listener below handles the action by item id.
	 */
	private void addActionBarButton(final MenuItem item, final int iconId, final Menu menu) {
		MenuItemCompat.setActionView(item, R.layout.action_bar_button);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		final View container = MenuItemCompat.getActionView(item);
		final ImageView highlight = (ImageView) container.findViewById(R.id.btn_highlight);
		final ImageView icon = (ImageView) container.findViewById(R.id.btn_icon);
		icon.setImageResource(iconId);

		final RelativeLayout redSpacer = (RelativeLayout) container.findViewById(R.id.btn_red_spacer);
		// Shows the highlight while the finger is down and hides it on release; returning false
		// lets the click still happen.
		redSpacer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(final View view, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					highlight.setVisibility(View.VISIBLE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					highlight.setVisibility(View.INVISIBLE);
				}
				return false;
			}
		});

		redSpacer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Only search and favorites are passed in here, but the filter id is also handled
				// by opening the options menu and running that item.
				switch (item.getItemId()) {
				case R.id.tvlist_filter:
					getActivity().openOptionsMenu();
					menu.performIdentifierAction(item.getItemId(), 0);
					break;
				case R.id.tvlist_open_favorites:
					openFavorites();
					break;
				case R.id.tvlist_open_search:
					openSearch();
					break;
				}
			}

		});
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// Restored in onCreate; the first visible position becomes a JumpTvListConfig position
		// used on the next cursor swap.
		outState.putIntArray("chosenFilterValues", chosenFilterValues);
		outState.putInt("firstVisiblePosition", this.getTvList().getFirstVisiblePosition());
	}

	/**
	 * The filter items open their dialogs, search and favorites start activities, and any other id
	 * goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.tvlist_filter_category:
			showCategoryFilterDialog();
			return true;
		case R.id.tvlist_filter_channel:
			showChannelFilterDialog();
			return true;
		case R.id.tvlist_open_search:
			openSearch();
			return true;
		case R.id.tvlist_open_favorites:
			openFavorites();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Returns true when the back press was used here to clear an active filter. Right after
	 * arriving from search, the first press clears that flag and passes through instead.
	 */
	public final boolean onBackPressed() {
		if (commeingFromSearch) {
			commeingFromSearch = false;
			return false;
		}

		if (chosenFilterValues[FILTER_CATEGORY] >= 0 || chosenFilterValues[FILTER_CHANNEL] >= 0) {
			resetFilter();
			return true;
		}

		return false;
	}

	/**
	 * Opens the date and time picker, first removing an earlier picker with the same tag so only
	 * one exists. The picker is limited to the range from getMinAndMaxDialogTime and starts at the
	 * current list start.
	 */
	public final void showDateDialog() {
		final FragmentTransaction ft = getFragmentManager().beginTransaction();
		final Fragment prev = getFragmentManager().findFragmentByTag("dateTimeDialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		final long[] minAndMaxDialogTime = getMinAndMaxDialogTime();

		final DateTimeDialogFragment dialogFragment = DateTimeDialogFragment.newInstance(startTimeOfBroadcastList,
				minAndMaxDialogTime[0], minAndMaxDialogTime[1], new DateTimeDialogFragment.DateTimePickedListener() {

					@Override
					public void onDateTimePicked(final DateTime chosenDateTime, final boolean isValid) {
						// A null choice is treated as having no results for that request.
						if (chosenDateTime == null) {
                            onNoResults(Long.MIN_VALUE);
						} else {
							onDateTimeChosen(chosenDateTime, false, true);
							unselectTabs();
						}
					}

					@Override
					public void onCancel() {
						// Cancelling or dismissing the picker returns the tab bar to no selection
						// and refreshes the date shown in the menu.
						unselectTabs();
						refreshMenuEntry();
					}

					@Override
					public void onDismiss() {
						onCancel();
					}
				});

		dialogFragment.show(ft, "dateTimeDialog");
	}

	public final void loadNewDate(final long date, final boolean isAppStart) {
		// With no tab requested, the date becomes a jump target measured by start time. Otherwise
		// the tab is selected, which may run onTabSelected through the change listener, and the
		// request is consumed.
		if (chooseTabOnIntent == -1) {
			jumpTvListConfig.setJumpToAirTime(date, false, isAppStart);
		} else {
			tabHost.setCurrentTab(chooseTabOnIntent);
			highlightCurrentTab();
			chooseTabOnIntent = -1;
		}
		// isAppStart is true here, so a date outside the allowed range shows the no-results view
		// rather than being ignored.
		loadNextData(date, true);
	}

	public final void unselectTabs() {
		// Selects the hidden last tab. Its label is the common tab, which onTabSelected only
		// highlights, so nothing loads.
		final int count = tabHost.getTabWidget().getChildCount();
		tabHost.setCurrentTab(count - 1);
	}

	/**
	 * Installs a scroll listener for each new cursor. If recreate is set, it also selects the
	 * first tab and jumps to what is airing now.
	 */
	@Override
	protected void onInitNewCursor(final Cursor cursor, final boolean recreate) {
		getTvList().setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(final AbsListView view, final int scrollState) {
						final OverscrollDetectableListView listView = (OverscrollDetectableListView) view;
						switch (scrollState) {
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
							// Remembers where the list stopped; the overscroll handler needs this
							// to detect a second pull at the same edge.
							lastIdlePos = getTopOfTvList(listView);
							break;
						case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							// The user took over scrolling, so the tab selection, any pending
							// deep-link jump and the jump target are dropped; a later cursor swap
							// then leaves the position alone.
							unselectTabs();
							noDeeplink = true;
							jumpTvListConfig.reset();
							break;
						default:
						}
					}

					@Override
					public void onScroll(final AbsListView view, final int firstVisibleItem, 
							final int visibleItemCount, final int totalItemCount) {
					}
				});

		if (recreate) {
			tabHost.setCurrentTab(0);
			jumpToAirTime(new DateTime(), true, false);
		}
	}

	@Override
	protected void onSwapNewCursor(final Cursor cursor) {
		final ListView tvList = getTvList();
		// Priority order: a real air time, then a saved row position, then the TOP or BOTTOM
		// sentinel. For example, after the prev button the target is JUMP_AIR_TIME_BOTTOM and the
		// list lands on row count-1.
		if (jumpTvListConfig.hasAirTimeValues()) {
			jumpToAirTime(new DateTime(jumpTvListConfig.jumpToAirTime), jumpTvListConfig.useAirTimeEnd, false);
		} else if (jumpTvListConfig.hasPosition()) {
			getTvList().setSelection(jumpTvListConfig.position);
		} else {
			final int count = getAdapter().getCount();
			if (jumpTvListConfig.jumpToAirTime == JUMP_AIR_TIME_TOP) {
				tvList.setSelection(0);
			} else if (jumpTvListConfig.jumpToAirTime == JUMP_AIR_TIME_BOTTOM) {
				tvList.setSelection(count - 1);
			}
		}

		// Forces a fresh idle measurement before the next overscroll can switch days on the new
		// data.
		lastIdlePos = -1;
		// The adapter receives the new neighbouring window starts; a null entry means that
		// neighbour lies outside the allowed range.
		final DateTime[] prevNextTime = getPrevAndNextStartTime();
		getAdapter().setNewPrevNextTime(prevNextTime[0], prevNextTime[1]);
		refreshMenuEntry();
	}

	@Override
	protected String getLoadProgressDialogMessage() {
		final Activity activity = getActivity();
		// The message shows the current list start in the long date format of the default locale.
		final SimpleDateFormat dateFormatLong = new SimpleDateFormat(activity.getString(R.string.date_format_long), Locale.getDefault());
		return String.format(activity.getString(R.string.load_tv_list),
				dateFormatLong.format(startTimeOfBroadcastList));
	}

	/**
	 * Sets an initial window if none exists and wires overscroll and touch tracking so that
	 * pulling past an edge loads the neighbouring window.
	 */
	@Override
	protected void onInitTvList() {
		final OverscrollDetectableListView tvList = getTvList();

		beforeLoadInitialData();

		tvList.setOverScrollCallback(new OverscrollDetectableListView.OverScrollCallback() {

			@Override
			public void onOverScrolled() {
				final int currentPos = getTopOfTvList(tvList);
				// Switches only when the list has not moved since it last went idle and this
				// gesture has not switched yet, so one pull loads at most one window.
				if (overscrollAllowed && currentPos == lastIdlePos) {
					switchToNextDay(!scrollUp);
					overscrollAllowed = false;
				}
			}
		});

		tvList.setOnTouchListener(new View.OnTouchListener() {

			private int initialTouchPos = Integer.MIN_VALUE;

			@Override
			public boolean onTouch(final View view, final MotionEvent event) {
				final int action = event.getAction();
				final int y = (int) event.getY();

				// The first event seen, or any touch down, starts a new gesture and allows one
				// overscroll switch again.
				if (initialTouchPos == Integer.MIN_VALUE || action == MotionEvent.ACTION_DOWN) {
					// Start position
					initialTouchPos = y;
					overscrollAllowed = true;
				}

				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
					// Move position
					if (y != initialTouchPos) {
						// The direction updates only when y differs from the start, so an equal y
						// keeps the last direction.
						scrollUp = y > initialTouchPos;
					}
				} else {
					// Stop section
					initialTouchPos = Integer.MIN_VALUE;
					// Any action other than down or move, such as up or cancel, ends the gesture
					// and blocks further switches until the next touch.
					overscrollAllowed = false;
				}
				// Returning false leaves normal list scrolling and clicks working.
				return false;
			}
		});
	}

	@Override
	protected void onCancelNoDataDialog() {
		super.onCancelNoDataDialog();
		// Returns the tab bar to no selection after the no-data dialog is cancelled.
		unselectTabs();
	}
	@Override
	protected void addBroadcastFilters(final BroadcastFilters filters) {
		super.addBroadcastFilters(filters);
		// The category entry is checked first; its value is an ordinal into the enum values.
		if (chosenFilterValues[FILTER_CATEGORY] >= 0) {
			final Broadcast.BroadcastCategory category = Broadcast.BroadcastCategory.values()[chosenFilterValues[FILTER_CATEGORY]];
			filters.add(new BroadcastFilter(new Broadcast.BroadcastCategory[] { category }));
		} else if (chosenFilterValues[FILTER_CHANNEL] >= 0) {
			final Channel[] channels = getChannels();
			// The channel index is checked against the current channel count; an index past the
			// end adds no filter.
			if (channels != null && channels.length > chosenFilterValues[FILTER_CHANNEL]) {
				final Channel channel = channels[chosenFilterValues[FILTER_CHANNEL]];
				filters.add(new BroadcastFilter(new Channel[] { channel }));
			}
		}
	}

	@Override
	public final void reloadList() {
		// With no target, or a target of 0, the reload anchors at the current time. Any other
		// stored value, including the TOP and BOTTOM sentinels, is kept, and useAirTimeEnd becomes
		// true.
		final long date = (jumpTvListConfig.jumpToAirTime == JUMP_AIR_TIME_NOTHING || jumpTvListConfig.jumpToAirTime == 0) ? System
				.currentTimeMillis() : jumpTvListConfig.jumpToAirTime;
		jumpTvListConfig.setJumpToAirTime(date, true, true);
		super.reloadList();
	}

	@Override
	protected void onBroadcastsDidChange(final int requestId) {
		// Results for a superseded request are ignored. A matching one reloads the data and clears
		// the network retry counter.
		if (requestId == lastRequestID) {
			loadNewData();
			connectionRetryCount = 0;
		}
	}

	@Override
	protected void onBroadcastFetchError(final Exception ex, final int requestId) {
		// Request id 0 and the latest request are handled; errors for superseded requests are
		// dropped.
		if (requestId != 0 && requestId != lastRequestID) {
			return;
		}

		// Network errors are retried after a delay twice. On the third straight failure (count
		// CONNECTION_RETRY_COUNT_MAX) the network view is shown after 500 ms, unless a success
		// meanwhile has reset the counter to 0. Other errors get no handling here.
		if (ex instanceof TVMovieNetworkError) {
			if (connectionRetryCount == CONNECTION_RETRY_COUNT_MAX) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (connectionRetryCount != 0) {
							closeLoadProgressDialog();
							showNetworkView();
							connectionRetryCount = 0;
						}
					}
				}, 500);
			} else {
				loadNewDataAfterDelay();
			}
			// Counts every network failure, whichever branch ran above.
			connectionRetryCount++;
		}
		// TODO: Fehlermeldung für andere Fehler anzeigen
	}

	@Override
	protected GroupedCursorBroadcastAdapter getNewGroupedCursorBroadcastAdapter(final Context context,
			final Cursor cursor, final int listItemLayout, final boolean adsEnabled) {
		// Prev/next targets are computed when the adapter is created and again on each swap in
		// onSwapNewCursor.
		final DateTime[] prevNextTime = getPrevAndNextStartTime();
		return new GroupedCursorBroadcastAdapter(context, cursor,
				prevNextTime[0], prevNextTime[1], listItemLayout, adsEnabled, getPrevNextButtonListener(),
				new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						// The row's view holder is kept in its tag; a row without a holder ignores
						// the click.
						final GroupedCursorBroadcastAdapter.BroadcastListItemViewHolder viewHolder = (GroupedCursorBroadcastAdapter.BroadcastListItemViewHolder) view
								.getTag();
						if (viewHolder != null) {
							openDetailPage(viewHolder.position);
						}
					}
				});
	}

	@Override
	protected EmptyBroadcastAdapter getNewEmptyBroadcastAdapter(final Context context,
			final int layoutID, final int textID, final long time) {
		// An empty window also gets prev/next buttons, so the user can move away from it.
		final DateTime[] prevNextTime = getPrevAndNextStartTime();
		return new EmptyBroadcastAdapter(context, prevNextTime[0], prevNextTime[1], layoutID, textID,
				getPrevNextButtonListener(), time);
	}

	@Override
	protected void notifyChannelsHaveChaged() {
		super.notifyChannelsHaveChaged();
		// Only the channel adapter depends on the channel list, so only that slot is dropped to be
		// rebuilt on the next dialog.
		if (filterListAdapters != null && filterListAdapters.length > 1) {
			filterListAdapters[FILTER_CHANNEL] = null;
		}
	}

	@Override
	protected void notifyBroadcastsConfigHasChaged() {
		super.notifyBroadcastsConfigHasChaged();

		// Same as for changed channels: the channel adapter is rebuilt the next time the dialog
		// opens.
		if (filterListAdapters != null && filterListAdapters.length > 1) {
			filterListAdapters[FILTER_CHANNEL] = null;
		}
	}

	@Override
	protected int getEmptyTextResId() {
		return R.string.error_tv_list_no_data;
	}

	@Override
	protected boolean isReloadListAfterChannelsChanged() {
		return true;
	}

	private void reloadListAndJumpToNow() {
		// Anchors at the current time with useAirTimeEnd true, so the list lands on what is airing
		// now.
		final long time = System.currentTimeMillis();
		jumpTvListConfig.setJumpToAirTime(time, true, true);

		loadNextData(time, true);
	}

	private void loadNextData(long fromTime, final boolean isAppStart) {
		// fromTime -1 asks getNewTimes for the window next to the current one, as chosen by
		// appendNextDataTo.
		final TimeSpan newTime = getNewTimes(fromTime);
		final long[] minDialogMax = getMinAndMaxDialogTime();

		// Loads only when the window lies within the allowed range and is not empty. A window that
		// ends before now becomes empty after the clamp in getNewTimes and is rejected.
		if (newTime.getStartTime() >= minDialogMax[0] && newTime.getEndTime() <= minDialogMax[1]
				&& newTime.getStartTime() < newTime.getEndTime()) {
			setNewTimes(newTime);
			onLoadTvList();
			this.loadNewData();
		} else if (isAppStart && !havingNoResults) {
			// On a rejected request that came from a date choice or app start, the no-results view
			// is shown once, and the window is still stored so that prev/next can be computed from
			// it.
			onNoResults(newTime.getStartTime());
			setNewTimes(newTime);
		}
	}

	/**
	 * Returns the broadcast in the topmost visible row, or null while no list is loaded. Moves
	 * the adapter's cursor like getBroadcastAt.
	 */
	public Broadcast getFirstVisibleBroadcast() {
		final GroupedCursorBroadcastAdapter adapter = getAdapter();
		if (adapter == null) {
			return null;
		}
		return adapter.getBroadcastAt(getTvList().getFirstVisiblePosition());
	}

	private void refreshMenuEntry() {
		// Only a TVListActivity host has a date menu entry; with another host, or an empty
		// adapter, nothing changes.
		final FragmentActivity activity = getActivity();
		if (activity instanceof TVListActivity) {
			final GroupedCursorBroadcastAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 0) {
				final Broadcast broadcast = adapter.getBroadcastAt(0);
				// The end time of the first row is what the menu shows as the current date.
				final Date airTimeEnd = broadcast.getAirTimeEnd();
				if (airTimeEnd != null) {
					((TVListActivity) activity).refreshDateMenuEntry(airTimeEnd.getTime());
				}
			}
		}
	}

	private PrevNextBtnHelper.PrevNextButtonListener getPrevNextButtonListener() {
		return new PrevNextBtnHelper.PrevNextButtonListener() {

			@Override
			public void onPrevNextButtonPressed(final DateTime date, final boolean isNext) {
				// next lands at the top of the loaded data, prev at its bottom.
				jumpTvListConfig.setJumpToAirTime(isNext ? JUMP_AIR_TIME_TOP : JUMP_AIR_TIME_BOTTOM, false, true);
				// date is the neighbouring window start that getPrevAndNextStartTime handed to the
				// adapter.
				loadNextData(date.getMillis(), false);
			}
		};
	}

	private DateTime[] getPrevAndNextStartTime() {
		// Both neighbours are taken from the window that contains the current list start, as the
		// cache's time-span strategy defines it.
		final TimeSpan timeSpanBefore = getTimeSpanBefore();
		final TimeSpan timeSpanAfter = getTimeSpanAfter();

		final long timeSpanStartBefore = timeSpanBefore.getStartTime();
		final long timeSpanStartAfter = timeSpanAfter.getStartTime();
		final long[] minDialogMax = getMinAndMaxDialogTime();

		// A neighbour is null when its start lies outside the allowed range: before the current TV
		// day, or after the last allowed day.
		return new DateTime[] { timeSpanStartBefore >= minDialogMax[0] ? new DateTime(timeSpanStartBefore) : null,
				timeSpanStartAfter <= minDialogMax[1] ? new DateTime(timeSpanStartAfter) : null, };
	}

	private void switchToNextDay(final boolean isNext) {
		// Ignored while a load is in progress, so repeated pulls do not queue loads.
		if (!onLoad) {
			// Next appends after the current window and lands at its top with useAirTimeEnd true.
			// Prev loads the earlier window and lands at its bottom.
			appendNextDataTo = (isNext ? HIT_BOTTOM : HIT_TOP);
			jumpTvListConfig.setJumpToAirTime((appendNextDataTo == HIT_TOP) ? JUMP_AIR_TIME_BOTTOM : JUMP_AIR_TIME_TOP,
					appendNextDataTo != HIT_TOP, true);
			// isAppStart is false, so a window outside the allowed range is ignored without
			// showing the no-results view.
			loadNextData(-1, false);
		}
	}

	private void setCircleActive(final int selection, final boolean set, final ListView list) {
		// Turns an adapter position into a child index; a row scrolled out of view has no child
		// and is left unchanged.
		final View view = list.getChildAt(selection - list.getFirstVisiblePosition());
		if (view != null) {
			view.findViewById(R.id.circle).setBackgroundDrawable(ApiImageUtils.getReusableDrawable((set ? R.drawable.radio_btn_fake_circle_active : R.drawable.radio_btn_fake_circle), getResources()));
		}
	}

	private void setFilterIndicator(final short filter, final Object filterItem, 
			final boolean loadIfChanged) {
		// A negative filter hides the filter bar; with loadIfChanged the list still reloads
		// without a filter.
		if (filter < 0) {
			filterIndicatorViewHoler.container.setVisibility(View.GONE);
		} else {
			filterIndicatorViewHoler.container.setVisibility(View.VISIBLE);
			if (filter == FILTER_CATEGORY) {
				filterIndicatorViewHoler.filterTypeView.setText(getResources().getString(R.string.filter_type_category));
				// A category arrives as its display string and a channel as a Channel object,
				// matching the items of the two filter adapters.
				final String category = (String) filterItem;
				filterIndicatorViewHoler.filterValueView.setText(category);
				GoogleIndexingHelper.trackCategory(category);
			} else {
				filterIndicatorViewHoler.filterTypeView.setText(getResources().getString(R.string.filter_type_channel));
				final Channel channel = (Channel) filterItem;

				filterIndicatorViewHoler.filterValueView.setText(channel.getChannelShortName());
				GoogleIndexingHelper.trackChannel(channel);

			}

			// The tracking event is looked up by filter type, so the type must be 0 or 1 here.
			TrackingHelper.getInstance(getActivity())
					.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_USED_FILTER[filter]);
		}

		// Reloads anchored at the current time, airing now.
		if (loadIfChanged) {
			jumpTvListConfig.setJumpToAirTime(System.currentTimeMillis(), true, true);
			this.loadNewData();
		}
	}

	private void resetFilter() {
		// Clearing both entries makes addBroadcastFilters add no filter on the reload that
		// setFilterIndicator starts.
		chosenFilterValues[FILTER_CATEGORY] = -1;
		chosenFilterValues[FILTER_CHANNEL] = -1;
		setFilterIndicator((short) -1, null, true);
	}

	private void setFilter(final short filter, final int position, final boolean loadIfChanged) {
		// position indexes the adapter of that filter type, which is also the value kept in
		// chosenFilterValues.
		final ListAdapter adapter = getFilterListAdapter(filter);
		// A missing adapter, when no channel list is available, hides the filter bar and shows no
		// stale filter.
		if (adapter == null) {
			filterIndicatorViewHoler.container.setVisibility(View.GONE);
		} else {
			setFilterIndicator(filter, adapter.getItem(position), loadIfChanged);
		}
		// After an explicit filter choice, the back button clears the filter again instead of
		// passing through.
		commeingFromSearch = false;
	}

	private void onFilterChosen(final View view, final int position, final Dialog dialog,
			final ListView list, final short filterType) {
        // TODO: Besser überprüfen ob es sich hier um ein ImageView handelt

        if (filterType == FILTER_CATEGORY) {
			// Choosing a category clears the static channel highlight so that the channel dialog
			// shows nothing selected.
			ChannelArrayAdapter.setItemSelectedPosition(-1);
		}

		// Tapping the item that is already chosen, or a row with no circle view, does nothing.
		if (chosenFilterValues[filterType] != -1 && position == chosenFilterValues[filterType]
				|| view.findViewById(R.id.circle) == null) {
			return;
		}

		// Moves the visible circle from the old choice to the new one.
		if (chosenFilterValues[filterType] != -1 && position != chosenFilterValues[filterType]) {
			setCircleActive(chosenFilterValues[filterType], false, list);
		}

		setCircleActive(position, true, list);

		// Keeps the filters exclusive: the chosen type gets the position and the other is cleared.
		// For example, {2, -1} becomes {-1, 4} when channel 4 is tapped.
		for (int i = 0; i < chosenFilterValues.length; i++) {
			if (i == filterType) {
				chosenFilterValues[i] = position;
			} else {
				chosenFilterValues[i] = -1;
			}
		}

		setFilter(filterType, position, true);

		// The dialog closes after FILTER_DIALOG_DISMISS_TIME milliseconds, so the user sees the
		// circle change first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
			}
		}, FILTER_DIALOG_DISMISS_TIME);
	}

    private void showFilterDialog(final int dialogTitle,
                                  final short filterType,
                                  final int actionBarTitle) {
        FragmentActivity activity = getActivity();

        // A new dialog is built on every call; the adapter is reused from filterListAdapters.
        filterDialog = new Dialog(activity, R.style.ThemeFilterDialog);
        filterDialog.setContentView(R.layout.tvlist_filter);

        final ListView listView = (ListView) filterDialog.findViewById(R.id.list);
        final TextView headline = (TextView) filterDialog.findViewById(R.id.headline);
        headline.setText(getResources().getString(dialogTitle));
        // 0 keeps the layout's own text in the action view.
        if (actionBarTitle != 0) {
            ((TextView) filterDialog.findViewById(R.id.action_text)).setText(getResources().getString(actionBarTitle));
        }

        final ListAdapter listAdapter = getFilterListAdapter(filterType);
        listView.setAdapter(listAdapter);
        // For channels, the static selection is set before onFilterChosen, so rows drawn again by
        // the adapter show the new choice.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FILTER_CHANNEL == filterType) {
                    ChannelArrayAdapter.setItemSelectedPosition(position);
                }
                onFilterChosen(view, position, filterDialog, listView, filterType);
            }
        });

        // Rows exist only after layout, so the current choice is marked on the first global layout
        // and the listener then removes itself.
        if (chosenFilterValues[filterType] != -1) {
            final ViewTreeObserver vto = listView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setCircleActive(chosenFilterValues[filterType], true, listView);

                    SystemUtils.removeOnGlobalLayoutListener(listView, vto, this);
                }
            });
        }
        if (FILTER_CHANNEL == filterType) {
            filterDialog.findViewById(R.id.settingsChannelButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Remembers the channel dialog so that onResume opens it again on return from
                    // channel settings.
                    lastFilterDialog = filterType;
                    final Intent it = new Intent(getActivity(), SettingsChannelListActivity.class);
                    startActivity(it);
                    filterDialog.cancel();
                    filterDialog = null;
                }
            });
        } else {
            // The category dialog has no settings entry.
            filterDialog.findViewById(R.id.settingsChannelIcon).setVisibility(View.GONE);
        }
        filterDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                filterDialog.cancel();
                filterDialog = null;
            }
        });

        filterDialog.show();
    }

	private void initFilterListAdapter(final short filterType) {
		// Two slots, indexed by FILTER_CATEGORY and FILTER_CHANNEL.
		if (filterListAdapters == null) {
			filterListAdapters = new ListAdapter[2];
		}
		ListAdapter filterListAdapter = null;
		switch (filterType) {
		case FILTER_CATEGORY:
			// The names follow ordinal order, so a list position equals the enum ordinal that
			// addBroadcastFilters reads.
			final Broadcast.BroadcastCategory[] values = Broadcast.BroadcastCategory.values();
			String[] categories = new String[values.length];

			int k = 0;
			for (Broadcast.BroadcastCategory broadcastCategory : values) {
				categories[k] = broadcastCategory.name();
				k++;
			}
			filterListAdapter = new ArrayAdapter<>(getActivity(), R.layout.tvlist_filter_item_category, android.R.id.text1,
					categories);
			break;
		case FILTER_CHANNEL:
			// Rows follow the getChannels order, so a list position is the channel index stored in
			// chosenFilterValues; a null channel list leaves the slot null.
			final Channel[] channels = getChannels();
			if (channels != null) {
				filterListAdapter = new ChannelArrayAdapter(getActivity(), R.layout.tvlist_filter_item_channel, channels);
			}
		default:
		}

		filterListAdapters[filterType] = filterListAdapter;
	}
	private ListAdapter getFilterListAdapter(final short filterType) {
		// Builds the adapter only when its slot is missing; notifyChannelsHaveChaged clears the
		// channel slot to force a rebuild.
		if (filterListAdapters == null || filterListAdapters[filterType] == null) {
			initFilterListAdapter(filterType);
		}
		return filterListAdapters[filterType];
	}

	private void showCategoryFilterDialog() {
		// No action text is passed, so the category dialog keeps its layout title.
		showFilterDialog(R.string.navigation_item_filter_category, FILTER_CATEGORY, 0);
		
		TrackingHelper.getInstance(getActivity())
			.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FILTER_CATEGORY_DIALOG_APPEAR);
	}

	private void openSearch() {
		final Intent search = new Intent(getActivity(), SearchActivityDirect.class);
		startActivity(search);
	}

	private void openFavorites() {
		final Intent favorites = new Intent(getActivity(), FavoriteActivityDirect.class);
		startActivity(favorites);
	}

	private void showChannelFilterDialog() {
		showFilterDialog(R.string.navigation_item_filter_channel, FILTER_CHANNEL, R.string.navigation_item_edit_channels_short);
		
		TrackingHelper.getInstance(getActivity())
			.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FILTER_CHANNEL_DIALOG_APPEAR);
	}

	private void beforeLoadInitialData() {
		// An initial window is set only if the base class has no start time yet.
		if (startTimeOfBroadcastList == 0L) {
			final TimeSpan newTimes = getNewTimes(-1);
			setNewTimes(newTimes);
		}
		// The first load after init uses the current window rather than a neighbour.
		appendNextDataTo = HIT_NOTHING;
	}

	private static int getTopOfTvList(final ListView list) {
		// Returns 0 when the list has no children.
		final View topView = list.getChildCount() > 0 ? list.getChildAt(0) : null;
		return (topView == null) ? 0 : topView.getTop();
	}

	private TimeSpan getTimeSpanBefore() {
		// Looks up the window that contains the list start, then asks the strategy for the one
		// before it.
		TimeSpan fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
				.getTimeSpan(new Date(startTimeOfBroadcastList));
		fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
				.getTimeSpanBefore(fixedTimeSpan);

		return fixedTimeSpan;
	}

	private TimeSpan getTimeSpanAfter() {
		// Same lookup as getTimeSpanBefore, but for the following window.
		TimeSpan fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
				.getTimeSpan(new Date(startTimeOfBroadcastList));
		fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
				.getTimeSpanAfter(fixedTimeSpan);
		return fixedTimeSpan;
	}

	private TimeSpan getNewTimes(final long forDate) {
		TimeSpan fixedTimeSpan;

		// -1 chooses relative to the current list: the current window when no list start exists or
		// no edge was hit, otherwise the neighbour on the side that was hit.
		if (forDate == -1L) {
			if (startTimeOfBroadcastList == 0L || appendNextDataTo == HIT_NOTHING) {
				fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
						.getCurrentTimeSpan();
			} else if (appendNextDataTo == HIT_TOP) {
				fixedTimeSpan = getTimeSpanBefore();
			} else {
				fixedTimeSpan = getTimeSpanAfter();
			}
		} else {
			// A real date picks the strategy window that contains that date.
			fixedTimeSpan = CacheManager.getDefaultInstance(this.getActivity()).getTimeSpanStrategy()
					.getTimeSpan(new Date(forDate));
		}

		final long currentTime = System.currentTimeMillis();

		// The window start is moved up to now. For example, a span from 06:00 to 23:00 taken at
		// 14:30 becomes 14:30 to 23:00; a span that ended already becomes empty and loadNextData
		// rejects it.
		if (fixedTimeSpan.getStartTime() < currentTime) {
			fixedTimeSpan = new TimeSpan(currentTime, fixedTimeSpan.getEndTime());
		}

		return fixedTimeSpan;
	}

	private void setNewTimes(final TimeSpan newTimes) {
        // Both fields belong to the base class and define the window the next load fetches.
        this.startTimeOfBroadcastList = newTimes.getStartTime();
        this.endTimeOfBroadcastList = newTimes.getEndTime();
	}

	private void stopScroll(final ListView list) {
		try {
			// Ends a running fling by reflecting on AbsListView internals; if the field or method
			// is not found, the exception is logged and the jump proceeds.
			final Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
			f.setAccessible(true);
			final Object flingRunnable = f.get(list);
			if (flingRunnable != null) {
				final Method m = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling");
				m.setAccessible(true);
				m.invoke(flingRunnable);
			}
		} catch (final Exception e) {
			Log.e(TAG, "error", e);
		}
	}

	@SuppressLint("NewApi")
	private void jumpToAirTimeInternal(final DateTime dateTime, final boolean end, final boolean animate,
			final OverscrollDetectableListView tvList) {
		final GroupedCursorBroadcastAdapter adapter = getAdapter();
		if (adapter != null) {
			// The adapter maps the time to a row, with end passed through; -1 means no row
			// matches, and the list stays where it is.
			final int position = adapter.getPositionOfAirTime(dateTime.getMillis(), end);
			if (position != -1) {
				// A fling still running would keep moving the list after the jump.
				stopScroll(tvList);

				boolean scrolled = false;
				// Animates only when asked to, on API levels that have
				// smoothScrollToPositionFromTop, and for nearby targets. For example, with first
				// visible row 10, a target of 35 (25 rows away) scrolls smoothly, while 60 jumps.
				if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (Math.abs(position - tvList.getFirstVisiblePosition()) <= SCROLL_MAX_DIFF) {
						tvList.smoothScrollToPositionFromTop(position, 0, SCROLL_DURATION_MS);
						scrolled = true;
					}
				}

				if (!scrolled) {
					tvList.setSelection(position);
				}
			}
		}
	}

	private void jumpToAirTime(final DateTime date, final boolean end, final boolean animate) {
		// Jumps within the loaded data only; nothing is loaded here.
		jumpToAirTimeInternal(date, end, animate, getTvList());
	}

	private void jumpToTabSelectedAirTime(final String tabSelected, final boolean animate) {
		DateTime dateTime = null;
		boolean end = false;
        Resources res = getResources();
		// Tab ids are their labels, so the selected tab is recognised by comparing it with the
		// label strings.
		if (res.getString(R.string.tab_time_now).equals(tabSelected)) {
			dateTime = DateTime.now();
			end = true;
			GoogleIndexingHelper.trackContent(GoogleIndexingHelper.NOW);
		} else if (res.getString(R.string.tab_time_2015).equals(tabSelected)) {
			// Uses the date of the current list start, or today if none is set. For example, a
			// list starting Tuesday 06:00 targets Tuesday 20:15.
			DateTime date = (startTimeOfBroadcastList == 0L) ? DateTime.now() : new DateTime(startTimeOfBroadcastList);
			date = date.withHourOfDay(20).withMinuteOfHour(15);
			dateTime = DateUtils.snapToMinute(date);
			GoogleIndexingHelper.trackContent(GoogleIndexingHelper.EVENING);
		} else if (res.getString(R.string.tab_time_2200).equals(tabSelected)) {
			DateTime date = (startTimeOfBroadcastList == 0L) ? DateTime.now() : new DateTime(startTimeOfBroadcastList);
			date = date.withHourOfDay(22).withMinuteOfHour(0);
			dateTime = DateUtils.snapToMinute(date);
			GoogleIndexingHelper.trackContent(GoogleIndexingHelper.NIGHT);
		} else if (res.getString(R.string.tab_time_others).equals(tabSelected)) {
			// handled in onTabSelected
		} else if (res.getString(R.string.tab_time_common).equals(tabSelected)) {
			// The hidden tab stands for no selection and causes no jump.
			return;
		}
		// The others tab leaves dateTime null, so nothing happens here; onTabSelected opens the
		// date picker for it.
		if (dateTime != null) {
			onDateTimeChosen(dateTime, end, animate);
		}
	}

	private static long[] getMinAndMaxDialogTime() {
		final long[] retVal = new long[2];
		// Index 0 is the start of the current TV day and index 1 the last allowed millisecond.
		retVal[0] = DateUtils.getStartOfCurrentTVDay();
		final DateTime startOfTvDay = new DateTime(retVal[0]);
		// The millisecond before the start of the TV day 15 days later, so the current day and the
		// following 14 days are selectable.
		retVal[1] = startOfTvDay.plusDays(
				TV_MAX_DAYS_FUTURE + 1).minus(1).getMillis();
		return retVal;
	}

	private void onDateTimeChosen(final DateTime time, final boolean useEnd, final boolean animate) {
		boolean isAppStart = false;

		final long millis = time.getMillis();
		// A time outside the loaded window needs a load; a time inside it only needs a scroll.
		if (millis < startTimeOfBroadcastList || millis > endTimeOfBroadcastList) {
			isAppStart = true;
		}

		if (isAppStart) {
			jumpTvListConfig.setJumpToAirTime(millis, useEnd, true);
			// Records which side the new time lies on; getNewTimes reads it only on later calls
			// with -1.
			appendNextDataTo = millis >= startTimeOfBroadcastList ? HIT_BOTTOM : HIT_TOP;
			loadNextData(millis, true);
		} else {
			// Still stored, so a cursor swap that follows lands on the chosen time.
			jumpTvListConfig.setJumpToAirTime(millis, useEnd, false);
			jumpToAirTime(time, useEnd, animate);
		}
	}

	private void onTabSelected(final String tabSelected) {
		// Tab changes during setup, before the list exists, are ignored.
		if (!isTvListInitialized()) {
			return;
		}
		highlightCurrentTab();
		Resources res = getResources();
		// The others tab opens the date picker. The hidden common tab only gets highlighted, and
		// the remaining tabs jump with animation.
		if (res.getString(R.string.tab_time_others).equals(tabSelected)) {
			TrackingHelper.getInstance(getActivity())
				.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_TV_LIST_DATE_CHOOSER_FROM_BUTTON);
			showDateDialog();
		} else if (getTvList() != null && !res.getString(R.string.tab_time_common).equals(tabSelected)) {
			// Animated, because the user chose a tab within the visible day.
			jumpToTabSelectedAirTime(tabSelected, true);
		}
	}

	private void hideLastTab() {
		final int count = tabHost.getTabWidget().getChildCount();
		// The hidden tab stays selectable in code, which unselectTabs relies on.
		tabHost.getTabWidget().getChildAt(count - 1).setVisibility(View.GONE);
	}

	private void highlightCurrentTab() {
		try {
			final Resources res = getResources();
			final int selected = tabHost.getCurrentTab();

			final TabWidget tabWidget = tabHost.getTabWidget();
			final int count = tabWidget.getChildCount();
			// Den letzten Tab wird nicht bearbeitet
			for (int i = 0; i < count - 1; i++) {
				// The hidden last tab is skipped; when it is the current tab, every visible tab
				// gets the unselected colour.
				final View child = tabWidget.getChildAt(i);
				if (i == selected) {
					child.setBackgroundColor(res.getColor(R.color.bg_action_bar));
				} else {
					child.setBackgroundColor(res.getColor(R.color.bg_tab_host));
				}
			}
		} catch (final IllegalStateException ignored) {
		}

	}

	private void initFilterIndicatorViews(final View rootView, final Bundle savedInstanceState) {
		filterIndicatorViewHoler = new FilterIndicatorViewHoler();
		filterIndicatorViewHoler.icon = (ImageView) rootView.findViewById(R.id.filter_indicator_filter_type_icon);
		// mutate gives this icon its own drawable state, so the colour filter does not tint other
		// users of the same resource.
		final Drawable d = filterIndicatorViewHoler.icon.getDrawable();
		d.mutate();
		d.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.text_light_grey), 1));
		filterIndicatorViewHoler.icon.setImageDrawable(d);
		filterIndicatorViewHoler.container = rootView.findViewById(R.id.filter_indicator_container);
		filterIndicatorViewHoler.filterTypeView = (TextView) rootView.findViewById(R.id.filter_indicator_filter_type);
		filterIndicatorViewHoler.filterValueView = (TextView) rootView.findViewById(R.id.filter_indicator_filter_value);
		filterIndicatorViewHoler.btnClose = rootView.findViewById(R.id.filter_indicator_btn_close);

		// Only a restored state can carry a filter here; the first entry that is set decides which
		// filter bar to show.
		short lastTouchedFilter = -1;
		if (savedInstanceState != null) {
			for (short i = 0; i < chosenFilterValues.length; i++) {
				if (chosenFilterValues[i] != -1) {
					lastTouchedFilter = i;
					break;
				}
			}
		}

		if (lastTouchedFilter == -1) {
			filterIndicatorViewHoler.container.setVisibility(View.GONE);
		} else {
			// Shows the restored filter without loading, since the first load applies it through
			// addBroadcastFilters.
			setFilter(lastTouchedFilter, chosenFilterValues[lastTouchedFilter], false);
		}

		filterIndicatorViewHoler.btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Closing the bar also clears the static channel highlight, so the next channel
				// dialog shows no selection.
				ChannelArrayAdapter.setItemSelectedPosition(-1);
				resetFilter();
			}
		});
	}

	private void initTabHost(final View rootView) {
		tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
		// A TabHost outside a TabActivity needs setup() before tabs can be added.
		tabHost.setup();

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(final String tabId) {
				onTabSelected(tabId);
			}
		});

		for (final String tabName : tabNames) {
			// The label also serves as the tab tag, which onTabSelected and
			// jumpToTabSelectedAirTime compare with the label strings.
			final TabHost.TabSpec spec = tabHost.newTabSpec(tabName);
			spec.setIndicator(tabName);
			spec.setContent(new DummyTabContent(getActivity()));
			tabHost.addTab(spec);
		}
		// The hidden last tab stays selectable in code and stands for no selection.
		hideLastTab();

		StyleUtils.styleTabHostNoSelection(tabHost, getActivity());

		// Starts with the hidden tab selected, so no visible tab looks chosen.
		unselectTabs();
	}

	/**
	 * Supplies empty content views, so the tabs act only as buttons.
	 */
	static class DummyTabContent implements TabHost.TabContentFactory {
		private Context mContext;

		public DummyTabContent(final Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(final String tag) {

			// A plain empty view; the list below the tabs shows the actual content.
			return new View(mContext);
		}
	}

	/**
	 * Channel rows with a logo, a short name and a radio-style circle.
	 */
	static class ChannelArrayAdapter extends ArrayAdapter<Channel> {

		private int resource;
		private Resources resources;
		/**
		 * Static and shared by every instance: the row drawn with the active circle, or -1 for
		 * none. The filter dialog sets it on click, and closing the filter bar or choosing a
		 * category clears it.
		 */
		private static int position = -1;

		public ChannelArrayAdapter(final Context context, final int resource, final Channel[] objects) {
			super(context, resource, objects);

			this.resource = resource;
			this.resources = context.getResources();
		}

		@Override
		public View getView(final int i, final View view, final ViewGroup viewGroup) {
			final LayoutInflater inflater = ((Activity) this.getContext()).getLayoutInflater();
			// A new view is inflated for each row, so each row's circle reflects the current
			// static position.
			final View newView = inflater.inflate(resource, viewGroup, false);

			final ImageView channelIconView = (ImageView) newView.findViewById(android.R.id.icon);
			final TextView channelTextView = (TextView) newView.findViewById(android.R.id.text1);
			final View circleView = newView.findViewById(R.id.circle);
			if (position == i) {
				circleView.setBackgroundDrawable(ApiImageUtils.getReusableDrawable(R.drawable.radio_btn_fake_circle_active, resources));
			} else {
				circleView.setBackgroundDrawable(ApiImageUtils.getReusableDrawable(R.drawable.radio_btn_fake_circle, resources));
			}
			
			final Channel item = getItem(i);
			// A channel without a small logo keeps the layout's icon; otherwise the image is
			// loaded from its path with a placeholder.
			final Image image = item.getChannelLogoSmall();
			if (image != null) {
				final String androidImagePath = ApiImageUtils.getAndroidImagePath(image.getFilepath(), Filepath.IMAGE_PRESET_CHANNEL_LOGO,
						this.getContext().getResources());
				if (androidImagePath != null)
					ApiImageUtils.setImageFromURL(androidImagePath, channelIconView, R.drawable.platzhalter_mini, true, this
							.getContext());
			}

			channelTextView.setText(item.getChannelShortName());

			return newView;
		}

		/**
		 * Affects rows drawn from now on; rows already visible change only through
		 * setCircleActive.
		 */
		public static void setItemSelectedPosition(final int itemSelectedPosition) {
			position = itemSelectedPosition;
		}
	}

	/**
	 * Where the list should land after the next load: a real air time, a row position, or a
	 * sentinel.
	 */
	static class JumpTvListConfig {
		/**
		 * Wenn auf -1 gesetzt, wird {@link #position} geprüft
		 */
		long jumpToAirTime;
		/**
		 * Nur gültig wenn {@link #jumpToAirTime} auf -1 gesetzt ist
		 */
		int position;
		/**
		 * When true, jumps pick the row by air-time end, which lands on what is airing at that
		 * time rather than what starts then.
		 */
		boolean useAirTimeEnd;
		/**
		 * Stored on every setJumpToAirTime call and cleared by reset.
		 */
		boolean refreshMenuEntry;

		JumpTvListConfig() {
			// Starts with no target: air time -1 and position -1.
			reset();
		}

		void reset() {
			jumpToAirTime = -1;
			position = -1;
			refreshMenuEntry = false;
		}

		void setJumpToAirTime(final long jumpToAirTime, final boolean useAirTimeEnd, 
		        final boolean refreshMenuEntry) {
			this.jumpToAirTime = jumpToAirTime;
			this.useAirTimeEnd = useAirTimeEnd;
			// An air-time target replaces any saved position.
			this.position = -1;
			this.refreshMenuEntry = refreshMenuEntry;
		}

		void setPosition(final int position) {
			this.jumpToAirTime = -1;
			// A position target replaces the air time; useAirTimeEnd is left as it was.
			this.position = position;
		}

		boolean hasPosition() {
			return position >= 0;
		}

		boolean hasAirTimeValues() {
			// False for all three negative sentinels, so they are handled by the top and bottom
			// branches of onSwapNewCursor.
			return jumpToAirTime > -1;
		}
	}
	/**
	 * Views of the filter bar, filled in by initFilterIndicatorViews.
	 */
	static class FilterIndicatorViewHoler {
		ImageView icon;
		View container;
		TextView filterTypeView;
		TextView filterValueView;
		View btnClose;

		private FilterIndicatorViewHoler() {
		}
	}
}
