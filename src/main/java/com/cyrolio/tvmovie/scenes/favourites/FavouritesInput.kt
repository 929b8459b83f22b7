/*
 * Bundles the two callbacks the favourites screen uses to go back or open a chosen saved
 * broadcast.
 */
package com.cyrolio.tvmovie.scenes.favourites

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

data class FavouritesInput(
    val onBackPressed: () -> Unit,
    val onFavouriteClicked: (savableBroadcast: SavableBroadcast) -> Unit,
) : BaseInput()
