/*
 * Renders the e-paper scene: it ties the view model to the lifecycle, collects its state flows,
 * and holds back EPaperMain by one composition.
 */
package com.cyrolio.tvmovie.scenes.epaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents

@Composable
fun EPaperView(viewModel: EPaperViewModel) {
    viewModel.observeLifecycleEvents(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)

    val shouldForce = remember { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs once after the first composition, so the flag turns true only then
    // and EPaperMain appears on the following recomposition.
    LaunchedEffect(Unit) {
        if (!shouldForce.value) shouldForce.value = true
    }

    if (shouldForce.value) {
        EPaperMain()
    }
}
