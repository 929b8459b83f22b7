package com.cyrolio.tvmovie.scenes.settings.contact

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

/**
 * ContactScreen
 *
 * This class represents the contact screen in the application.
 * It is used to display the contact form and handle user interactions.
 *
 * representable view model: [ContactViewModel]
 *
 * @param contactInput input object that determines the content of the screen
 */
class ContactScreen(private val contactInput: ContactInput) : BaseScreen() {

    @Composable
    override fun Content() {

        super.Content()

        // The initializer runs only when no ContactViewModel exists yet for this owner. Later
        // recompositions reuse that instance, so it keeps the contactInput it was first built
        // with.
        val contactViewModel : ContactViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    ContactViewModel(contactInput)
                }
            }
        )

        ContactView(contactViewModel)
    }
}
