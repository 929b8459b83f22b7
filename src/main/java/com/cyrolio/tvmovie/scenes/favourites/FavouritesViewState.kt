package com.cyrolio.tvmovie.scenes.favourites

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

/**
 * Starts empty and stays so until the view model copies in the stored favourites.
 */
data class FavouritesViewState(val favouriteBroadcasts: List<SavableBroadcast> = listOf()) : BaseViewState()
