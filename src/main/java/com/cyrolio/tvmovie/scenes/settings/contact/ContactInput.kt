package com.cyrolio.tvmovie.scenes.settings.contact

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

/**
 * Input class for the ContactScreen, holding all necessary information and callbacks.
 *
 * @property title The title of the contact screen.
 * @property onNavigateBack Callback to navigate back.
 * @property onOpenPrivacyPolicy Callback to open the privacy policy screen.
 * @property onOpenTermsAndConditions Callback to open the terms and conditions screen.
 */
data class ContactInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
    val onOpenPrivacyPolicy: () -> Unit,
    val onOpenTermsAndConditions: () -> Unit
) : BaseInput()
