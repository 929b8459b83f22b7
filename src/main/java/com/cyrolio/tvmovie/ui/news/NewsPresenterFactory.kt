/*
 * Builds a NewsPresenter for ViewModelProvider, taking a NewsRepository from the injected Provider
 * on each create call; the requested modelClass is never checked.
 */
package com.cyrolio.tvmovie.ui.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.NewsRepository

import javax.inject.Inject
import javax.inject.Provider

class NewsPresenterFactory @Inject constructor(
    private val repository: Provider<NewsRepository>
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsPresenter(repository.get()) as T
    }
}
