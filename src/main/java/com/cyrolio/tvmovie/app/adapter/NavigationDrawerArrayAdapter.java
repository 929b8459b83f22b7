/*
 * Feeds the navigation drawer list, choosing a layout for each row by its list index and filling
 * the row according to its item type. A freemium banner row sits at list index 9 while the user is
 * not ad-free. enOrDisableFreemiumBanner inserts or removes that row, keeps the removed item in
 * freemiumBannerItem and updates itemAmount, which getItemView uses to find the last two rows.
 * getItemPositionOfListPosition turns a list index back into an item position, so getView can tint
 * the row of the selected entry.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.TVMovieActivity;
import com.cyrolio.tvmovie.app.TVMovieNavigationDrawerActivity;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.FreemiumSpecialUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class NavigationDrawerArrayAdapter extends GroupedArrayAdapter {

	private static final String TAG = NavigationDrawerArrayAdapter.class.getName();
	private TVMovieActivity activity;
	/**
	 * List index where the banner row is inserted and looked for; getItemView and
	 * getItemPositionOfListPosition rely on the same index.
	 */
	private static final int FREEMIUM_BANNER_POSITION = 9;
	/**
	 * Item position of the selected entry; getView compares it with the mapped position, not with
	 * the raw list index.
	 */
	private int currentPosition;
	/**
	 * Mirrors the row count so getItemView can pick the penultimate and footer layouts; each
	 * banner insert or removal adjusts it.
	 */
	private int itemAmount = 0;
	/**
	 * Holds the banner item after it is removed from the list and is reset to null when the item
	 * is reinserted. While it is null, the index mapping always subtracts one and getItemView
	 * gives index 9 the banner layout.
	 */
	private FreemiumBannerItem freemiumBannerItem;

	public NavigationDrawerArrayAdapter(final TVMovieActivity activity, final List<ListViewItem> items, final int currentPosition) {
		super(activity, items);

		this.currentPosition = currentPosition;
		this.itemAmount = items.size();
		this.activity = activity;

		// Runs without notifying, since no view can hold the adapter before its constructor
		// returns.
		enOrDisableFreemiumBanner(!FreemiumHelper.isUserIsAdFree(activity), false);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View view = super.getView(position, convertView, parent);

		// With the banner shown, list row 10 maps to item 9, so a currentPosition of 9 tints row
		// 10.
		if (getItemPositionOfListPosition(position) == this.currentPosition) {
			final View rootView = view.findViewById(R.id.root_view);
			if (rootView != null) {
				rootView.setBackgroundColor(getContext().getResources().getColor(R.color.navigation_drawer_separator));
			}
		}

		return view;
	}

	/**
	 * Enabling acts only when index 9 is not already a banner, and disabling only when it is, so
	 * repeating a call with the same flag changes nothing.
	 */
	public void enOrDisableFreemiumBanner(final boolean enable, final boolean notifyDataSetChanged) {
		final ListViewItem item = getItem(FREEMIUM_BANNER_POSITION);
		if ((enable) && (!(item instanceof FreemiumBannerItem))) {
			// Puts the stored item back at index 9, then clears the reference.
			insert(freemiumBannerItem, FREEMIUM_BANNER_POSITION);
			this.itemAmount++;
			if (notifyDataSetChanged) {
				notifyDataSetChanged();
			}
			freemiumBannerItem = null;
			return;
		}
		if ((!enable) && (item instanceof FreemiumBannerItem)) {
			// Saved before removal so a later enable can reinsert the same item.
			saveFreemiumBannerItem();
			remove(getItem(FREEMIUM_BANNER_POSITION));
			this.itemAmount--;
			if (notifyDataSetChanged) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Subtracts one unless the banner row is out of the list and the row is at or past the banner
	 * row. With the banner, row 10 maps to item 9.
	 */
	public int getItemPositionOfListPosition(int listPosition) {
		return listPosition + (((this.freemiumBannerItem == null) || (listPosition < FREEMIUM_BANNER_POSITION)) ? -1
				: 0);
	}

	@Override
	protected View getHeaderView(final int position, final Activity activity, final Object holder) {
		return activity.getLayoutInflater().inflate(R.layout.nav_drawer_group_header, null);
	}

	@Override
	protected boolean isHeader(final int position, final ListViewItem item) {				
		// Only list index 5 is drawn as a group header, whatever its item.
		return position == 5;
	}

	@Override
	protected View getItemView(final int position, final Activity activity, final Object holder) {
		// Checked first, so while no banner item is stored, index 9 gets the banner layout even if
		// it is also one of the last two rows.
		if (position == FREEMIUM_BANNER_POSITION && this.freemiumBannerItem == null) {
			return activity.getLayoutInflater().inflate(R.layout.nav_drawer_freemium_banner, null);
		}

		if (position == 0) {
			return activity.getLayoutInflater().inflate(R.layout.nav_drawer_header, null);
		}

		// With 12 rows, index 10 gets the item layout without a separator and index 11 gets the
		// footer.
		if (position == itemAmount - 2){
			return activity.getLayoutInflater().inflate(R.layout.nav_drawer_list_item_without_separator, null);	
		}

		if (position == itemAmount - 1) {
			return activity.getLayoutInflater().inflate(R.layout.nav_drawer_footer, null);
		}

		return activity.getLayoutInflater().inflate(R.layout.nav_drawer_list_item, null);
	}

	@Override
	protected void buildHeaderItem(final View view, final ListViewItem item, final Object viewHolder) {
		if (item instanceof TextItem) {
			String text = ((TextItem) item).getText();
			TextView header = (TextView) view.findViewById(android.R.id.text1);
			header.setText(text);
		}
	}

	@Override
	protected void buildListItem(final View view, final ListViewItem item, final Object viewHolder) {
		// IconizedTextItem is tested before TextItem, so an item matching both takes the icon
		// branch.
		if (item instanceof IconizedTextItem) {
			final TextView titleText = (TextView) view.findViewById(android.R.id.text1);

			if (titleText != null) {
				titleText.setText(((IconizedTextItem) item).getText());
			}

			final Drawable icon = ((IconizedTextItem) item).getIcon();
			// A missing icon leaves the icon view as it was inflated.
			if (icon != null) {
				final ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
				if (iconView != null) {
					iconView.setImageDrawable(icon);
				}
			}

		} else if (item instanceof FreemiumBannerItem) {
			final View btnInfo = view.findViewById(R.id.btn_info_freemium);
			btnInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the adapter's stored activity, and closes the drawer only when that
					// activity hosts one.
					FreemiumSpecialUtils.openFreemiumSpecialPage(activity);
					if (activity instanceof TVMovieNavigationDrawerActivity) {
						((TVMovieNavigationDrawerActivity) activity).closeDrawer();
					}
				}
			});
		} else if (item instanceof TextItem) {
			String text = ((TextItem) item).getText();
			final TextView titleText = (TextView) view.findViewById(android.R.id.text1);

			if (titleText != null) {
				titleText.setText(text);
			}
		}
	}

	private void saveFreemiumBannerItem() {
		// Keeps the first saved item; a later call while one is stored does not overwrite it.
		if (this.freemiumBannerItem == null) {
			this.freemiumBannerItem = (FreemiumBannerItem) getItem(FREEMIUM_BANNER_POSITION);
		}
	}
}
