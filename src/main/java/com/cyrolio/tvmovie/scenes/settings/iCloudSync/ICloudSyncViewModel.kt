/*
 * Manages the iCloud sync setting. On first start it loads the stored "ICLOUD" flag and hides
 * loading, and each toggle flips and persists that flag. Clearing calls ICloudManager and then
 * shows an alert using the context set by setPlatformContext.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import android.content.Context
import com.cyrolio.tvmovie.base.expectactuals.showNativeAlertDialog
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.ICloudManager
import com.cyrolio.tvmovie.base.storage.StorageManager

internal class ICloudSyncViewModel(
    iCloudSyncInput: ICloudSyncInput,
) : BaseViewModel<ICloudSyncViewState, ICloudSyncInput>(
    ICloudSyncViewState(
        title = "iCloud Sync"
    ),
    iCloudSyncInput
) {
    override fun onFirstTime() {
        super.onFirstTime()
        initState()
        hideLoading()
    }

    private fun initState() {
        updateState { state ->
            state.copy(
                iCloudSyncEnabled = StorageManager.getBoolean("ICLOUD", true),
            )
        }
    }

    fun setPlatformContext(context: Context) {
        this.context = context
    }

    fun toggleICloudSyncState (){
        updateState{ state ->
            state.copy(iCloudSyncEnabled = !uiState.value.iCloudSyncEnabled)
        }
        // Runs after updateState and reads uiState again, so the value it saves is the flipped
        // one.
        StorageManager.saveBoolean("ICLOUD", uiState.value.iCloudSyncEnabled)
    }

    fun clearICloud (){
        ICloudManager.clearICloud()
        showNativeAlertDialog(context = context, message = "ICloud storage cleared successfully!")
    }
}
