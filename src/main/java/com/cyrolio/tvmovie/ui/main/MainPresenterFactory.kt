/*
 * Creates MainPresenter instances for ViewModelProvider, passing the TVMovieDatabase, a
 * BroadcastRepository and a NewsRepository in that constructor order. The factory holds Dagger
 * Providers rather than the objects themselves. As a result, nothing is obtained from the graph
 * until create runs.
 */
package com.cyrolio.tvmovie.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase

import javax.inject.Inject
import javax.inject.Provider

class MainPresenterFactory @Inject constructor(private val database: Provider<TVMovieDatabase>,
                                               private val repository: Provider<BroadcastRepository>,
                                               private val newsRepository: Provider<NewsRepository>): ViewModelProvider.Factory {

    /**
     * Always builds a MainPresenter whatever modelClass asks for; the database and both
     * repositories resolve per call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainPresenter(database.get(), repository.get(), newsRepository.get()) as T
    }
}
