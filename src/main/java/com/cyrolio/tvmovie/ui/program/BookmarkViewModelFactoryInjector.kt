/*
 * Resolves BookmarkViewModel.Factory from Koin, reached through the component callbacks, when
 * invoked, forwarding the optional qualifier and parameters supplier.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookmarkViewModelFactoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> BookmarkViewModel.Factory {
    /**
     * Nothing is cached here, so whether each call returns a new factory depends on how Koin
     * defines it.
     */
    override operator fun invoke(): BookmarkViewModel.Factory =
        callbacks.getKoin().get(BookmarkViewModel.Factory::class, qualifier, function)
}
