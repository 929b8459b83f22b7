package com.cyrolio.tvmovie.ui.navigation

import java.util.Date

/**
 * Tab fragment that NavigationFragment tells when its tab is selected.
 */
interface IOnFragmentPageSelected {
    /**
     * date is non-null only when the overview is opened for a given time; otherwise null.
     */
    fun onPageSelected(date: Date?)
}
