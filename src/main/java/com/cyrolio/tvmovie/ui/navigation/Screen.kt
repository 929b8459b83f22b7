package com.cyrolio.tvmovie.ui.navigation

/**
 * Screen whose appearance can be tracked
 */
interface Screen {
    /**
     * Called each time the screen is selected in the navigation bar.
     */
    fun trackAppearance()
}
