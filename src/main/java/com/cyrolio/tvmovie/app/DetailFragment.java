/*
 * Shows the full details of one TV broadcast: a header, either a trailer web view or an image
 * pager, ratings, info bubbles, a list of repeats, production data, and cast and crew, plus a menu
 * for calendar, sharing and favorites. onCreateView takes the broadcast from saved state or
 * arguments. setBroadcast(Broadcast, View) re-reads it through BroadcastHelper, and
 * onHavingBroadcast then calls initContent, which fills every area in a fixed order. The three
 * collapsible boxes share infoShown and infoShownViewHolders, so the holders must be built before
 * initMoreBtns wires their buttons. The trailer web view and its frame are kept on the application
 * object, and a content observer registered in onResume and removed in onPause reloads the
 * broadcast when data changes.
 */
package com.cyrolio.tvmovie.app;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolio.android.util.AdUtils;
import com.cyrolio.android.util.DimensionUtils;
import com.cyrolio.android.util.IAdCallback;
import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.view.BroadcastCellView;
import com.cyrolio.tvmovie.app.view.BroadcastRatingsView;
import com.cyrolio.tvmovie.app.view.BroadcastVotingView;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.app.view.PagerContainer;
import com.cyrolio.tvmovie.app.view.VideoWebChromeClient;
import com.cyrolio.tvmovie.app.view.VideoWebView;
import com.cyrolio.tvmovie.data.BroadcastContentObserver;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Filepath;
import com.cyrolio.tvmovie.rest.model.Image;
import com.cyrolio.tvmovie.rest.model.Person;
import com.cyrolio.tvmovie.rest.model.Rating;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.GoogleIndexingHelper;
import com.cyrolio.tvmovie.util.IntentUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.taboola.android.TaboolaWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is retained across configuration changes, so its fields survive rotation while view
 * is inflated anew in every onCreateView; broadcast always holds the broadcast currently being
 * displayed.
 */
public class DetailFragment extends Fragment {

	/**
	 * Picks the share target in shareBroadcast; FACEBOOK, WHATSAPP and GMAIL first check that the
	 * matching app is installed, COMMON shares without naming a package.
	 */
	enum PredefinedShareReceiver {
		FACEBOOK, WHATSAPP, GMAIL, COMMON;
	}

	/**
	 * Der Abstand in dp unten, um den die mehrzeiligen Infobubbles verschoben
	 * werden.
	 */
	private static final int BUBBLE_MARGIN_BOTTOM_DP = 7;
	/**
	 * Pixel value derived once from BUBBLE_MARGIN_BOTTOM_DP the first time a bubble row wraps;
	 * being static it is then shared by every instance, and 0 means it has not been computed yet.
	 */
	private static int bubbleMarginBottom;

	/**
	 * These keys are indices into infoShownViewHolders and the values stored in infoShown;
	 * INFO_SHOWN_NOTHING means no box is expanded.
	 */
	private static final short INFO_SHOWN_NOTHING = -1;
	private static final short INFO_SHOWN_BROADCAST_REPEATS = 0;
	private static final short INFO_SHOWN_ACTORS = 1;
	private static final short INFO_SHOWN_CREW = 2;

	/**
	 * Die Infoboxen klappen sich mehrteilig aus, wenn sie mehr als LINES_MORE
	 * beinhalten
	 */
	private static final short LINES_MORE = 5;

	/**
	 * Es gibt mehrere Infoboxen, die Mehr Buttons besitzen. Der Status der
	 * Boxen ergibt sich aus dem Footprint der zuletzt geklickten Box die
	 * offengeblieben ist. (-1 bedeutet alle sind geschlossen) INFO_SHOWN_KEYS
	 * insofern: 0 - broadcastRepeats 1 - actors 2 - crew
	 */
	private int infoShown = INFO_SHOWN_NOTHING;

	/**
	 * Created in onCreate; it queries the single broadcast's details and registers the content
	 * observer, so it must exist before onCreateView and onResume.
	 */
	private BroadcastHelper broadcastHelper;

	private static final String TAG = DetailFragment.class.getName();

	/**
	 * Id of the broadcast last drawn; starts at 0. setBroadcast compares against it so the
	 * page-appear event and the reset of both trailer tracking flags only happen when a different
	 * broadcast arrives.
	 */
	private long broadcastID;

	private Broadcast broadcast;

	/**
	 * Request id returned by the latest detail query in setBroadcast or reloadBroadcast.
	 */
	private int lastRequestID;

	private MenuItem toggleFavoriteMenuItem;

	private NoNetworkView noNetworkView;

	/**
	 * Views each Info Area. INFO_SHOWN_KEYS insofar: 0 - broadcastRepeats 1 -
	 * actors 2 - crew
	 */
	private InfoShownViewHolder[] infoShownViewHolders = new InfoShownViewHolder[3];

	/**
	 * Gibt an, ob die Infoboxen nach dem ersten Layout bereits eingeklappt
	 * wurden.
	 */
	private boolean moreBtnInitialized = false;

	private boolean isFetchingRatings = false;
	/**
	 * Limit the trailer "open" and "offer" tracking events to at most one each per broadcast id;
	 * both are cleared when setBroadcast sees a new id.
	 */
	private boolean didTrackThisBroadcastVideoPlayerOpen = false;
	private boolean didTrackThisBroadcastVideoPlayerOffer = false;

	/**
	 * Looked up in initImageAndScoreAndVotingArea and null until then; updateDetailScreenPager
	 * checks for that, while onConfigurationChanged uses it directly in its non-trailer branch.
	 */
	private PagerContainer pagerContainer;

	/**
	 * Root view from the latest onCreateView; most init methods and initTrailer look up children
	 * through it.
	 */
	private View view;

	/**
	 * Static cache of the two button labels, index 0 for the expanded state (show less) and index
	 * 1 for the collapsed state (show more), loaded on first use by getBtnShowMoreLabel.
	 */
	private static String[] btnShowMorLabels;

	/**
	 * A new observer is made on every onResume and the same instance is unregistered in onPause,
	 * so the two calls must stay paired.
	 */
	private ContentChangeObserver changeObserver;

	private FrameLayout frameLayoutBannerA;

	private FrameLayout frameLayoutBannerB;

	/**
	 * Set by the interstitial callback. The next onResume or setBroadcast with hasJustStarted then
	 * skips reinitialising the ads once and clears the flag, so coming back from the interstitial
	 * does not immediately prepare another.
	 */
	private boolean wasInterstitialShown = false;

	/**
	 * Filled in onCreateView; initTaboola fetches its content only for users who are not ad-free.
	 */
	private TaboolaWidget taboolaWidget;
	
	/**
	 * Zuletzt gezeigte Position des Bilder-Pagers im Header (-1 = keine).
	 */
	private int lastPagerPosition = -1;

	/**
	 * Setzt den Bilder-Pager im Header auf die uebergebene Position.
	 */
	public void updateDetailScreenPager(int currentImageIndex) {
		// Pager page count comes from getChildCount; initPagerContainer sets the offscreen page
		// limit to the adapter count, so every page stays attached. The index is clamped into
		// 0..count-1, for example 7 becomes 2 with three pages and -4 becomes 0; with no pages it
		// goes to -1 and then 0.
		ViewPager pager = pagerContainer == null ? null : pagerContainer
				.getViewPager();
		if (pager != null) {
			if (currentImageIndex > pager.getChildCount() - 1)
				currentImageIndex = pager.getChildCount() - 1;
			if (currentImageIndex < 0)
				currentImageIndex = 0;
			pager.setCurrentItem(currentImageIndex, false);
			// Arrows follow the new position: the left one hides on the first page and the right
			// one on the last.
			ViewGroup arrows = (ViewGroup) pagerContainer
					.findViewById(R.id.arrows);
			View arrowLeft = arrows.findViewById(R.id.arrowLeft);
			View arrowRight = arrows.findViewById(R.id.arrowRight);
			setArrowsVisibility(currentImageIndex == -1 ? 0 : currentImageIndex,
					pager.getChildCount(), arrowLeft, arrowRight);
		}
		// Stored even when no pager exists yet, so the next initPagerContainer opens at this
		// position.
		lastPagerPosition = currentImageIndex;
	}

	/**
	 * Broadcast setzen und anzeigen
	 * 
	 * @param broadcast
	 */
	public void setBroadcast(Broadcast broadcast, boolean hasJustStarted) {

		// The remembered pager position is dropped only when a different broadcast id replaces a
		// shown one; re-setting the same broadcast keeps the user's image.
		if ((this.broadcast != null) && (broadcast != null)
				&& (broadcast.getId() != this.broadcast.getId()))
			lastPagerPosition = -1;

		// Draws into this.view, so onCreateView must already have run.
		setBroadcast(broadcast, this.view);
		updateFavoriteMenuItem();

		// Das Interstitial wird neu initialisiert, sofern es nicht gerade
		// angezeigt wurde.
		if (hasJustStarted) {
			// Same ad handling as onResume: prepare a fresh interstitial and detail banners unless
			// the interstitial was just shown, in which case only the flag is cleared.
			if (!wasInterstitialShown) {
				// The callback marks the interstitial as shown, which makes the next start or
				// resume skip one reinitialisation.
				IAdCallback callback = new IAdCallback() {
					@Override
					public void onAdShown() {
						wasInterstitialShown = true;
					}
				};
				AdUtils.getInstance().reinitializeInterstitial(callback);
				AdUtils.getInstance().onResumeDetail(frameLayoutBannerA, frameLayoutBannerB);
			} else {
				wasInterstitialShown = false;
			}
		}
	}

	/** Getter */
	public Broadcast getBroadcast() {
		return broadcast;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must exist before onCreateView, which can call setBroadcast and thereby query through
		// it.
		broadcastHelper = new BroadcastHelper();

		// setRetainInstance must be called here to persist the Fragment across
		// rotations.
		setRetainInstance(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the application's references to the trailer frame and web view, because they sit
		// inside this view hierarchy; initTrailer builds new ones when it finds them null.
		if (getActivity() != null && getActivity().getApplication() != null) {
			((TVMovieApplication) getActivity().getApplication()).videoWebView = null;
			((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewFrameLayout = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reset on each view creation and in onResume.
		this.isFetchingRatings = false;

		// Inflated without a parent, so the root's XML layout params are not applied here; the
		// fragment machinery attaches it to the container.
		this.view = inflater.inflate(R.layout.fragment_detail, null);

		frameLayoutBannerA = (FrameLayout)view.findViewById(R.id.frameLayoutBannerA);
		frameLayoutBannerB = (FrameLayout) view.findViewById(R.id.frameLayoutBannerB);

		taboolaWidget = (TaboolaWidget) view.findViewById(R.id.taboola_widget);

		// Saved state wins over the arguments; only on a fresh start are the arguments read.
		if (null == savedInstanceState) {
			Bundle args = getArguments();
			if (null != args) {
				this.broadcast = args.getParcelable("broadcast");
			}
		} else {
			this.broadcast = (Broadcast) savedInstanceState
					.getParcelable("broadcast");
		}

		// Without a broadcast the whole content is hidden; setBroadcast(Broadcast, View) shows it
		// again once one arrives.
		if (broadcast == null) {
			View rootView = view.findViewById(R.id.root_view);
			rootView.setVisibility(View.GONE);
		} else {
			setBroadcast(broadcast, view);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reset again because the fragment is retained and may return with the flag from an
		// earlier screen.
		isFetchingRatings = false;

		// Registered on every resume and removed in onPause; while registered, a data change calls
		// reloadBroadcast.
		changeObserver = new ContentChangeObserver();
		broadcastHelper.registerBroadcastChangeObserver(getActivity(), changeObserver);

		// Arguments replace the field when they carry a broadcast; nothing is redrawn here, but
		// initTrailer below reads the updated field.
		Bundle args = getArguments();
		if (null != args) {
			Broadcast b = args.getParcelable("broadcast");
			if (null != b)
				this.broadcast = b;
		}
		// Interstitial and banners are prepared on each resume except the one directly after the
		// interstitial was shown, which only clears the flag.
		if (!wasInterstitialShown) {
			AdUtils.getInstance().reinitializeInterstitial(new IAdCallback() {
				@Override
				public void onAdShown() {
					wasInterstitialShown = true;
				}
			});
			AdUtils.getInstance().onResumeDetail(frameLayoutBannerA, frameLayoutBannerB);
		} else {
			wasInterstitialShown = false;
		}

		FrameLayout videoEnabledWebViewFrameLayout = ((TVMovieApplication)getActivity().getApplication()).videoEnabledWebViewFrameLayout;
		VideoWebView videoWebView =((TVMovieApplication)getActivity().getApplication()).videoWebView;
		RelativeLayout web = (RelativeLayout) view.findViewById(R.id.web_view_container);

		// The layout's web container normally exists, so in practice initTrailer runs on every
		// resume and reattaches or rebuilds the shared web view.
		if((videoEnabledWebViewFrameLayout != null || videoWebView != null || web != null) && view != null) {
			initTrailer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The application's web view is stopped on both pause and stop so the trailer does not
		// keep playing in the background.
		if (this.getActivity() != null && this.getActivity().getApplication() != null) {
			((TVMovieApplication) this.getActivity().getApplication()).stopWebView();
		}

		// Must receive the same observer instance that onResume registered.
		broadcastHelper.unregisterBroadcastChangeObserver(getActivity(), changeObserver);
	}

	@Override
	@CallSuper
	public void onStop() {
		super.onStop();

		if (this.getActivity() != null && this.getActivity().getApplication() != null) {
			((TVMovieApplication) this.getActivity().getApplication()).stopWebView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * True on a phone in landscape when the broadcast has an image list, which may be empty, and
	 * no special movie values.
	 */
	public static boolean isPhoneLandWithImageAndNoMovie(Context context, Broadcast broadcast) {
		return TvMovieUtils.isPhoneLand(context) && (broadcast.getImages() != null)
				&& !broadcast.isHasSpecialMovieValues();
	}

	/**
	 * Same test but for broadcasts with special movie values; initView uses it to choose the
	 * landscape phone layout of the image and score area.
	 */
	public static boolean isPhoneLandWithMovieAndImage(Context context, Broadcast broadcast) {
		return TvMovieUtils.isPhoneLand(context) && (broadcast.getImages() != null)
				&& broadcast.isHasSpecialMovieValues();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stored under the key that onCreateView reads back.
		outState.putParcelable("broadcast", broadcast);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Without a broadcast nothing is resized. With a trailer, the player and its containers take
		// the player size. Otherwise the pager is reset to 16:9 of the full screen width.
		if (broadcast == null)
			return;
		// Player size comes from SystemUtils, height derived from width; the same size is applied
		// to the application's frame and web view when both exist, and to the web container.
		if (broadcast.isHasTrailer()) {
			int width = SystemUtils.getVideoPlayerWidth(getContext());
			int height = SystemUtils.getVideoPlayerHeight(width);

			// Both application views are resized only when they exist; the web container below is
			// resized regardless.
			if(getActivity() != null && getActivity().getApplication() != null && ((TVMovieApplication)getActivity().getApplication()).videoEnabledWebViewFrameLayout != null && ((TVMovieApplication)getActivity().getApplication()).videoWebView != null) {
				ViewGroup.LayoutParams params = ((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewFrameLayout.getLayoutParams();
				params.width = width;
				params.height = height;
				((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewFrameLayout.setLayoutParams(params);

				params = ((TVMovieApplication) getActivity().getApplication()).videoWebView.getLayoutParams();
				params.width = width;
				params.height = height;
				((TVMovieApplication) getActivity().getApplication()).videoWebView.setLayoutParams(params);
			}

			RelativeLayout web = (RelativeLayout) view.findViewById(R.id.web_view_container);

			ViewGroup.LayoutParams params = web.getLayoutParams();
			params.width = width;
			params.height = height;

			web.setLayoutParams(params);
		} else {
			// Applies only when the broadcast has something for the pager. Full screen width at
			// 16:9, for example 1080 wide gives round(607.5) = 608 high; unlike initPagerContainer
			// it does not halve the width on large screens.
			if (broadcast.isHasSpecialMovieValues() || broadcast.getImages() != null
					|| broadcast.getPreviewImage() != null) {
				ViewPager pager = pagerContainer.getViewPager();
				ViewGroup.LayoutParams containerParams = pagerContainer
						.getLayoutParams();
				ViewGroup.LayoutParams pagerParams = pager
						.getLayoutParams();
				int width = SystemUtils.getScreenWidth(getContext());
				containerParams.width = width;
				pagerParams.width = width;
				int height = Math.round(width * 9 / 16f);
				containerParams.height = height;
				pagerParams.height = height;
				pagerContainer.setLayoutParams(containerParams);
				pager.setLayoutParams(pagerParams);
				pager.requestLayout();
				pagerContainer.requestLayout();
			}
		}
	}

	/**
	 * Removes the shown broadcast and hides the detail content.
	 */
	public void removeBroadcast() {
		// Clears the broadcast, hides the content and the favorite item; the content becomes
		// visible again only when setBroadcast brings in a broadcast while the field is null.
		this.broadcast = null;
		view.findViewById(R.id.root_view).setVisibility(View.GONE);
		if (toggleFavoriteMenuItem != null)
			toggleFavoriteMenuItem.setVisible(false);
	}

	/**
	 * Start to add to calendar.
	 */
	private void startCalendarIntent() {
		// Prefills a calendar insert with start and end in epoch milliseconds and a title like
		// "Title - Subtitle (CH)"; the channel part is skipped when the short name is empty or the
		// literal text "null".
		if (broadcast != null) {
			TrackingHelper tracker = TrackingHelper.getInstance(getActivity());
			tracker.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_DETAIL_ADD_TO_CALENDAR);

			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setData(CalendarContract.Events.CONTENT_URI);
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
					broadcast.getAirTime().getTime());
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, broadcast
					.getAirTimeEnd().getTime());
			StringBuilder title = new StringBuilder();
			String subTitle = broadcast.getSubTitle();
			title.append(broadcast.getTitle());
			if (!TextUtils.isEmpty(subTitle))
				title.append(" - ").append(subTitle);
			String channelName = ChannelManager.getDefaultInstance()
					.getChannelShortName(broadcast.getChannelId());
			if (!TextUtils.isEmpty(channelName) && !"null".equals(channelName))
				title.append(" (").append(channelName).append(")");
			intent.putExtra(CalendarContract.Events.TITLE, title.toString());
			// Don't care if user cancel, confirm or if there is no app to do
			// the adding.

			try {
				// Any exception, such as no activity handling ACTION_INSERT, is only logged.
				startActivity(intent);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Broadcast setzen und anzeigen
	 * 
	 * @param b
	 */
	private void setBroadcast(Broadcast b, View view) {

		// On non-large screens inside DetailActivity the activity gets the channel id; this reads
		// the field broadcast, not the parameter b.
		if (!SystemUtils.isLarge(getContext()) && getActivity().getClass().equals(DetailActivity.class))
			((DetailActivity)getActivity()).setChannelId(broadcast.getChannelId());


		// Wenn es kein Broadcast vor dem Aufruf gab aber einen hier anzuzeigen
		// ist, dann wird das Layout Feld eingeblendet
		View rootView = view.findViewById(R.id.root_view);
		// The root view is revealed only on the change from no broadcast to a broadcast.
		if (broadcast == null && b != null) {
			if(rootView!=null) {
				rootView.setVisibility(View.VISIBLE);
			}
		}
		// Wenn der Broadcast null ist wird er nicht gesetzt
		if (b != null) {
			broadcast = b;
			// Page-appear tracking fires once per new id, and the trailer flags reset so the new
			// broadcast can be tracked again.
			if (broadcast.getId() != broadcastID) {
				TrackingHelper trackingHelper = TrackingHelper.getInstance(getActivity());
				trackingHelper.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR, (long) broadcast.getId(), "broadcast-ID: " + broadcast.getId(), false);

				didTrackThisBroadcastVideoPlayerOpen = false;
				didTrackThisBroadcastVideoPlayerOffer = false;
			}
			broadcastID = broadcast.getId();

			// Re-reads the broadcast from the helper; when exactly one row comes back, b is
			// rebuilt from it, otherwise the passed object is drawn. The cursor is closed before
			// drawing.
			BroadcastHelper.CursorWrapper res = broadcastHelper
					.getSingleBroadcastDetails(getActivity(), broadcast);
			lastRequestID = res.requestID;
			Cursor cursor = res.cursor;
			if (cursor.getCount() == 1) {
				if (cursor.moveToFirst()) {
					b = new Broadcast(cursor);
				}
			}
			cursor.close();
			onHavingBroadcast(view, b);
			if (this.toggleFavoriteMenuItem != null)
				this.toggleFavoriteMenuItem.setVisible(true);
		}

		// Indexing is called with b even when b is null.
		GoogleIndexingHelper.trackBroadcast(b, "");
	}

	/**
	 * With a null b the current broadcast is kept and redrawn.
	 */
	private void onHavingBroadcast(View view, Broadcast b) {
		/*
		 * Aktualisierung des Broadcasts
		 */
		if (b != null)
			this.broadcast = b;

		if (this.broadcast != null) {
			// The redrawn broadcast is marked as no longer carrying new data.
			this.broadcast.hasNewData = Boolean.FALSE;

			// Cleared so that filling the rows again arms the one-time collapse listener in
			// addTwoOrThreeColumnRow.
			moreBtnInitialized = false;
			initContent(view);
		}
	}

	/**
	 * Fill all parts of the detail view with the broadcast's content.
	 */
	private void initContent(View view) {
		// Skipped while the fragment is not attached, since resources and context are needed.
		// initView goes first because it replaces the image and score area; the row-filling steps
		// build infoShownViewHolders, which initMoreBtns then reads.
		if(isAdded()) {
			LayoutInflater inflater =
					(LayoutInflater) getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			initView(view, inflater, broadcast);
			initHeader(view, broadcast);
			initImageAndScoreAndVotingArea(view);
			initTexts(view, broadcast);
			initInfoBubbles(view, broadcast, inflater);
			initBroacastRepeats(view, broadcast, inflater);
			initProductInfos(view, broadcast, inflater);
			initPersons(view, broadcast, inflater);
			initMoreBtns();

			// A successful draw hides the no-network view if one exists.
			toggleNoNetworkView(false);

			initTaboola();
		}
	}

	private void initTaboola() {
		// Recommendation content is loaded only for users who do not have the ad-free option.
		if (!FreemiumHelper.isUserIsAdFree(getActivity())) {
			taboolaWidget.fetchContent();
		}
	}

	/*
	 * Show or hide no network layout.
	 */
	public void toggleNoNetworkView(boolean show) {
		// The no-network view is created once and added to the detail container on large screens
		// or the main container otherwise. The favorites activities get a variant without the
		// refresh click. Showing it hides the detail fragment container; hiding it only works once
		// the view has been created.
		if (show) {

			if (noNetworkView == null) {
				RelativeLayout container;
				if (SystemUtils.isLarge(getActivity())) {
					container = (RelativeLayout) getActivity().findViewById(
							R.id.detail_main_container);
				} else
					container = (RelativeLayout) getActivity().findViewById(
							R.id.main_container);
				// if it is the favorites we don't offer the refresh
				if (getActivity().getClass().equals(FavoriteActivity.class)
						|| getActivity().getClass().equals(
						FavoriteActivityDirect.class)) {
					noNetworkView = new NoNetworkView(getActivity(), true);
				} else {
					noNetworkView = new NoNetworkView(getActivity());
					// a click refreshes the content
					noNetworkView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							((TVMovieActivity) getActivity()).refreshContent();
						}
					});
				}
				container.addView(noNetworkView);
			} else
				noNetworkView.setVisibility(View.VISIBLE);

			getActivity().findViewById(R.id.detail_fragment_container)
					.setVisibility(View.GONE);
		} else if (noNetworkView != null) {
			noNetworkView.setVisibility(View.GONE);
			getActivity().findViewById(R.id.detail_fragment_container)
					.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Initial ist die Box eingeklappt
	 * 
	 * @param infoAreaShownKey
	 *            Der Key innerhalb des Arrays infoShownViewHolders
	 */
	private void initiatlHideInfoArea(short infoAreaShownKey) {

		// A null container means the box has at most LINES_MORE rows and nothing to collapse.
		if (infoShownViewHolders[infoAreaShownKey].container != null)
			showOrHideGroup(infoAreaShownKey, false);
	}

	/**
	 * Collapses all three boxes; showOrHideGroup is only reached for boxes with a container.
	 */
	private void initiatlHideInfoAreas() {
		initiatlHideInfoArea(INFO_SHOWN_BROADCAST_REPEATS);
		initiatlHideInfoArea(INFO_SHOWN_ACTORS);
		initiatlHideInfoArea(INFO_SHOWN_CREW);
	}

	/** Fuegt eine Zeile bestehend aus zwei oder drei Spalten hinzu */
	private void addTwoOrThreeColumnRow(final String first,
										final String second, String third, final ViewGroup container,
										LayoutInflater inflater, final int[] rowCountOut) {

		// A row is added only when the value column passes isStringValide; otherwise nothing is
		// added and the count stays the same. A null third column selects the two-column layout.
		if (TvMovieUtils.isStringValide(second)) {
			final ViewGroup viewGroup;

			if (third == null)
				viewGroup = (ViewGroup) inflater.inflate(
						R.layout.broadcast_info_row_2_columns, container, false);
			else
				viewGroup = (ViewGroup) inflater.inflate(
						R.layout.broadcast_info_row_3_columns, container, false);

			((TextView) viewGroup.findViewById(R.id.col_0)).setText(first);
			((TextView) viewGroup.findViewById(R.id.col_1)).setText(second);
			if (third != null) {
				((TextView) viewGroup.findViewById(R.id.col_2)).setText(third);
			}
			container.addView(viewGroup);

			// rowCountOut is a one-element array used as an out counter that accumulates across
			// all calls for one box.
			rowCountOut[0]++;
			// When a box reaches its fifth row and collapsing has not yet happened, a one-shot
			// layout listener collapses all boxes after the next layout pass. Every box that
			// reaches five rows registers its own listener before any of them run.
			if (rowCountOut[0] == LINES_MORE && !moreBtnInitialized) {
				final ViewTreeObserver vto = viewGroup.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						/*
						 * Nun wird die Sichtbarkeit der einzelnen Infoboxen auf eingefahrenen
						 * Zustand gesetzt
						 */
						initiatlHideInfoAreas();
						moreBtnInitialized = true;
						SystemUtils.removeOnGlobalLayoutListener(viewGroup, vto, this);
					}
				});
			}
		}
	}

	/** Fuegt eine Zeile mit einer Zahl als zweiter Spalte hinzu, sofern sie nicht 0 ist */
	private void addTwoOrThreeColumnRow(String first, int second,
										String third, ViewGroup container, LayoutInflater inflater,
										int[] rowCountOut) {
		// Zero counts as "not set", so a season or episode of 0 produces no row.
		if (second != 0)
			addTwoOrThreeColumnRow(first, Integer.toString(second), third,
					container, inflater, rowCountOut);
	}

	/**
	 * Returns the label of the more button, shared by all buttons.
	 * 
	 * @param open
	 *            true if the group is expanded
	 * @return Label of button
	 */
	private String getBtnShowMoreLabel(boolean open) {
		// Loaded on first use and kept in the static array from then on.
		if (null == btnShowMorLabels) {
			Resources resources = getResources();
			btnShowMorLabels = new String[] {
					resources.getString(R.string.btn_show_less),
					resources.getString(R.string.btn_show_more) };
		}

		// open true gives index 0 (show less), false gives index 1 (show more).
		return btnShowMorLabels[open ? 0 : 1];
	}


	/**
	 * Klappt eine Infobox auf oder zu.
	 * collapseOrExpand = true -> expand, collapseOrExpand = false -> collapse
	 */
	private void showOrHideGroup(short groupToShowOrHide,
								 boolean collapseOrExpand) {

		// The container must not be null, because it is cast and counted before anything else.
		// Rows 0 to 4 always stay visible; only rows from LINES_MORE on are toggled, for example
		// rows 5, 6 and 7 of an eight-row box.
		int nrChilds = ((ViewGroup) infoShownViewHolders[groupToShowOrHide].container)
				.getChildCount();

		if (isAdded()) {
			if (collapseOrExpand) {
				// Only expanding records the box in infoShown; the click handler clears it when
				// everything ends up closed.
				this.infoShown = groupToShowOrHide;
				for (int i = LINES_MORE; i < nrChilds; i++) {
					((ViewGroup) infoShownViewHolders[groupToShowOrHide].container)
							.getChildAt(i).setVisibility(View.VISIBLE);
				}
				infoShownViewHolders[groupToShowOrHide].arrow
						.setImageDrawable(ApiImageUtils.getReusableDrawable(
								R.drawable.ic_action_expand_less, getResources()));
			}
			else {
				for (int i = LINES_MORE; i < nrChilds; i++) {
					((ViewGroup) infoShownViewHolders[groupToShowOrHide].container)
							.getChildAt(i).setVisibility(View.GONE);
				}
				infoShownViewHolders[groupToShowOrHide].arrow
						.setImageDrawable(ApiImageUtils.getReusableDrawable(R.drawable.ic_action_expand_more, getResources()));
			}
		}
		/*
		 * Das Layout neu zu zeichnen, zwingt das Layout zur Auffrischung.
		 */
		infoShownViewHolders[groupToShowOrHide].container.invalidate();
		// The label is updated even when the fragment is not attached and the rows were left
		// untouched.
		String btnShowMoreLabel = getBtnShowMoreLabel(collapseOrExpand);
		infoShownViewHolders[groupToShowOrHide].btnMore
				.setText(btnShowMoreLabel);
	}


	/** Initialisiert die Mehr Buttons der Infogruppen */
	private void initMoreBtn(final TextView tv, final ImageView iv,
							 final short shownGroup) {

		// Accordion behaviour: each click walks all three holders, opens the clicked box unless it
		// was the one recorded as open, and closes every other box. For example, with actors open,
		// clicking actors closes everything and infoShown becomes INFO_SHOWN_NOTHING; clicking
		// crew instead opens crew and closes actors.
		View.OnClickListener onTxtClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				short i = 0;
				boolean somethingStillExpanded = false;
				for (InfoShownViewHolder p : infoShownViewHolders) {
					boolean openForSizeReduce;
					/*
					 * Wenn es sich nicht um die zuletzt ausgeklappte Infobox
					 * handelt und der Index dem uebergebenen ShownKey
					 * uebereinstimmt, muss die Box ausgeklappt werden
					 */
					if (p.container != null) {
						// The index i follows the array order, so it equals the INFO_SHOWN key of
						// the holder being checked.
						openForSizeReduce = (infoShown != shownGroup)
								&& (i == shownGroup);
						if (somethingStillExpanded || openForSizeReduce)
							somethingStillExpanded = true;
						showOrHideGroup(i, openForSizeReduce);
					}

					i++;
				}
				if (!somethingStillExpanded) {
					infoShown = INFO_SHOWN_NOTHING;
				}
			}
		};
		// Both the text and the arrow act as the button.
		tv.setOnClickListener(onTxtClickListener);
		tv.setSoundEffectsEnabled(true);
		iv.setOnClickListener(onTxtClickListener);
		iv.setSoundEffectsEnabled(true);
	}

	/**
	 * Replace the image/score area. Which layout to use is determined by
	 * isPhoneLandWithMovieAndImage.
	 */
	private void initView(View view, LayoutInflater inflater,
						  Broadcast broadcast) {

		// Any previous image and score area is removed before the new one is inserted at child
		// index 1, so repeated draws do not stack copies.
		ViewGroup content = (ViewGroup) view.findViewById(R.id.content_wrapper);
		View imageScoreRoot = content.findViewById(R.id.image_score_root);

		if (imageScoreRoot != null)
			content.removeView(imageScoreRoot);

		boolean isPhoneLandWithMovieAndImage = isPhoneLandWithMovieAndImage(
				getActivity(), broadcast);

		// The landscape phone variant is used for broadcasts with movie values and images.
		View v = isPhoneLandWithMovieAndImage ? inflater
                .inflate(R.layout.broadcast_image_score_area_phone_land, content, false)
                : inflater.inflate(R.layout.broadcast_image_score_area, content, false);
		content.addView(v, 1);
	}

	/** Make layout first row */
	private void initHeader(View view, Broadcast broadcast) {
		// The header cell shows the broadcast; the second argument true is passed to
		// BroadcastCellView.
		BroadcastCellView cellView = (BroadcastCellView) view.findViewById(R.id.header);
		cellView.setBroadcast(broadcast, true);
	}

	/** Hide or show ne/pr arrow depending on pager position */
	private void setArrowsVisibility(int pos, int cnt, final View arrowLeft,
									 final View arrowRight) {
		// With one image both arrows hide, since position 0 is also the last one.
		arrowLeft.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
		arrowRight.setVisibility(pos == cnt - 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * User pager arrow to scroll.
	 * 
	 * @param pager
	 *            Pager
	 * @param cnt
	 *            Number of entries in pager
	 * @param isLeft
	 *            true == previous
	 */
	private void pagerScroll(ViewPager pager, int cnt, boolean isLeft) {
		// Steps one page and ignores steps outside 0..cnt-1, so the arrows never wrap around.
		int pos = pager.getCurrentItem();
		pos = isLeft ? --pos : ++pos;
		if (pos >= 0 && pos < cnt)
			pager.setCurrentItem(pos);
	}

	/**
	 * pagerContainer must already hold a pager
	 */
	private void initPagerContainer(PagerContainer pagerContainer,
									final ViewPager pager, List<Image> imagesSorted, int width,
									int height, final int imgWidth, final int imgHeight) {

		// The width and height parameters are overwritten. Width is the screen width, halved on
		// large screens, and height is always 16:9 of it, for example 1600 becomes 800 by 450.
		ViewGroup.LayoutParams containerParams = pagerContainer
				.getLayoutParams();
		ViewGroup.LayoutParams pagerParams = pager
				.getLayoutParams();
		// Breite anpassen. Auf Tablets hat das Bild nur 50% der gesamten
		// Breite.
		width = (int) Math.round(SystemUtils.getScreenWidth(getContext())
				* (SystemUtils.isLarge(getContext()) ? 0.5 : 1.0));
		containerParams.width = width;
		pagerParams.width = width;
		// immer 16:9
		height = Math.round(width * 9 / 16f);
		containerParams.height = height;
		pagerParams.height = height;
		pagerContainer.setLayoutParams(containerParams);
		pager.setLayoutParams(pagerParams);
		pager.requestLayout();
		pagerContainer.requestLayout();

		// One URL per image, requested at the image size computed by the caller.
		ArrayList<String> data = new ArrayList<String>();

		final int imagesSize = imagesSorted.size();

		for (Image i : imagesSorted) {
			data.add(i.getFilepath().getAndroidImage(imgWidth, imgHeight));
		}

		ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(data);
		pager.setAdapter(adapter);
		// Keeping every page offscreen keeps all pages attached as children, which
		// updateDetailScreenPager relies on.
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setClipChildren(false);
		// Restores the position remembered from updateDetailScreenPager or from an earlier draw of
		// the same broadcast.
		if (this.lastPagerPosition != -1)
			pager.setCurrentItem(this.lastPagerPosition);

		ViewGroup arrows = (ViewGroup) pagerContainer.findViewById(R.id.arrows);
		final View arrowPr = arrows.findViewById(R.id.arrowLeft);
		final View arrowNr = arrows.findViewById(R.id.arrowRight);
		// Arrow clicks are wired only for two or more images; with one image both arrows are
		// hidden anyway.
		if (imagesSize > 1) {
			arrowPr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pagerScroll(pager, imagesSize, true);
				}
			});
			arrowNr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pagerScroll(pager, imagesSize, false);
				}
			});

		}
		setArrowsVisibility(this.lastPagerPosition == -1 ? 0: lastPagerPosition,
				imagesSize, arrowPr, arrowNr);
		// Selecting a page updates only the arrows; lastPagerPosition is not changed here.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pos) {
				setArrowsVisibility(pos, imagesSize, arrowPr, arrowNr);
			}
		});
	}

	/**
	 * Init pager after rendering.
	 */
	private void initPagerContainer(final PagerContainer pagerContainer,
									final List<Image> imagesSorted, final int imgWidth,
									final int imgHeight, final int width, final int height) {

		// A pager with width 0 has not been laid out yet, so setup waits for the next global
		// layout and then removes its own listener.
		final ViewPager pager = pagerContainer.getViewPager();
		if (null != pager) {

			if (0 == pager.getWidth()) {
				final ViewTreeObserver vto = pagerContainer.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						initPagerContainer(pagerContainer, pager,
								imagesSorted, width, height, imgWidth,
								imgHeight);
						SystemUtils.removeOnGlobalLayoutListener(
								pagerContainer, vto, this);
					}
				});
			} else {
				initPagerContainer(pagerContainer, pager, imagesSorted, width,
						height, imgWidth, imgHeight);
			}
		}
	}

	/**
	 * Returns true when the broadcast has a trailer and the web containers are shown, false
	 * otherwise after making them invisible. The offer is tracked once per broadcast. The request
	 * URL carries the IMDb id, the ad-free flag and the upper-cased advertising id.
	 */
	private boolean initTrailer() {
		ViewGroup videoLayout = (ViewGroup) getActivity().findViewById(R.id.videoLayout);
		RelativeLayout web = (RelativeLayout) view.findViewById(R.id.web_view_container);
		if (broadcast != null && broadcast.isHasTrailer()) {

			if (!didTrackThisBroadcastVideoPlayerOffer) {
				didTrackThisBroadcastVideoPlayerOffer = true;
				TrackingHelper trackingHelper = TrackingHelper.getInstance(getActivity());
				TrackingHelper.TrackEventType eventType = TvMovieTrackingUtils.TRACK_EVENT_TYPE_TRAILER_OFFER;
				// The shared event type's gaValues array is replaced so its third value reads
				// title|id|imdbId for this broadcast.
				eventType.gaValues = new String[] { eventType.gaValues[0], eventType.gaValues[1],
						broadcast.getTitle() + "|" + broadcast.getId() + "|" + broadcast.getImdbId() };
				trackingHelper.trackEvent(eventType, (long) broadcast.getId(), "broadcast-ID: " + broadcast.getId(), false);
			}

			FrameLayout videoEnabledWebViewFrameLayout = ((TVMovieApplication)getActivity().getApplication()).videoEnabledWebViewFrameLayout;
			VideoWebView videoWebView = ((TVMovieApplication)getActivity().getApplication()).videoWebView;

			web.setVisibility(View.VISIBLE);
			videoLayout.setVisibility(View.VISIBLE);

			String url = "https://widgets.its-not.tv/v1/trailer?partner=PARTNER_ID&id=" + broadcast.getImdbId() + "&adfree=" + (FreemiumHelper.isUserIsAdFree(getContext()) ? "true" : "false") + "&did=" + AdUtils.getInstance().getAdvertisingId().toUpperCase();

			// The web view and its frame are held by the application object. They are rebuilt only
			// when missing or when they belong to another broadcast id, and are released when
			// this fragment's views are destroyed.
			if (videoEnabledWebViewFrameLayout == null || videoWebView == null || ((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewBroadcastReferenceId != broadcast.getId()) {

				// The new frame and web view are stored on the application together with this
				// broadcast id, which lets later calls reuse them.
				if(getActivity() != null && getActivity().getApplication() != null) {
					((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewBroadcastReferenceId = broadcast.getId();

					videoEnabledWebViewFrameLayout = ((TVMovieApplication) getActivity().getApplication()).videoEnabledWebViewFrameLayout = new FrameLayout(getContext());
					videoWebView = ((TVMovieApplication) getActivity().getApplication()).videoWebView = new VideoWebView(getContext());
				}

				if (videoWebView != null && videoEnabledWebViewFrameLayout != null) {


					final View loadingVideoView = videoLayout.findViewById(R.id.videoLoading);
					// The chrome client gets the web container, the video layout and the loading
					// view; its fullscreen callback tracks the first open and then switches the
					// window in or out of fullscreen.
					final VideoWebChromeClient webChromeClient = new VideoWebChromeClient(web, videoLayout, loadingVideoView, videoWebView);
					webChromeClient.setOnToggledFullscreen(new VideoWebChromeClient.ToggledFullscreenCallback() {
						@Override
						public void toggledFullscreen(boolean fullscreen) {
							if (!didTrackThisBroadcastVideoPlayerOpen) {
								didTrackThisBroadcastVideoPlayerOpen = true;
								TrackingHelper trackingHelper = TrackingHelper.getInstance(getActivity());
								TrackingHelper.TrackEventType eventType = TvMovieTrackingUtils.TRACK_EVENT_TYPE_TRAILER_OPEN;
								eventType.gaValues = new String[] { eventType.gaValues[0], eventType.gaValues[1],
										broadcast.getTitle() + "|" + broadcast.getId() + "|" + broadcast.getImdbId() };
								trackingHelper.trackEvent(eventType, 1l, "broadcast-ID: " + broadcast.getId(), false);
							}

							// Entering fullscreen sets the fullscreen and keep-screen-on window
							// flags and hides the action bar; leaving clears both flags and shows
							// it again.
							if (fullscreen) {
								WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
								attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
								attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
								getActivity().getWindow().setAttributes(attrs);
								if(getActivity().getActionBar() != null)
									getActivity().getActionBar().hide();
							} else {
								WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
								attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
								attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
								getActivity().getWindow().setAttributes(attrs);
								if(getActivity().getActionBar() != null)
									getActivity().getActionBar().show();
							}
						}
					});
					videoWebView.setWebChromeClient(webChromeClient);



					// A load error hides the web view; the first override serves older platforms
					// and the second, request-based one serves API level M and later.
					videoWebView.setWebViewClient(new WebViewClient() {
						@Override
						public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
							view.setVisibility(View.GONE);
						}

						@TargetApi(Build.VERSION_CODES.M)
						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							view.setVisibility(View.GONE);
						}
					});

					videoWebView.getSettings().setDefaultTextEncodingName("utf-8");
					videoWebView.getSettings().setJavaScriptEnabled(true);
					videoWebView.getSettings().setLoadWithOverviewMode(false);
					videoWebView.getSettings().setUseWideViewPort(false);
					videoWebView.getSettings().setDomStorageEnabled(true);
					videoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
					videoWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

					// " AppContainer" is appended to the default user agent string.
					videoWebView.getSettings().setUserAgentString(videoWebView.getSettings().getUserAgentString() + " AppContainer");

					videoWebView.setVerticalScrollBarEnabled(false);
					videoWebView.setHorizontalScrollBarEnabled(false);
					videoWebView.canScrollHorizontally(0);
					videoWebView.canScrollVertically(0);
					videoWebView.setScrollContainer(false);
					videoWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						videoWebView.setNestedScrollingEnabled(false);
					}

					// Move events are consumed so the page cannot be dragged; all other touches go
					// on to the web view.
					videoWebView.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View view, MotionEvent motionEvent) {
							if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
								return true;
							}
							return false;
						}

					});
				}
			}

			// A view that already has a parent cannot be added elsewhere, so the web view and its
			// frame are detached first and then nested as web container, then frame, then web
			// view.
			if(videoWebView != null  && videoEnabledWebViewFrameLayout != null) {
				videoWebView.setVisibility(View.VISIBLE);
				if (videoWebView.getParent() != null) {
					((ViewGroup) videoWebView.getParent()).removeView(videoWebView);
				}
				videoEnabledWebViewFrameLayout.addView(videoWebView);
				videoEnabledWebViewFrameLayout.setVisibility(View.VISIBLE);
				if (videoEnabledWebViewFrameLayout.getParent() != null) {
					((ViewGroup) videoEnabledWebViewFrameLayout.getParent()).removeView(videoEnabledWebViewFrameLayout);
				}
				web.addView(videoEnabledWebViewFrameLayout);

				// The web view and the web container both get the player size; the container's
				// height is derived from the web view's new width.
				ViewGroup.LayoutParams params = videoWebView.getLayoutParams();
				if(params != null) {
					params.width = SystemUtils.getVideoPlayerWidth(getContext());
					params.height = SystemUtils.getVideoPlayerHeight(params.width);
					videoWebView.setLayoutParams(params);

					ViewGroup.LayoutParams paramsBefore = web.getLayoutParams();
					if(paramsBefore != null) {
						paramsBefore.width = SystemUtils.getVideoPlayerWidth(getContext());
						paramsBefore.height = SystemUtils.getVideoPlayerHeight(params.width);
						web.setLayoutParams(paramsBefore);
					}
				}

				// After the container has been laid out, the score area is filled once, with the
				// vote offset taken as measured height minus voting height for movie broadcasts.
				final View measureView = (View) videoEnabledWebViewFrameLayout.getParent();
				if (measureView != null) {
					final ViewTreeObserver treeObserver = measureView.getViewTreeObserver();
					if (treeObserver != null) {
						treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (isAdded()) {
									SystemUtils.removeOnGlobalLayoutListener(measureView, treeObserver, this);

									if (DetailFragment.this.getBroadcast() != null) {
										int voteOffset = 0;
										if (DetailFragment.this.getBroadcast().isHasSpecialMovieValues()) {
											final int height = measureView.getMeasuredHeight();
											final int ratingsHeight = BroadcastVotingView.getHeight(DetailFragment.this.getActivity(), DetailFragment.this.getBroadcast());
											voteOffset = height - ratingsHeight;
										}

										initScores(DetailFragment.this.view, DetailFragment.this.getBroadcast(), voteOffset);
									}
								}
							}
						});
					}
				}

				// The page is loaded on every call, so each resume reloads the trailer.
				videoWebView.loadUrl(url);
			}

			return true;

		}
		else {
			// INVISIBLE rather than GONE keeps the space of both containers in the layout.
			if (web != null) {
				web.setVisibility(View.INVISIBLE);
			}
			if (videoLayout != null) {
				videoLayout.setVisibility(View.INVISIBLE);
			}
		}
		return false;
	}

	/**
	 * Trailer oder Bilder-Pager sowie die Scores einrichten.
	 */
	private void initImageAndScoreAndVotingArea(final View view) {

		// The pager is shown first and then hidden again if a trailer takes its place.
		pagerContainer = (PagerContainer) view.findViewById(R.id.main_images_container);
		if(pagerContainer != null) {
			pagerContainer.setVisibility(View.VISIBLE);
		}

		if (initTrailer()) {
			pagerContainer.setVisibility(View.GONE);
			return;
		}

		boolean showPager = false;
		if (broadcast != null) {

			// A copy of the images is used, so the broadcast's own list is not shared with the
			// pager.
			List<Image> imagesSorted = broadcast.getImages() == null ? null : new ArrayList<Image>(broadcast.getImages());

			if (imagesSorted != null && imagesSorted.size() > 0) {

				final Resources res = this.getResources();

				if (pagerContainer != null) {
					showPager = true;
					Filepath filepath = imagesSorted.get(0).getFilepath();

					// Bildgroessentyp und die View, deren Breite gemessen wird
					int sizeType = 2;
					View parentView;
					// Tablet
					if(SystemUtils.isLarge(getActivity())) {
						if(!SystemUtils.isLand(getActivity())) {
							// Tablet Portrait
							sizeType = 1;
						}
						parentView = (View) pagerContainer.getParent();
					}
					// Handy
					else if(SystemUtils.isLand(getActivity())) {
						if(!broadcast.isHasSpecialMovieValues()) {
							// Handy Land no movie
							parentView = (View) pagerContainer.getParent();
						}
						else {
							// Handy Land with movie
							parentView = pagerContainer;
							sizeType = 1;
						}
					}
					else  {
						// Handy portrait
						parentView = (View) pagerContainer.getParent();
						sizeType = 1;
					}

					// Holds image width at index 0 and height at index 1, used below for the
					// aspect ratio and passed to initPagerContainer for the image URLs.
					final int[] imgSize = ApiImageUtils.getImageSizes(filepath, (short) sizeType, res);

					if (parentView != null) {
						final ViewTreeObserver vto = parentView.getViewTreeObserver();
						if(vto != null) {
							final View v = parentView;
							final List<Image> images = imagesSorted;
							vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

								@Override
								public void onGlobalLayout() {
									if (isAdded()) {
										SystemUtils.removeOnGlobalLayoutListener(v, vto, this);
										// Height keeps the image's aspect ratio at the measured
										// width, for example 1000 wide with a 640 by 360 image
										// gives round(562.5) = 563.
										int height = Math.round((float) v.getMeasuredWidth() * imgSize[1] / imgSize[0]);
										if (DetailFragment.this.getBroadcast() != null) {
											int voteOffset = 0;
											if (DetailFragment.this.getBroadcast().isHasSpecialMovieValues()) {
												final int ratingsHeight = BroadcastVotingView.getHeight(DetailFragment.this.getActivity(),
														DetailFragment.this.getBroadcast());
												voteOffset = height - ratingsHeight;
											}

											initScores(view, DetailFragment.this.getBroadcast(), voteOffset);
											initPagerContainer(pagerContainer, images,
													imgSize[0], imgSize[1],
													v.getMeasuredWidth(), height);
										}
									}
								}
							});
						}
					}
				}
			}
			// The pager is shown only when images exist and the container was found.
			if (!showPager) {
				pagerContainer.setVisibility(View.GONE);
				return;
			}

			else {
				pagerContainer.setVisibility(View.VISIBLE);
				return;
			}
		}
	}

	/**
	 * Laedt die Scores.
	 * 
	 * @param voteOffset
	 *            wird derzeit nicht verwendet
	 */
	private void initScores(View view, Broadcast broadcast, int voteOffset) {
		// Ratings appear only for broadcasts with special movie values and a non-empty rating
		// list; the view is told position 0.
		BroadcastRatingsView ratingsView = (BroadcastRatingsView) view
				.findViewById(R.id.ratings);

		List<Rating> ratings = broadcast.getRatings();
		if (broadcast.isHasSpecialMovieValues() && ratings != null
				&& ratings.size() > 0) {
			ratingsView.setBroadcast(broadcast, 0);
			ratingsView.setVisibility(View.VISIBLE);
		} else {
			ratingsView.setVisibility(View.GONE);
		}
	}

	/**
	 * Laedt die Votings.
	 */
	private void initVotings(final View view, final Broadcast broadcast) {
		// Starts hidden; updateVotingUI shows it only when there are community votes.
		BroadcastVotingView votingView = (BroadcastVotingView) view
				.findViewById(R.id.users_voting);
		votingView.setVisibility(View.GONE);
		updateVotingUI(votingView);
	}

	/**
	 * Writes the votes onto the shown broadcast. Only when the activity's intent has extras is the
	 * updated broadcast put back into them and the votes passed on to BroadcastHelper2.
	 */
	private Broadcast updateVotingValues(double voting, int voteCount) {
		// Set values
		broadcast.setCommunityVoting(voting);
		broadcast.setCommunityVoteCount(voteCount);

		if (getActivity() != null && getActivity().getIntent() != null
				&& getActivity().getIntent().getExtras() != null) {
			Bundle args = getActivity().getIntent().getExtras();
			args.putParcelable("broadcast", broadcast);
			getActivity().getIntent().putExtras(args);
			BroadcastHelper2.getInstance(getActivity()).setVotingValues(
					broadcast, voting, voteCount);
		}

		return broadcast;
	}

	/**
	 * Show the votings if there are any.
	 */
	private void updateVotingUI(BroadcastVotingView votingView) {
		// UI konfigurieren
		if (broadcast.isHasSpecialMovieValues()
				&& broadcast.getCommunityVoteCount() > 0) {
			votingView.setBroadcast(broadcast);
			votingView.setVisibility(View.VISIBLE);
		}
	}

	/** Laedt die Infotexte */
	private void initTexts(View view, Broadcast broadcast) {
		// Lead and main text are shown trimmed and hidden when they fail isStringValide; the main
		// text's divider follows the main text.
		TextView tv = (TextView) view.findViewById(R.id.lead_text);
		String item = broadcast.getLeadText();
		if (TvMovieUtils.isStringValide(item)) {
			tv.setText(item.trim());
			tv.setVisibility(View.VISIBLE);
		} else
			tv.setVisibility(View.GONE);

		tv = (TextView) view.findViewById(R.id.main_text);
		item = broadcast.getText();
		View v = view.findViewById(R.id.main_text_divider);
		if (TvMovieUtils.isStringValide(item)) {
			tv.setText(item.trim());
			tv.setVisibility(View.VISIBLE);
			v.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * Add a text bubble.
	 * 
	 * @param bubbleGroup
	 *            Parent view
	 * @param inflater
	 *            Inflater
	 * @param text
	 *            Text to display.
	 */
	private void addTextBubble(ViewGroup bubbleGroup, LayoutInflater inflater,
							   String text) {
		// Inflated with the group as parent but not attached, so the bubble layout's margin params
		// apply when it is added.
		TextView child = (TextView) inflater.inflate(R.layout.info_bubble_text,
				bubbleGroup, false);
		child.setText(text);
		bubbleGroup.addView(child);
	}

	/**
	 * Add a text bubble.
	 * 
	 * @param bubbleGroup
	 *            Parent view
	 * @param inflater
	 *            Inflater
	 * @param textId
	 *            Text to display.
	 */
	private void addTextBubble(ViewGroup bubbleGroup, LayoutInflater inflater,
							   int textId) {
		addTextBubble(bubbleGroup, inflater, getResources().getString(textId));
	}

	/**
	 * Add a Image bubble.
	 * 
	 * @param bubbleGroup
	 *            Parent view
	 * @param inflater
	 *            Inflater
	 * @param res
	 *            Drawable to display.
	 */
	private void addImageBubble(ViewGroup bubbleGroup, LayoutInflater inflater,
								int res) {
		ImageView child = (ImageView) inflater.inflate(
				R.layout.info_bubble_image, bubbleGroup, false);
		child.setImageDrawable(ApiImageUtils
				.getReusableDrawable(res, getResources()));
		bubbleGroup.addView(child);
	}

	/** Die InformationsBubbles einfuegen */
	private void initInfoBubbles(View view, Broadcast broadcast,
								 LayoutInflater inflater) {
		// Bubbles are added in the order HD icon, 16:9, Dolby Digital, youth protection, then
		// "label: number" for the showview number; the section, its divider and its headline hide
		// when none apply.
		boolean noBubblesFound = true;
		Resources resources = getResources();
		final ViewGroup bubbleGroup = (ViewGroup) view
				.findViewById(R.id.info_bubbles);
		bubbleGroup.removeAllViews();
		String text;

		if (broadcast.isHd()) {
			addImageBubble(bubbleGroup, inflater, R.drawable.icon_hd);
			noBubblesFound = false;
		}

		if (broadcast.is16To9()) {
			addTextBubble(bubbleGroup, inflater, R.string.bubble_format_16_9);
			noBubblesFound = false;
		}

		if (broadcast.isDolbyDigital()) {
			addTextBubble(bubbleGroup, inflater, R.string.bubble_dolby_digital);
			noBubblesFound = false;
		}

		if (broadcast.isYouthProtected()) {
			addTextBubble(bubbleGroup, inflater, R.string.bubble_youth_protected);
			noBubblesFound = false;
		}

		text = broadcast.getShowviewNumber();
		if (TvMovieUtils.isStringValide(text)) {
			text = resources.getString(R.string.bubble_showview_number) + ": "
					+ text;
			addTextBubble(bubbleGroup, inflater, text);
			noBubblesFound = false;
		}

		View v = view.findViewById(R.id.info_bubbles_divider);
		View h = view.findViewById(R.id.info_bubbles_headline);
		if (!noBubblesFound) {
			bubbleGroup.setVisibility(View.VISIBLE);
			v.setVisibility(View.VISIBLE);
			h.setVisibility(View.VISIBLE);
		} else {
			bubbleGroup.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			h.setVisibility(View.GONE);
		}

		/*
		 * Es wird die Liste der Bubbles in x-Richtung geprueft, wobei neue
		 * Bubbles eine Reihe unter die vorhergehende gesetzt werden, wenn die
		 * verfuegbare Breite ueberschritten wurde
		 */
		final ViewTreeObserver vto = bubbleGroup.getViewTreeObserver();
		// After the first layout pass, bubbles are placed by hand through their margins, wrapping
		// to a new row when the running width reaches the available width. For example, with width
		// 300, margin 10 and three bubbles 100 wide, they go to x 0 and 110, and the third wraps
		// to x 0 one row down.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				int y = 0;
				int height = 0;

				int x = 0;
				int width = bubbleGroup.getMeasuredWidth()
						- bubbleGroup.getPaddingLeft()
						- bubbleGroup.getPaddingRight();
				int sum = 0;
				int margin = -1;
				for (int i = 0, j = bubbleGroup.getChildCount(); i < j; i++) {
					View child = bubbleGroup.getChildAt(i);
					int curWidth = child.getMeasuredWidth();
					/*
					 * Der Margin steht auf allen Views gleich.
					 */
					if (i == 0) {
						margin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).leftMargin
								+ ((ViewGroup.MarginLayoutParams) child
								.getLayoutParams()).rightMargin;
					}
					// sum is where the next bubble would end, counting margins; on a wrap it
					// restarts with the current bubble's width.
					sum += curWidth + margin;
					if (sum >= width) {

						x = 0;
						sum = curWidth + margin;
						if (height == 0) {
							height = child.getMeasuredHeight();
							/*
							 * Nur einmal beim ersten Container wird der Wert
							 * gesetzt
							 */
							if(bubbleMarginBottom == 0) {
								bubbleMarginBottom = (int) DimensionUtils
										.getDpInPx(getActivity(),
												BUBBLE_MARGIN_BOTTOM_DP);
							}
						}
						// Each wrap moves down by the first wrapped bubble's height plus the
						// shared bottom margin.
						y += height + bubbleMarginBottom;
					}
					ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) child
							.getLayoutParams());
					lp.leftMargin = x;
					lp.topMargin = y;
					child.setLayoutParams(lp);
					child.invalidate();
					// The next bubble starts where this one ends, including its margin.
					x = sum;
				}
				// Removed after one run, so setting margins does not start the placement again on
				// the next layout.
				SystemUtils.removeOnGlobalLayoutListener(bubbleGroup, vto, this);
			}
		});
	}

	/** Belegt die Liste der Wiederholungen */
	private void initBroacastRepeats(View view, Broadcast broadcast,
									 LayoutInflater inflater) {

		// Each repeat becomes a three-column row of date, channel short name and time; a repeat
		// whose channel name fails isStringValide adds no row.
		ViewGroup container = (ViewGroup) view
				.findViewById(R.id.broadcast_repeats);
		container.removeAllViews();
		List<Broadcast> broadcastRepeat = broadcast.getBroadcastRepeat();
		final int[] rowCountOut = new int[] { 0 };
		View v = view.findViewById(R.id.broadcast_repeats_divider);
		View h = view.findViewById(R.id.broadcast_repeats_headline);
		if (broadcastRepeat != null && broadcastRepeat.size() > 0) {
			Resources resources = getResources();
			for (Broadcast ws : broadcastRepeat) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						resources.getString(R.string.date_format_repeat_day),
						Locale.getDefault());
				String date = dateFormat.format(ws.getAirTime());
				dateFormat = new SimpleDateFormat(
						resources.getString(R.string.date_format_repeat_time),
						Locale.getDefault());
				String time = dateFormat.format(ws.getAirTime());
				String channel = ChannelManager.getDefaultInstance()
						.getChannelShortName(ws.getChannelId());
				addTwoOrThreeColumnRow(date, channel, time, container,
						inflater, rowCountOut);
			}

			container.setVisibility(View.VISIBLE);
			v.setVisibility(View.VISIBLE);
			h.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			h.setVisibility(View.GONE);
		}

		TextView btnMore = (TextView) view
				.findViewById(R.id.btn_broadcast_repeats_more);
		ImageView btnMoreArrow = (ImageView) view
				.findViewById(R.id.btn_broadcast_repeats_more_arrow);
		// With at most LINES_MORE rows the holder gets a null container, which hides the more
		// button and skips collapsing.
		this.infoShownViewHolders[INFO_SHOWN_BROADCAST_REPEATS] = new InfoShownViewHolder(
				rowCountOut[0] <= LINES_MORE ? null : container, btnMore,
				btnMoreArrow);
	}

	/**
	 * Add text rows for product info.
	 */
	private void initProductInfos(View view, Broadcast broadcast,
								  LayoutInflater inflater) {
		// Rows follow the order in the comment below; text values failing isStringValide and
		// numeric values of 0 are left out. This box has no holder, so it never collapses,
		// although reaching five rows here can still arm the one-time collapse listener.
		Resources res = getResources();

		ViewGroup container = (ViewGroup) view
				.findViewById(R.id.product_infos);
		container.removeAllViews();
		String germanTitle = broadcast.getTitle();
		String germanSubTitle = broadcast.getSubTitle();
		String originalTitle = broadcast.getOriginalTitle();
		int season = broadcast.getSeason();
		int episode = broadcast.getEpisode();
		String genre = broadcast.getGenreName();
		String countryProduction = broadcast.getCountryOfProductionString();
		String yearProduction = broadcast.getProductionYearString();

		// Duration text is the readable length plus the short minutes label, for example "90 min".
		String info = broadcast.getReadableLengthInMinutes() + " "
				+ getResources().getString(R.string.min_short);
		String ageRating = broadcast.getAgeRating();

		final int[] rowCountOut = new int[] { 0 };
		/*
		 * Reihenfolge:
		 *
		 * GermanTitle SubTitle OriginalTitel Staffel Folge Genre
		 * Produktionsland Produktionsjahr Laenge Altersfreigabe
		 */
		addTwoOrThreeColumnRow(
				res.getString(R.string.headline_german_title), germanTitle,
				null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(
				res.getString(R.string.headline_german_subtitle),
				germanSubTitle, null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(
				res.getString(R.string.headline_original_title), originalTitle,
				null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(res.getString(R.string.headline_season), season,
				null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(res.getString(R.string.headline_episode),
				episode, null, container, inflater, rowCountOut);

		// Genre "NN" and production year "0" are filtered out explicitly, besides the checks in
		// addTwoOrThreeColumnRow.
		if(!genre.equals("NN"))
			addTwoOrThreeColumnRow(res.getString(R.string.headline_genre),
					genre, null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(
				res.getString(R.string.headline_country_of_production),
				countryProduction, null, container, inflater, rowCountOut);
			if(!yearProduction.equals("0"))
				addTwoOrThreeColumnRow(
						res.getString(R.string.headline_production_year),
						yearProduction, null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(res.getString(R.string.headline_duration),
				info, null, container, inflater, rowCountOut);
		addTwoOrThreeColumnRow(res.getString(R.string.headline_age_rating),
				ageRating, null, container, inflater, rowCountOut);
	}

	/** Diese Funktion belegt das Broadcastfeld Persons */
	private void initPersons(View view, Broadcast broadcast,
							 LayoutInflater inflater) {

		// Crew rows show the person's function and actor rows show the role; both show the name as
		// the second column.
		List<Person> persons = broadcast.getPersons();

		ViewGroup actorsContainer = (ViewGroup) view
				.findViewById(R.id.actors);
		ViewGroup crewContainer = (ViewGroup) view.findViewById(R.id.crew);
		actorsContainer.removeAllViews();
		crewContainer.removeAllViews();

		/*
		 * Personen mit der Rolle "-1" gehoeren zur Crew, alle anderen zu den
		 * Darstellern.
		 */
		final int[] actorsRowCount = new int[] { 0 };
		final int[] crewRowCount = new int[] { 0 };
		if (persons != null && persons.size() > 0) {
			for (Person p : persons) {
				String role = p.getRole();
				if (role.equals("-1"))
					addTwoOrThreeColumnRow(p.getFunction(), p.getName(), null,
							crewContainer, inflater, crewRowCount);
				else
					addTwoOrThreeColumnRow(role, p.getName(), null,
							actorsContainer, inflater, actorsRowCount);

			}
		}

		View actorsDivider = view.findViewById(R.id.actors_divider);
		View actorsHeadline = view.findViewById(R.id.actors_headline);
		// Visibility follows the rows actually added, so people whose names fail isStringValide do
		// not count.
		if (actorsRowCount[0] == 0) {
			actorsContainer.setVisibility(View.GONE);
			actorsDivider.setVisibility(View.GONE);
			actorsHeadline.setVisibility(View.GONE);
		} else {
			actorsContainer.setVisibility(View.VISIBLE);
			actorsDivider.setVisibility(View.VISIBLE);
			actorsHeadline.setVisibility(View.VISIBLE);
		}
		View crewDivider = view.findViewById(R.id.crew_divider);
		View crewHeadline = view.findViewById(R.id.crew_headline);
		if (crewRowCount[0] == 0) {
			crewContainer.setVisibility(View.GONE);
			crewDivider.setVisibility(View.GONE);
			crewHeadline.setVisibility(View.GONE);
		} else {
			crewContainer.setVisibility(View.VISIBLE);
			crewDivider.setVisibility(View.VISIBLE);
			crewHeadline.setVisibility(View.VISIBLE);
		}
		

		TextView btnMore = (TextView) view.findViewById(R.id.btn_actors_more);
		ImageView btnMoreArrow = (ImageView) view
				.findViewById(R.id.btn_actors_more_arrow);
		// Holders with a null container mark boxes of at most LINES_MORE rows.
		infoShownViewHolders[INFO_SHOWN_ACTORS] = new InfoShownViewHolder(
				actorsRowCount[0] <= LINES_MORE ? null : actorsContainer,
				btnMore, btnMoreArrow);

		btnMore = (TextView) view.findViewById(R.id.btn_crew_more);
		btnMoreArrow = (ImageView) view
				.findViewById(R.id.btn_crew_more_arrow);
		infoShownViewHolders[INFO_SHOWN_CREW] = new InfoShownViewHolder(
				crewRowCount[0] <= LINES_MORE ? null : crewContainer, btnMore,
				btnMoreArrow);

	}

	/**
	 * Boxes without a container hide the whole row of the more button; the others get the
	 * accordion click handler.
	 */
	private void initOrHideMoreBtn(short groupKey) {
		// Nicht mehr als LINES_MORE Zeilen: Button ausblenden
		if (infoShownViewHolders[groupKey].container == null) {
			((View) infoShownViewHolders[groupKey].btnMore.getParent())
					.setVisibility(View.GONE);
		} else {
			initMoreBtn(infoShownViewHolders[groupKey].btnMore,
					infoShownViewHolders[groupKey].arrow, groupKey);
			((View) infoShownViewHolders[groupKey].btnMore.getParent())
					.setVisibility(View.VISIBLE);
		}
	}

	/** Initialisiert die "Mehr" Buttons. */
	private void initMoreBtns() {
		// Covers keys 0 to 2, and every holder must already be built by the row-filling methods.
		// The collapse follows right away as well as in the layout listener.
		for (short i = 0; i <= INFO_SHOWN_CREW; i++)
			initOrHideMoreBtn(i);
		/*
		 * Anschliessend werden die Infoboxen eingeklappt.
		 */
		initiatlHideInfoAreas();
	}

	/**
	 * Loads the broadcast again and redraws it.
	 */
	public void reloadBroadcast() {
		// Called from the content observer. Unlike setBroadcast, it takes the first row whatever
		// the row count and redraws into getView() only if a row exists.
		if (broadcast != null) {
			BroadcastHelper.CursorWrapper res = broadcastHelper
					.getSingleBroadcastDetails(getActivity(), broadcast);
			lastRequestID = res.requestID;
			Cursor cursor = res.cursor;
			if (cursor.moveToFirst()) {
				Broadcast broadcast = new Broadcast(cursor);
				onHavingBroadcast(getView(), broadcast);
			}
			cursor.close();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The favorite item is stored for later updates and set up at once for the current
		// broadcast.
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.details_menu, menu);
		toggleFavoriteMenuItem = menu.findItem(R.id.detail_toggle_favorite);
		updateFavoriteMenuItem();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		// Each item handled here returns true; all others go to the superclass.
		switch (item.getItemId()) {
			case R.id.add_to_calendar:
				startCalendarIntent();
				ret = true;
				break;
			case R.id.detail_share_common:
				showShareDialog(PredefinedShareReceiver.COMMON);
				ret = true;
				break;
			case R.id.detail_share_facebook:
				showShareDialog(PredefinedShareReceiver.FACEBOOK);
				ret = true;
				break;
			case R.id.detail_share_whatsapp:
				showShareDialog(PredefinedShareReceiver.WHATSAPP);
				ret = true;
				break;
			case R.id.detail_share_gmail:
				showShareDialog(PredefinedShareReceiver.GMAIL);
				ret = true;
				break;
			case R.id.detail_toggle_favorite:
				toggleFavorite();
				ret = true;
				break;

			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	/**
	 * Builds the dialog by hand so an image can follow the editable text; the Material alert theme
	 * is used from Lollipop on. Both buttons only close the dialog.
	 */
	private void showSharePreviewDialog(final String text, String urlImage) {
		FragmentActivity a = getActivity();
		if (a != null) {
			AlertDialog.Builder b;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				b = new AlertDialog.Builder(a,
						android.R.style.Theme_Material_Light_Dialog_Alert);
			else
				b = new AlertDialog.Builder(a);
			b.setTitle(R.string.headline_facebook_share);
			LinearLayout layout = new LinearLayout(a);
			layout.setOrientation(LinearLayout.VERTICAL);
			int padding = getResources().getDimensionPixelSize(
					R.dimen.share_dialog_padding);
			layout.setPadding(padding, padding, padding, padding);
			// We have to create an EditText instead of
			// AlertDialog.Builder.setMessage() because we also want to add an
			// image later on.
			EditText t = new EditText(a);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
					R.dimen.share_dialog_edit_text_size));
			t.setText(text);
			layout.addView(t);
			if (urlImage != null) {
				ImageView iv = new ImageView(a);
				ApiImageUtils.setImageFromURL(urlImage, iv,
						R.drawable.platzhalter_liste, true,
						a);
				layout.addView(iv);

			}
			b.setView(layout);
			b.setPositiveButton(getString(R.string.btn_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// nothing to do...
						}
					});
			b.setNegativeButton(getString(R.string.btn_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// nothing to do...
						}
					});
			b.show();
		}
	}

	/**
	 * The link is the web link plus "&tag=app" formatted into share_link, or, without a web link,
	 * the package-based share URL. The message combines air time, channel short name, title and
	 * link, and the preview image is the first image in the phone preset at the screen density.
	 */
	private void shareBroadcast(PredefinedShareReceiver preDefined) {
		if (broadcast != null) {
			// The date format uses the default locale.
			SimpleDateFormat sdf = new SimpleDateFormat(
					getString(R.string.share_date_format));

			// "&tag=app" is appended to the web link. Without a web link, the
			// package-based share URL is used instead.
			String urlString = TextUtils.isEmpty(broadcast.getWeblink()) ? null
					: getString(R.string.share_link, broadcast.getWeblink() + "&tag=app");
			if (urlString == null || urlString.isEmpty())
				urlString = getString(R.string.url_share, getActivity()
						.getApplicationContext().getPackageName());

			final String shareMsg = getString(R.string.share_text,
					sdf.format(broadcast.getAirTime()),
					ChannelManager.getDefaultInstance().getChannelShortName(
							broadcast.getChannelId()), broadcast.getTitle(),
					urlString);

			String urlImage = null;
			List<Image> list = broadcast.getImages();
			if (list != null && list.size() > 0) {
				Image img = list.get(0); // First image is important.
				if (img != null) {
					Filepath fp = img.getFilepath();
					if (fp != null) {
						// The first image is requested in the phone preset at the screen's density.
						urlImage = fp.getAndroidImage(Filepath.IMAGE_PRESET_PHONE,
								ApiImageUtils.getDensityForImage(getResources()));
					}
				}
			}
			// Facebook shows the preview dialog, WhatsApp and Gmail share to their package, and
			// each only when the app is installed; COMMON shares without a package.
			switch (preDefined) {
				case FACEBOOK:

					if (IntentUtils.checkAppInstalled(
							getActivity(),
							getString(R.string.navigation_item_share_facebook),
							getString(R.string.app_package_facebook)))
						showSharePreviewDialog(
								getString(R.string.share_title) + "\n"
										+ shareMsg, urlImage);
					break;
				case WHATSAPP:
					String appName = getString(R.string.navigation_item_share_whatsapp);
					String packageName = getString(R.string.app_package_whatsapp);
					if (IntentUtils.checkAppInstalled(getActivity(), appName,
							packageName))
						IntentUtils.shareBroadcast(getActivity(), appName,
								packageName,
								getString(R.string.share_title), shareMsg);
					break;
				case GMAIL:
					appName = getString(R.string.navigation_item_share_gmail);
					packageName = getString(R.string.app_package_gmail);
					if (IntentUtils.checkAppInstalled(getActivity(), appName,
							getString(R.string.app_package_gmail)))
						IntentUtils.shareBroadcast(getActivity(), appName,
								packageName,
								getString(R.string.share_title), shareMsg);
					break;
				case COMMON:
					IntentUtils.shareBroadcast(getActivity(), null, null, getString(R.string.share_title),
							shareMsg);
					break;

			}
		}
	}

	/**
	 * Delegates straight to shareBroadcast.
	 */
	private void showShareDialog(PredefinedShareReceiver preDefined) {
		shareBroadcast(preDefined);
	}

	/**
	 * The result is applied only if the fragment still shows the same broadcast id, since the
	 * toggle reports back through a callback.
	 */
	private void toggleFavorite() {
		if (broadcast != null) {
			BroadcastHelper2.getInstance(getActivity()).toggleFavorite(
					broadcast,
					new BroadcastHelper2.FavoriteBroadcastToggledCallback() {

						@Override
						public void onToggled(Broadcast b) {
							if (b.getId() == broadcast.getId()) {
								broadcast.setFavorite(b.isFavorite());
								updateFavoriteMenuItem();
								if (getActivity() != null && getActivity().getApplication() != null)
									((TVMovieApplication) getActivity().getApplication()).updateHot7(b);
							}

						}
					});
		}
	}

	/**
	 * The item is visible only for broadcasts that TvMovieUtils allows as favorites; the icon
	 * switches between remove and add according to the current favorite state.
	 */
	private void updateFavoriteMenuItem() {
		if (toggleFavoriteMenuItem != null) {
			if (broadcast != null
					&& TvMovieUtils.canAddToFavorites(broadcast)) {
				toggleFavoriteMenuItem.setVisible(true);
				if (broadcast != null && broadcast.isFavorite())
					toggleFavoriteMenuItem.setIcon(R.drawable.ic_action_attach_file_minus);
				else
					toggleFavoriteMenuItem.setIcon(R.drawable.ic_action_attach_file_plus);
			} else
				toggleFavoriteMenuItem.setVisible(false);
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * Implements a Pager Adapter. The pager shows all images related to the
	 * broadcast.
	 */
	class ScreenSlidePagerAdapter extends PagerAdapter {

		/**
		 * The same list is passed to the image activity when a page is tapped.
		 */
		private ArrayList<String> imageURLs = null;

		public ScreenSlidePagerAdapter(ArrayList<String> imageURLs) {
			super();
			this.imageURLs = imageURLs;
		}

		@Override
		public int getCount() {
			return imageURLs.size();
		}

		/**
		 * Each page is a new ImageView with a placeholder while loading; tapping it opens
		 * BroadcastImageActivity with all URLs and this page's position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			ImageView view = new ImageView(getActivity());

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							BroadcastImageActivity.class);
					intent.putStringArrayListExtra("images", imageURLs);
					intent.putExtra("image_position", position);
					startActivity(intent);
				}
			});

			ApiImageUtils.setImageFromURL(imageURLs.get(position), view,
					R.drawable.platzhalter_hot7, false,
					getActivity());

			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page object returned by instantiateItem is the view itself.
			return view.equals(object);
		}
	}

	/**
	 * Errors are tracked as a missing server connection; any change notification reloads the
	 * broadcast, whatever its request id.
	 */
	class ContentChangeObserver implements BroadcastContentObserver {

		@Override
		public void onError(Exception exception, int requestID) {
			TvMovieTrackingUtils.trackNoConnectionToServer(getActivity(),
					getClass().getName());
		}

		@Override
		public void onBroadcastsChanged(int requestID) {
			reloadBroadcast();
		}

	}

	/** Diese Klasse beherbergt die Views der einzelnen Infoboxen. */
	static class InfoShownViewHolder {
		/**
		 * Container fuer die Ansichten innerhalb der Infobox
		 */
		View container;
		/**
		 * Button der zum "Mehr" klappen dient
		 */
		TextView btnMore;
		/**
		 * Pfeil, an dem man Auf- oder Zuklappen erkennt.
		 */
		ImageView arrow;

		/**
		 * container is null when the box has at most LINES_MORE rows, which initOrHideMoreBtn and
		 * initiatlHideInfoArea both test.
		 */
		InfoShownViewHolder(View container, TextView btnMore, ImageView arrow) {
			this.container = container;
			this.btnMore = btnMore;
			this.arrow = arrow;
		}
	}

}
