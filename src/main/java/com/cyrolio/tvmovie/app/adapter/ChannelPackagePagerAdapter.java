package com.cyrolio.tvmovie.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrolio.tvmovie.app.SettingsChannelListAddFragment;
import com.cyrolio.tvmovie.data.ChannelManager;

/**
 * One SettingsChannelListAddFragment page per position, with package ids read from the default
 * ChannelManager's package list.
 */
public class ChannelPackagePagerAdapter extends FragmentPagerAdapter {
    public ChannelPackagePagerAdapter (FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new SettingsChannelListAddFragment();
        // Position 0 gets null arguments, so its fragment receives no package id.
        Bundle args = null;
        //position 0 gets no package; every other position maps to the package at index position - 1
        if(position != 0){
            args = new Bundle();
            // getItem runs only when the FragmentManager holds no fragment for the position, so
            // the id is fixed when the page is first created.
            args.putInt("packageID", ChannelManager.getDefaultInstance().getPackages().get(position-1).getPackageId());
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the package list size at the time of the call, plus the package-less page 0.
        return ChannelManager.getDefaultInstance().getPackages().size() + 1;
    }
}
