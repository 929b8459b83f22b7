/*
 * Supplies ViewModelProvider with BookmarkPresenter instances, each built on a BroadcastRepository
 * fetched from the injected Provider.
 */
package com.cyrolio.tvmovie.ui.bookmark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.BroadcastRepository

import javax.inject.Inject
import javax.inject.Provider

class BookmarkPresenterFactory @Inject constructor(
    private val repository: Provider<BroadcastRepository>): ViewModelProvider.Factory {

    override fun <T: ViewModel?> create(modelClass: Class<T>): T {

        // Returns a BookmarkPresenter for any requested class, through an unchecked cast.
        return BookmarkPresenter(repository.get()) as T
    }
}
