/*
 * Routes a selected item to its detail screen. When the activity's layout has a
 * detail_fragment_container, the superclass shows the named fragment inside it; otherwise the
 * detail activity is started with the args as intent extras. CREATOR and the Parcel constructor
 * rebuild the callback from a Parcel through the superclass. openAwayDetailPage makes the same
 * phone or tablet choice by screen size instead of by layout.
 */
package com.cyrolio.tvmovie.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.util.NavigationDrawerUtils;

public class HybridItemSelectedCallback extends SwitchDetailFragmentCallback {
    private static final String TAG = HybridItemSelectedCallback.class.getName();

    public static final Parcelable.Creator<HybridItemSelectedCallback> CREATOR
            = new Parcelable.Creator<HybridItemSelectedCallback>() {
        public final HybridItemSelectedCallback createFromParcel(Parcel in) {
            return new HybridItemSelectedCallback(in);
        }

        public final HybridItemSelectedCallback[] newArray(int size) {
            return new HybridItemSelectedCallback[size];
        }
    };

    public HybridItemSelectedCallback() {
        super();
    }

    public HybridItemSelectedCallback(Parcel in) {
        super(in);
    }

    public void onItemSelected(FragmentActivity fragmentActivity, Class<? extends TVMovieActivity> detailClass, String detailFragmentName, Bundle args, Resources resources) {
        if( fragmentActivity.findViewById(R.id.detail_fragment_container) == null) {
            // With a null detail class, the call does nothing on layouts without a detail
            // container.
            if( detailClass != null ) {
                Intent intent = new Intent(fragmentActivity, detailClass);

                // put any args to fragment into intent, so they are passed on to the fragment instance
                if( args != null ) {
                    intent.putExtras( args );
                }
                fragmentActivity.startActivity( intent );
            }
        } else { // tablet UI.
            super.onItemSelected(fragmentActivity, detailFragmentName, false, args);
        }
    }

    public static void openAwayDetailPage(TVMovieActivity activity, Class<? extends TVMovieActivity> detailClass, Bundle args, Class<? extends TVMovieActivity> tabletDetailClass, Bundle tabletArgs) {
        if (SystemUtils.isLarge(activity)) {
            // On large screens, NavigationDrawerUtils decides whether the current activity
            // finishes when the tablet class opens.
            activity.switchToActivity(tabletDetailClass,
                    tabletArgs,
                    NavigationDrawerUtils.isFinishCurrentActivityOnStartNewActivity(activity.getClass(), tabletDetailClass),
                    false);
        } else {
            activity.switchToActivity(detailClass, args, false, false);
        }
    }

    /**
     * Tracks whether the first detail has been opened, and a recreated instance counts as opened.
     * isAllowedToInitialOpen is therefore true only on large screens before any detail was shown.
     */
    public static class TabletInitListDetailHelper {
        private boolean initialized = false;

        public void setInitialized() {
            initialized = true;
        }

        public void onCreate(Bundle bundle) {
            initialized = (bundle != null);
        }

        public boolean isAllowedToInitialOpen(Context context) {
            return !initialized && SystemUtils.isLarge(context);
        }
    }
}
