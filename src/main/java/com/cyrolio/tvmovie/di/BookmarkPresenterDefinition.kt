/*
 * Builds a BookmarkPresenter for Koin from the BroadcastRepository and the Context resolved in the
 * current scope, and ignores the injected parameters.
 */
package com.cyrolio.tvmovie.di

import android.content.Context
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.bookmark.BookmarkPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for constructing [BookmarkPresenter]
 */
internal object BookmarkPresenterDefinition: Function2<Scope, ParametersHolder, BookmarkPresenter> {
    /**
     * Each get call throws if the scope has no definition for the requested type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BookmarkPresenter =
        BookmarkPresenter(scope.get<BroadcastRepository>(), scope.get<Context>())
}
