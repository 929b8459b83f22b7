/*
 * Gives ViewModelProvider an OverviewChannelPresenter backed by a BroadcastRepository taken from
 * the injected Provider.
 */
package com.cyrolio.tvmovie.ui.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrolio.tvmovie.repository.BroadcastRepository

import javax.inject.Inject
import javax.inject.Provider

class OverviewChannelPresenterFactory @Inject constructor(
    private val repository: Provider<BroadcastRepository>
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this presenter comes back for any requested class.
        return OverviewChannelPresenter(repository.get()) as T
    }
}
