/*
 * Shows a row of tabs inside a horizontal scroll view above a ViewPager of channel-package pages,
 * and keeps the two in step. The first tab is "All channels" and one tab follows for each package
 * from ChannelManager, in that order. Tab content is only an empty placeholder, because the pager
 * shows the real pages. A tab change moves the pager and scrolls the chosen tab into view, and a
 * page swipe selects the matching tab. Tab index and page position are used as the same number, so
 * the adapter's pages must follow the tab order.
 */
package com.cyrolio.tvmovie.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.ChannelPackagePagerAdapter;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.ResultChannels;
import com.cyrolio.tvmovie.util.StyleUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class SettingsChannelAddFragment extends Fragment implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	private static final String TAG = "com.cyrolio.tvmovie.app.SettingsChannelAddFragment";


	/**
	 * ViewPager instance
	 */
	ViewPager mPager;

	private TabHost mTabHost;

	/**
	 * Scroll container around the tab widget, moved by scrollActiveTabIntoView so the selected tab
	 * stays visible.
	 */
	private HorizontalScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_settings_channel_add_tabhost_viewpager, null);

		initTabs(rootView);

		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		TrackingHelper.getInstance(this.getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_CHANNELS_EDIT_APPEAR);

	}

	private View initTabs(View rootView) {
		scrollView = (HorizontalScrollView) rootView.findViewById(R.id.tabScrollView);

		mTabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);

		// setup() must run before addTab, because this TabHost is looked up by id rather than
		// supplied by a TabActivity.
		mTabHost.setup();

		// "All channels" tab
		TabHost.TabSpec spec = mTabHost.newTabSpec(getString(R.string.headline_all_channels));
		spec.setIndicator(getString(R.string.headline_all_channels));
		// An empty view is enough here, because the pager below the tabs shows what each tab
		// stands for.
		spec.setContent(new TabFactory(getActivity()));
		mTabHost.addTab(spec);

		List<ResultChannels> packages = ChannelManager.getDefaultInstance()
				.getPackages();

		// The pager always gets its "All channels" page; the package tabs and the tab listener are
		// only added when packages exist.
		initializeViewPager(rootView);

		// With no packages only the "All channels" tab exists, so no tab listener or tab styling
		// is attached.
		if (packages.size() > 0) {
			for (ResultChannels curPackage : packages) {
				spec = mTabHost.newTabSpec(curPackage.getPackageName());
				spec.setIndicator(curPackage.getPackageName());
				spec.setContent(new TabFactory(getActivity()));
				mTabHost.addTab(spec);
			}

			mTabHost.setOnTabChangedListener(this);


			StyleUtils.styleTabHostWithSelection(mTabHost, getActivity());
		}


		return rootView;
	}

	@Override
	public void onTabChanged(String tabId) {
		int pos = mTabHost.getCurrentTab();

		// The tab index is passed straight through as the pager position.
		mPager.setCurrentItem(pos);

		View currentTabView = mTabHost.getTabWidget().getChildTabViewAt(pos);
		scrollActiveTabIntoView(currentTabView);


		TrackingHelper.getInstance(this.getActivity())
				.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_CHANNELS_EDIT_TAB_CHANGED);
	}


	/**
	 * If the tab sticks out on either side, the view scrolls by the smallest amount that shows it.
	 * The TabHost width is used as the visible width. For example, with a width of 250 and scrollX
	 * 0, a tab spanning 300 to 400 has right > 250, so the view scrolls to 400 - 250 = 150.
	 */
	private void scrollActiveTabIntoView(View currentTabView) {
		int left = currentTabView.getLeft();
		int right = currentTabView.getRight();
		int width = mTabHost.getWidth();

		if (left < scrollView.getScrollX()) {
			scrollView.smoothScrollTo(left, 0);
		} else if (right > scrollView.getScrollX() + width) {
			scrollView.smoothScrollTo(right - width, 0);
		}
	}

	class TabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View view = new View(mContext);
			view.setMinimumWidth(0);
			view.setMinimumHeight(0);
			return view;
		}

	}

	private void initializeViewPager(View rootView) {

		mPager = (ViewPager) rootView.findViewById(R.id.pager);
		mPager.setAdapter(new ChannelPackagePagerAdapter(getChildFragmentManager()));
		mPager.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		/* nothing */

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		/* nothing */
	}

	@Override
	public void onPageSelected(int position) {
		// Once the tab listener is attached, this also runs onTabChanged, which sets the pager to
		// this same position and scrolls the tab into view.
		mTabHost.setCurrentTab(position);
	}

}
