package com.cyrolio.bauermobileshared.layout

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.tab.TabDisposable
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.cyrolio.bauermobileshared.flow.baseMainFlow

// Disposes the screens of all main flow tabs together with the navigator
private val tabletTabDisposable: @Composable (TabNavigator) -> Unit = {
    TabDisposable(it, baseMainFlow.tabs)
}
