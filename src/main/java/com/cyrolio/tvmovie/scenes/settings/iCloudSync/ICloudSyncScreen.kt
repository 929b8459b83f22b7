/*
 * Renders the iCloud sync screen by running the base content, then drawing ICloudSyncView with its
 * view model.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class ICloudSyncScreen(private val iCloudSyncInput: ICloudSyncInput) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only when no model exists yet, so later inputs don't replace an
        // existing model.
        val model = viewModel<ICloudSyncViewModel> {
            ICloudSyncViewModel(iCloudSyncInput)
        }

        ICloudSyncView(model)
    }
}
