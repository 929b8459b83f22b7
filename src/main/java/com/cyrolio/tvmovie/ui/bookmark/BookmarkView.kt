/*
 * Contract for the bookmark screen that the bookmark presenter is typed on.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.app.Activity

interface BookmarkView {

    fun setSeriesListVisibility(size: Int)

    fun activity(): Activity
    fun isViewVisible(): Boolean
}
