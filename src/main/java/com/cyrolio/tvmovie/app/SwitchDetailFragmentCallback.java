/*
 * Keeps the detail pane of a FragmentActivity in step with what was picked. It builds the
 * requested fragment class and compares it with the fragment tagged "detailFragment", then adds,
 * removes or replaces that fragment in one transaction. If the new fragment is a DetailFragment
 * for the same broadcast id in the same kind of activity, the method commits nothing, so picking
 * the shown broadcast again does nothing. Each committed DetailFragment is also registered with
 * TVMovieApplication. The class holds no state, so its Parcelable methods read and write nothing.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;

public class SwitchDetailFragmentCallback implements Parcelable {

    public static final Parcelable.Creator<SwitchDetailFragmentCallback> CREATOR = new Parcelable.Creator<SwitchDetailFragmentCallback>() {
        @Override
        public SwitchDetailFragmentCallback createFromParcel(Parcel in) {
            return new SwitchDetailFragmentCallback(in);
        }

        @Override
        public SwitchDetailFragmentCallback[] newArray(int size) {
            return new SwitchDetailFragmentCallback[size];
        }
    };

    /**
     * getCurrentDetailFragment and onItemSelected must both use this tag, because it is the only
     * way the detail fragment is found again.
     */
    public static final String DETAIL_FRAGMENT_TAG = "detailFragment";
    private static final String TAG = SwitchDetailFragmentCallback.class.getName();

    public SwitchDetailFragmentCallback() {
    }

    /**
     * readFromParcel is empty, so an instance rebuilt from a parcel is the same as one made with
     * the default constructor.
     */
    public SwitchDetailFragmentCallback(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns the current DetailFragment
     */
    public Fragment getCurrentDetailFragment(FragmentActivity parentActivity) {
        FragmentManager fm = parentActivity.getSupportFragmentManager();

        return fm.findFragmentByTag(DETAIL_FRAGMENT_TAG);
    }

    /**
     * Switches the back/detailFragment with the given values.
     *
     * @param parentActivity   The parent activity
     */
    public void onItemSelected(FragmentActivity parentActivity,
                               String fragmentClassName, boolean fromListFragment, Bundle arguments) {
        boolean needToCommit = false;
        // A null class name means the detail pane should be cleared, and the second branch below
        // then removes the old fragment.
        Fragment newFragment = fragmentClassName == null ? null : Fragment.instantiate(parentActivity, fragmentClassName, arguments);

        final FragmentManager fm = parentActivity.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        final Fragment oldFragment = fm.findFragmentByTag(DETAIL_FRAGMENT_TAG);
        Bundle oldArguments = oldFragment == null ? null : oldFragment.getArguments();
        Broadcast oldBroadcastTemp = oldArguments != null ? (Broadcast) oldArguments.getParcelable(TVListActivity.KEY_BROADCAST) : null;
        // A missing fragment, missing arguments or missing broadcast all give id 0, so two
        // fragments without a broadcast count as showing the same one.
        int oldBroadcastId = (oldBroadcastTemp != null) ? oldBroadcastTemp.getId() : 0;
        Broadcast newBroadcastTemp = arguments != null ? (Broadcast)arguments.getParcelable(TVListActivity.KEY_BROADCAST) : null;
        int newBroadcastId = (newBroadcastTemp != null) ? newBroadcastTemp.getId() : 0;

        // New fragment, but no old fragment: We have to add it.
        if (newFragment != null && oldFragment == null) {
            ft.add(R.id.detail_fragment_container, newFragment, DETAIL_FRAGMENT_TAG);
            needToCommit = true;
        } else if (newFragment == null && oldFragment != null) {
            ft.remove(oldFragment);
            needToCommit = true;
        } else if (newFragment != null && (!(newFragment instanceof DetailFragment) || oldBroadcastId != newBroadcastId || oldFragment.getActivity() == null || oldFragment.getActivity() != null && oldFragment.getActivity().getClass() != parentActivity.getClass())) {
            ft.replace(R.id.detail_fragment_container, newFragment, DETAIL_FRAGMENT_TAG);
            
            /*
             * On large screens only selections from the list are added to the back stack
             */
            if (!SystemUtils.isLarge(parentActivity) || fromListFragment) {
                // This back-stack entry lets Back pop the detail fragment.
                ft.addToBackStack(DETAIL_FRAGMENT_TAG);
            }
            needToCommit = true;
        }

        if (needToCommit) {
            // Registration runs before commit and only when a transaction is actually committed.
            if (parentActivity != null && parentActivity.getApplication() != null && newFragment instanceof DetailFragment) {
                TVMovieApplication tvmApp = (TVMovieApplication) parentActivity.getApplication();
                DetailFragment df = (DetailFragment) newFragment;
                tvmApp.setDetailFragmentInstance(df);
            }

            ft.commit();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected void readFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
