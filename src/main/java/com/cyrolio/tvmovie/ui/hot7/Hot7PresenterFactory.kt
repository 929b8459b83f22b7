/*
 * Supplies ViewModelProvider with Hot7Presenter instances, each backed by a Hot7Repository
 * obtained from the injected Provider.
 */
package com.cyrolio.tvmovie.ui.hot7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.Hot7Repository

import javax.inject.Inject
import javax.inject.Provider

class Hot7PresenterFactory @Inject constructor(private val repository: Provider<Hot7Repository>): ViewModelProvider.Factory {

    override fun <T: ViewModel?> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored, and every call returns a new Hot7Presenter.
        return Hot7Presenter(repository.get()) as T
    }
}
