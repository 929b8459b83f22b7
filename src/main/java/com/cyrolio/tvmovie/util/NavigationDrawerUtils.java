/*
 * Builds the ordered entries of the navigation drawer and decides how switching between activities
 * treats the back stack. getNavigationItemDescriptiors fills an array with entries that open an
 * activity class or run a callback, plus non-clickable group headers and a freemium banner entry.
 * getPositionForActivity returns indices into that array, so the two must change together.
 * NavigationItemDescriptor resolves its title and icon from resources when it is built, and
 * isClickable separates actionable entries from headers and banners.
 */
package com.cyrolio.tvmovie.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.FavoriteActivity;
import com.cyrolio.tvmovie.app.Hot7Activity;
import com.cyrolio.tvmovie.app.HybridItemSelectedCallback;
import com.cyrolio.tvmovie.app.ImprintActivity;
import com.cyrolio.tvmovie.app.SearchActivity;
import com.cyrolio.tvmovie.app.SettingsActivity;
import com.cyrolio.tvmovie.app.SettingsChannelListActivity;
import com.cyrolio.tvmovie.app.TVListActivity;
import com.cyrolio.tvmovie.app.TVMovieActivity;
import com.cleverpush.CleverPush;

/**
 * Utils for the navigation drawer menu.
 *
 */
public class NavigationDrawerUtils {

    private static final String TAG = NavigationDrawerUtils.class.getCanonicalName();

    private NavigationDrawerUtils() {

    }

    /**
     * @return index or position of activity in @getNavigationItemDescriptiors(...) method
     */
    public static int getPositionForActivity(Class<? extends TVMovieActivity> c) {
        // Indices follow the insertion order in getNavigationItemDescriptiors; any class not
        // listed, including SettingsChannelListActivity and ImprintActivity, gets -1.
        int postition = -1;
        if (c == SearchActivity.class) {
            postition = 0;
        } else if (c == TVListActivity.class) {
            postition = 1;
        } else if (c == Hot7Activity.class) {
            postition = 2;
        } else if (c == FavoriteActivity.class) {
            postition = 3;
        } else if (c == SettingsActivity.class) {
            // Settings sits at index 7 when the ad-free entry takes index 6, and at index 6 when
            // it is absent.
            postition = 7;
        }
        return postition;
    }

    /**
     * @param c the source class
     */
    public static boolean isFinishCurrentActivityOnStartNewActivity(Class<? extends TVMovieActivity> c, Class<? extends TVMovieActivity> newActivity) {
        // Only leaving TVListActivity keeps the source on the back stack; newActivity is not
        // consulted here.
        boolean result = true;
        if (c == TVListActivity.class) {
            result = false;
        }
        return result;
    }

    /**
     * @param c the source class
     */
    public static boolean isClearTopOnStartNewActivity(Class<? extends TVMovieActivity> c, Class<? extends TVMovieActivity> newActivity) {
        // Only the target matters: opening TVListActivity clears the activities above it, while
        // the source class c is ignored.
        boolean result = false;
        if (newActivity == TVListActivity.class) {
            result = true;
        }
        return result;
    }

    /**
     * Returns all navigation items which could be used in the navigation drawer list view.
     */
    public static NavigationItemDescriptor[] getNavigationItemDescriptiors(final TVMovieActivity activity) {
        boolean hasFreemiumNavigationItem = FreemiumHelper.hasFreemiumNavigationItem();

        Resources resources = activity.getResources();
        // The length must equal the number of assignments below: 4 activity entries, a header,
        // edit channels and 4 trailing entries make 10, and the optional ad-free entry makes 11. A
        // mismatch would overflow the array or leave a null at its end.
        NavigationItemDescriptor[] items = new NavigationItemDescriptor[hasFreemiumNavigationItem ? 11 : 10];

        int i = 0;

        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_search, R.drawable.ic_action_search, SearchActivity.class, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_list_view, R.drawable.ic_action_list, TVListActivity.class, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_hot_7, R.drawable.menu_icon_hot7, Hot7Activity.class, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_favorites, R.drawable.ic_action_attach_file, FavoriteActivity.class, resources);

        // Group header: it has a title but no icon, class or callback, so isClickable is false.
        items[i++] = new NavigationItemDescriptor(R.string.navigation_group_others, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_edit_channels, R.drawable.ic_action_settings_input_antenna, new NavigationItemCallback() {
                @Override
                public void onChooseItem() {
                    Bundle bundle = new Bundle();
                    // The channel list opens as a detail page inside SettingsActivity, and the
                    // bundle passes the "openDetailPage" value along with it.
                    bundle.putInt("openDetailPage", 0);
                    HybridItemSelectedCallback.openAwayDetailPage(activity, SettingsChannelListActivity.class, null, SettingsActivity.class, bundle);
                }
            },
            resources);

        if (hasFreemiumNavigationItem) {
            // Inserted before Settings, which shifts Settings and all later entries one index
            // down.
            items[i++] = new NavigationItemDescriptor(R.string.navigation_item_ad_free, R.drawable.ic_tv_movie_star, new NavigationItemCallback() {
                @Override
                public void onChooseItem() {
                    FreemiumSpecialUtils.openFreemiumSpecialPage(activity);
                }
            }, resources);
        }

        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_settings, R.drawable.ic_action_settings, SettingsActivity.class, resources);
        // Banner entry with no title, icon, class or callback; it is recognised through
        // isFreemiumBanner and is not clickable.
        items[i++] = new NavigationItemDescriptor(true, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_imprint, R.drawable.ic_action_account_balance, new NavigationItemCallback() {
            @Override
            public void onChooseItem() {
                Bundle bundle = new Bundle();
                bundle.putInt("openDetailPage", 6);
                HybridItemSelectedCallback.openAwayDetailPage(activity, ImprintActivity.class, null, SettingsActivity.class, bundle);
            }
        }, resources);
        items[i++] = new NavigationItemDescriptor(R.string.navigation_item_push, R.drawable.ic_notification, new NavigationItemCallback() {
            @Override
            public void onChooseItem() {
                // Opens the CleverPush topics dialog for the current activity instead of starting
                // an activity.
                CleverPush.getInstance(activity).showTopicsDialog();
            }
        }, resources);

        return items;
    }

    /**
     * Navigation menu item containing the icon and the title/name.
     */
    public static class NavigationItemDescriptor {

        /**
         * Each entry sets either activityClass or navigationItemCallback, or neither for headers
         * and banners; no public constructor sets both.
         */
        private boolean freemiumBanner;
        private String name;
        private Drawable icon;
        private Class<? extends TVMovieActivity> activityClass;
        private NavigationItemCallback navigationItemCallback;

        /**
         * Constructor for custom title.
         */
        public NavigationItemDescriptor(String title) {
            // Leaves the icon, class and callback null, so the entry is not clickable.
            this.name = title;
        }

        private NavigationItemDescriptor(int navigationTitleRes, int navigationIconRes, boolean freemiumBanner, Class<? extends TVMovieActivity> activityClass, NavigationItemCallback navigationItemCallback,
                                         Resources resources) {

            // -1 is the sentinel for "none": the resource lookup is skipped and the field stays
            // null.
            if (navigationTitleRes != -1) {
                this.name = resources.getString(navigationTitleRes);
            }

            if (navigationIconRes != -1) {
                this.icon = ApiImageUtils.getReusableDrawable(navigationIconRes, resources);
            }

            this.activityClass = activityClass;
            this.navigationItemCallback = navigationItemCallback;

            this.freemiumBanner = freemiumBanner;
        }

        /**
         * Constructor for title + image + activity.
         */
        public NavigationItemDescriptor(int navigationTitleRes, int navigationIconRes, Class<? extends TVMovieActivity> activityClass, Resources resources) {
            this(navigationTitleRes, navigationIconRes, false, activityClass, null, resources);
        }

        /**
         * Constructor for title + image + callback.
         */
        public NavigationItemDescriptor(int navigationTitleRes, int navigationIconRes, NavigationItemCallback callback, Resources resources) {
            this(navigationTitleRes, navigationIconRes, false, null, callback, resources);
        }

        /**
         * Constructor for group header.
         */
        public NavigationItemDescriptor(int navigationTitleRes, Resources resources) {
            this(navigationTitleRes, -1, false, null, null, resources);
        }

        /**
         * Constructor for freemium banner.
         *
         */
        public NavigationItemDescriptor(boolean freemiumBanner, Resources resources) {
            this(-1, -1, freemiumBanner, null, null, resources);
        }

        public String getName() {
            return this.name;
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public boolean isFreemiumBanner() {
            return this.freemiumBanner;
        }

        public boolean isClickable() {
            // An entry is actionable when it either names an activity to start or carries a
            // callback.
            return this.activityClass != null || this.navigationItemCallback != null;
        }

        public Class<? extends TVMovieActivity> getActivityClass() {
            return activityClass;
        }

        public NavigationItemCallback getNavigationItemCallback() {
            return navigationItemCallback;
        }
    }

    /**
     * Action for selected menu item.
     */
    public interface NavigationItemCallback {
        void onChooseItem();
    }
}
