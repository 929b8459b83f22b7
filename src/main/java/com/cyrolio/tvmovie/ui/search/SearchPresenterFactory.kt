/*
 * Creates a SearchPresenter for ViewModelProvider from a SearchDao and an EPGApiService, each
 * obtained from its Provider only when create runs, and returns it regardless of modelClass.
 */
package com.cyrolio.tvmovie.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.data.search.SearchDao

import javax.inject.Inject
import javax.inject.Provider

class SearchPresenterFactory @Inject constructor(
    private val dao: Provider<SearchDao>,
    private val api: Provider<EPGApiService>
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchPresenter(dao.get(),api.get()) as T
    }
}
