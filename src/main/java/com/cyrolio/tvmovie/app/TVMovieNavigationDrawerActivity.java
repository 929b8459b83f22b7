/*
 * Abstract base activity that gives its subclasses a left navigation drawer, built only when the
 * layout contains drawer_layout. onCreate loads the navigation descriptors and registers a
 * receiver for two broadcast actions; onDestroy unregisters it. onPostCreate runs after onCreate,
 * so the layout set there can be found, and it builds the drawer rows, the adapter and the action
 * bar toggle. A row click is turned into a descriptor index by the adapter, and that descriptor
 * either runs its callback or starts its activity. The receiver switches the freemium banner row
 * on or off in the adapter.
 */
package com.cyrolio.tvmovie.app;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.adapter.FreemiumBannerItem;
import com.cyrolio.tvmovie.app.adapter.IconizedTextItem;
import com.cyrolio.tvmovie.app.adapter.ListViewItem;
import com.cyrolio.tvmovie.app.adapter.NavigationDrawerArrayAdapter;
import com.cyrolio.tvmovie.app.adapter.TextItem;
import com.cyrolio.tvmovie.util.ApiImageUtils;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.NavigationDrawerUtils;
import com.cyrolio.tvmovie.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TVMovieNavigationDrawerActivity extends TVMovieActivity {
	/**
	 * Both action strings are matched by ConfigChangedReceiver and must be sent with exactly these
	 * values to reach it.
	 */
	public static final String ACTION_ADS_CONFIG_CHANGED = TVMovieNavigationDrawerActivity.class.getName() + "_ADS_CONFIG_CHANGED";
	public static final String ACTION_FREEMIUM_SPECIAL_CHANGED = TVMovieNavigationDrawerActivity.class.getName() + "FREEMIUM_SPECIAL_CHANGED";

	private DrawerLayout drawerLayout;

	private ActionBarDrawerToggle drawerToggle;

	private ListView drawerList;

	private CharSequence drawerTitle;

	/**
	 * Descriptor order matches the drawer rows between the logo row and the version row.
	 */
	private NavigationDrawerUtils.NavigationItemDescriptor [] navigationItems;

	private NavigationDrawerArrayAdapter listAdapter = null;

	private ConfigChangedReceiver adsConfigChangedReceiver;

	/**
	 * Title shown when the drawer is closed, at setup and after each close.
	 */
	protected abstract CharSequence getNavigationTitle();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle stays null until onPostCreate finds a drawer layout, and remains null for
		// layouts without one.
		if (this.drawerToggle != null) {
			this.drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
		// The menu key is always consumed, even when there is no drawer and toggleDrawer does
		// nothing.
		if( keyCode != KeyEvent.KEYCODE_MENU ) return super.onKeyDown( keyCode, event );
		toggleDrawer();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( final MenuItem item ) {
		// android.R.id.home is delivered here because initNavigationDrawer enables the action bar
		// home button.
		if( drawerLayout != null && item.getItemId() == android.R.id.home ) {
			toggleDrawer();
			return true;
		}

		return super.onOptionsItemSelected( item );
	}

	public void closeDrawer() {
		if( this.drawerLayout != null && this.drawerLayout.isDrawerOpen( this.drawerList ) ) {
			this.drawerLayout.closeDrawer( this.drawerList );
		}
	}

	@Override
	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Must be loaded here, before onPostCreate iterates it to build the rows.
		this.navigationItems = NavigationDrawerUtils.getNavigationItemDescriptiors(this);

		final IntentFilter filter = new IntentFilter(ACTION_ADS_CONFIG_CHANGED);
		filter.addAction(ACTION_FREEMIUM_SPECIAL_CHANGED);
		this.adsConfigChangedReceiver = new ConfigChangedReceiver();
		// Registration lives for the activity's lifetime and is paired with unregisterReceiver in
		// onDestroy.
		this.registerReceiver(this.adsConfigChangedReceiver, filter);
	}

    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.adsConfigChangedReceiver);
        super.onDestroy();
    }

	@Override
	protected void onPostCreate( final Bundle savedInstanceState ) {
		super.onPostCreate( savedInstanceState);
		// The drawer fields are set here, so the title and toggle checks below depend on this
		// call.
		initNavigationDrawer();
		if( this.drawerLayout != null ) {
			if( this.drawerLayout.isDrawerOpen( this.drawerList ) ) {
				setTitle( this.drawerTitle );
			} else {
				setTitle( this.getNavigationTitle() );
			}
		}
		if( this.drawerToggle != null ) {
			// Aligns the toggle indicator with the drawer state that was just restored.
			this.drawerToggle.syncState();
		}
	}

	private void toggleDrawer() {
		if( this.drawerLayout != null ) {
			if( this.drawerLayout.isDrawerOpen( this.drawerList ) ) {
				this.drawerLayout.closeDrawer( this.drawerList );
			} else {
				this.drawerLayout.openDrawer( this.drawerList );
			}
		}
	}

	private void switchToNavigationItem( final int position ) {
		// A callback takes precedence over an activity class, and a descriptor with neither does
		// nothing.
		final NavigationDrawerUtils.NavigationItemCallback callback = this.navigationItems[ position ].getNavigationItemCallback();
		if( callback == null ) {
			final Class activityClass = this.navigationItems[ position ].getActivityClass();
			if( activityClass != null ) {

				// Both flags depend on the pair of current and target activity classes.
				final boolean shouldFinishCurrentActivity =
						NavigationDrawerUtils.isFinishCurrentActivityOnStartNewActivity(
								getClass(),
								activityClass
						);

				final boolean shouldUseClearTopFlag =
						NavigationDrawerUtils.isClearTopOnStartNewActivity(
								getClass(),
								activityClass
						);

				switchToActivity(activityClass, null, shouldFinishCurrentActivity , shouldUseClearTopFlag);
			}
		} else {
			callback.onChooseItem();
		}
	}

	private void selectItem( final int position ) {
		// The adapter maps a list row to a descriptor index. Rows whose index is negative or not
		// below navigationItems.length, and non-clickable descriptors, are ignored.
		final int itemPosition = this.listAdapter.getItemPositionOfListPosition( position );
		if( this.drawerList != null && itemPosition >= 0 && this.navigationItems.length > itemPosition
				&& this.navigationItems[ itemPosition ].isClickable() ) {
			this.drawerList.setItemChecked( position , true );
			drawerLayout.closeDrawer( this.drawerList );
			switchToNavigationItem( itemPosition );
		}
	}

	private void initNavigationDrawer() {
		this.drawerTitle = getTitle();
		this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if( this.drawerLayout != null ) {
			this.drawerList = (ListView) findViewById(R.id.left_drawer);
			this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START );
			// Rows are one logo, one per descriptor in order, then one version row, so 5
			// descriptors give 7 rows.
			final List<ListViewItem> drawerItems = new ArrayList<>();
			final Resources resources = this.getResources();

            // add logo
            drawerItems.add(new IconizedTextItem("", ApiImageUtils.getReusableDrawable(R.drawable.menu_logo_tvmovie, resources)));

			// Clickability is checked first, so a clickable descriptor gets an icon row even if it
			// is also marked as a freemium banner.
			for( final NavigationDrawerUtils.NavigationItemDescriptor descriptor : navigationItems ) {
				final String name = descriptor.getName();
				if( descriptor.isClickable() ) {
					drawerItems.add( new IconizedTextItem( name, descriptor.getIcon() ) );
				} else if (descriptor.isFreemiumBanner()) {
					drawerItems.add( new FreemiumBannerItem());
				} else {
					final TextItem textItem = new TextItem( name );
					drawerItems.add( textItem );
				}
			}
			String versionString = TextUtils.getVersionString(this);
			// Only the first 14 characters of the version string are shown.
			drawerItems.add(new TextItem(versionString.substring(0,14)));

			// The current activity's position is passed to the adapter together with the rows.
			final int position = NavigationDrawerUtils.getPositionForActivity( this.getClass() );
			this.listAdapter = new NavigationDrawerArrayAdapter( this,drawerItems, position );
			this.drawerList.setAdapter( this.listAdapter );
			this.drawerList.setOnItemClickListener(new DrawerItemClickListener() );
			this.drawerToggle = new ActionBarDrawerToggle( this, this.drawerLayout, R.drawable.ic_action_menu,
					R.string.drawer_open, R.string.drawer_close ) {
				@Override
				public void onDrawerSlide( final View drawerView , final float slideOffset ) {
					if( drawerView != null )  {
						super.onDrawerSlide( drawerView , 0 );
					} else {
						super.onDrawerSlide(drawerView, slideOffset);
					}
				}

				// Restores the subclass title on close. Opening does not change the title.
				public void onDrawerClosed( final View view ) {
					final CharSequence title = TVMovieNavigationDrawerActivity.this.getNavigationTitle();
					setTitle( title );
					invalidateOptionsMenu();
				}

				public void onDrawerOpened( final View drawerView ) {
					invalidateOptionsMenu();
				}
			};
			this.drawerLayout.setDrawerListener( this.drawerToggle );
			// Enabling home lets the home button produce android.R.id.home for
			// onOptionsItemSelected.
			final ActionBar actionBar = this.getActionBar();
			if( actionBar != null ) {
				actionBar.setDisplayHomeAsUpEnabled( true );
				actionBar.setHomeButtonEnabled( true );
			}
		}
	}

	/**
	 * The banner is enabled unless the user is ad-free. This does nothing until onPostCreate has
	 * created the adapter.
	 */
	protected void onAdsConfigChanged() {
		if (this.listAdapter != null) {
			this.listAdapter.enOrDisableFreemiumBanner(!FreemiumHelper.isUserIsAdFree(this), true);
		}
	}

	/**
	 * The banner is enabled exactly when the special freemium offer is available.
	 */
	protected void onFreemiumSpecialChanged() {
		if (this.listAdapter != null) {
			this.listAdapter.enOrDisableFreemiumBanner(FreemiumHelper.isSpecialFreemiumAvailable(this), true );
		}
	}

	class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick( final AdapterView< ? > parent, final View view , final int position, final long id ) {
			// The raw list row position is forwarded, and selectItem converts it.
			selectItem( position );
		}
	}

	public class ConfigChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (ACTION_ADS_CONFIG_CHANGED.equals(action)) {
				TVMovieNavigationDrawerActivity.this.onAdsConfigChanged();
			} else if (ACTION_FREEMIUM_SPECIAL_CHANGED.equals(action)) {
				TVMovieNavigationDrawerActivity.this.onFreemiumSpecialChanged();
			}

		}

	}
}
