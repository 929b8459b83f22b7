/*
 * Hosts SettingsIvwFragment, created without arguments, as the screen's single detail fragment.
 */
package com.cyrolio.tvmovie.app;

import android.support.v4.app.Fragment;

public class SettingsIvwActivity extends SingleContainerActivity
{

    @Override
    protected Fragment getDetailFragment()
    {
        return Fragment.instantiate(this, SettingsIvwFragment.class.getName(), null);
    }

}
