/*
 * Reuses the result forwarding and navigation of SettingsFreemiumActivity but shows
 * SettingsSpecialFreemiumFragment, created without arguments, so it gets neither intent extras nor
 * a switch-detail callback.
 */
package com.cyrolio.tvmovie.app;

import android.support.v4.app.Fragment;

public class SettingsSpecialFreemiumActivity extends SettingsFreemiumActivity
{

    @Override
    protected Fragment getDetailFragment()
    {
        return Fragment.instantiate(this, SettingsSpecialFreemiumFragment.class.getName(), null);
    }

}
