/*
 * Fetches a BookmarkManager.Provider from the Koin container reachable through the given
 * component, forwarding the optional qualifier and parameters. Resolution happens on each invoke,
 * and Koin throws when no definition matches.
 */
package com.cyrolio.tvmovie.ui.detail

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.utils.BookmarkManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectBookmarkManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookmarkManager.Provider {

    override fun invoke() = callbacks.getKoin()
        .get<BookmarkManager.Provider>(qualifier = qualifier, parameters = parameters)

}
