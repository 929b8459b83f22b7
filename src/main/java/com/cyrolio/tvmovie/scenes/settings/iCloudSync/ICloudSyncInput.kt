/*
 * Carries the iCloud sync screen's title and its back-navigation callback.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class ICloudSyncInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
) : BaseInput()
