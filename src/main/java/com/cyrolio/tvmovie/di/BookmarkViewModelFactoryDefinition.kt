/*
 * Supplies Koin with a BookmarkViewModel.Factory built from an AlarmManager.Provider and the
 * favorite and series DAOs taken from the scope. The caller's parameters are ignored.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.utils.AlarmManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for obtaining [BookmarkViewModel.Factory]
 */
internal object BookmarkViewModelFactoryDefinition: Function2<Scope, ParametersHolder, BookmarkViewModel.Factory> {
    /**
     * If FavoriteDao or SeriesDao has no definition, this call throws instead of returning a
     * factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BookmarkViewModel.Factory =
        BookmarkViewModel.Factory(scope.get<AlarmManager.Provider>(), scope.get<FavoriteDao>(), scope.get<SeriesDao>())
}
