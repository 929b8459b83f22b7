/*
 * Builds the subscription view model from the stored input through a factory, then hands it to
 * SubscriptionView for rendering.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class SubscriptionScreen(private val subscriptionInput: SubscriptionInput) : BaseScreen() {

    @Composable
    override fun Content() {

        // Runs BaseScreen's shared content before this screen's own.
        super.Content()

        // The factory lets viewModel() pass the input to the constructor; if a model already
        // exists for this owner, it is reused.
        val viewModel: SubscriptionViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    SubscriptionViewModel(subscriptionInput)
                }
            }
        )

        SubscriptionView(viewModel)
    }
}
