/*
 * Defines the screen that DetailPresenter drives. It shows details, progress, repeats and trailer
 * state, and gives a context for toasts.
 */
package com.cyrolio.tvmovie.ui.detail

import android.app.Activity
import android.content.Context
import com.cyrolio.tvmovie.data.Broadcast

interface DetailView {
    fun activity(): Activity
    /**
     * When this returns null, the presenter skips its toasts.
     */
    fun context(): Context?

    fun showDetails(broadcast: Broadcast?, merge: Boolean = false)
    fun showProgress(shown: Boolean)
    fun showLoadError(error: String)
    fun updateRepeating(repeating: Boolean, results: List<Broadcast>)
    fun updateTrailer(hasTrailer: Boolean)
}
