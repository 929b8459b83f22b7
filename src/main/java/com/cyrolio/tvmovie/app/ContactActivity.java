/*
 * Fills SingleContainerActivity's single container with a ContactFragment created without
 * arguments.
 */
package com.cyrolio.tvmovie.app;

import android.support.v4.app.Fragment;

public class ContactActivity extends SingleContainerActivity {

    @Override
    protected Fragment getDetailFragment() {
        return Fragment.instantiate(this, ContactFragment.class.getName(), null);
    }
}
