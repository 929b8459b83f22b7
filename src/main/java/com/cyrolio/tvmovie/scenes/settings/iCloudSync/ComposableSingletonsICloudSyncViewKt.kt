package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.settings.appearance.components.Label

// Label describing the content kept in sync
internal val iCloudSyncLabel: @Composable () -> Unit = {

    Label("Sender, Favoriten & Kalendereinträge")

}
