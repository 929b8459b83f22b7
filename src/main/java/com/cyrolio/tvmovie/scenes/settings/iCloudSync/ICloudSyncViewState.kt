/*
 * Holds the iCloud sync screen's title and its sync toggle, which starts enabled.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class ICloudSyncViewState(
    val title: String = "",
    val iCloudSyncEnabled: Boolean = true
) : BaseViewState()
