/*
 * Loads saved favourite broadcasts into view state on first use, and forwards back and item taps
 * to the input callbacks without navigating itself.
 */
package com.cyrolio.tvmovie.scenes.favourites

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

class FavouritesViewModel(
    favouritesInput: FavouritesInput,
) : BaseViewModel<FavouritesViewState, FavouritesInput>(FavouritesViewState(), favouritesInput) {
    override fun onFirstTime() {
        super.onFirstTime()
        // The list is read before hideLoading, so loading ends only once state holds the stored
        // favourites.
        refreshFavouriteList()
        hideLoading()
    }

    /**
     * Public so callers can re-read storage later; each call replaces the whole list.
     */
    fun refreshFavouriteList() {
        updateState {
            it.copy(favouriteBroadcasts = StorageManager.getFavouriteBroadcasts())
        }
    }

    fun onFavouriteClicked(savableBroadcast: SavableBroadcast) {
        this.input.onFavouriteClicked(savableBroadcast)
    }

    fun onBackPressed() {
        this.input.onBackPressed()
    }
}
