/*
 * Hosts an ImprintFragment, created without arguments, as its single detail fragment.
 */
package com.cyrolio.tvmovie.app;

import android.support.v4.app.Fragment;

public class ImprintActivity extends SingleContainerActivity {
    @Override
    protected Fragment getDetailFragment() {
        return Fragment.instantiate(this, ImprintFragment.class.getName(), null);
    }
}
