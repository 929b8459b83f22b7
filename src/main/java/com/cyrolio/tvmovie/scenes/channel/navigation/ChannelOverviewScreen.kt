/*
 * Wraps the channel overview as a navigable screen that keeps the view input and, when shown,
 * renders the view with a view model built from that input.
 */
package com.cyrolio.tvmovie.scenes.channel.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewView
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewInput
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewModel

import kotlinx.datetime.Clock

class ChannelOverviewScreen(private val input: ChannelOverviewViewInput) : BaseScreen(){
    // Key is the creation timestamp, so every instance gets its own key
    override val key: String = Clock.System.now().toString()
    @Composable
    override fun Content() {
        super.Content()
        // The factory runs only when the current ViewModelStoreOwner holds no such model, so
        // recompositions reuse it.
        ChannelOverviewView(
            viewModel {
                ChannelOverviewViewModel(input)
            }
        )
    }
}
