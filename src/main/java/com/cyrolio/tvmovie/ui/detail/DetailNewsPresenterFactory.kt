/*
 * Supplies ViewModelProvider with DetailNewsPresenter instances, each built on a NewsRepository
 * obtained from the injected Provider.
 */
package com.cyrolio.tvmovie.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.NewsRepository

import javax.inject.Inject
import javax.inject.Provider

class DetailNewsPresenterFactory @Inject constructor(
    private val repository: Provider<NewsRepository>): ViewModelProvider.Factory {

    override fun <T: ViewModel?> create(modelClass: Class<T>): T {

        // modelClass is never consulted, so every request yields a DetailNewsPresenter.
        return DetailNewsPresenter(repository.get()) as T
    }
}
