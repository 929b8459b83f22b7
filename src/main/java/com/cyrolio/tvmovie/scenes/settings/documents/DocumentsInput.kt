/*
 * Passes a title, empty by default, plus the back-navigation and document-opening callbacks as a
 * BaseInput.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class DocumentsInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
    val onOpenPrivacyPolicy: () -> Unit,
    val onOpenTermsAndConditions: () -> Unit
) : BaseInput()
