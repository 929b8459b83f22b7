/*
 * Renders the channel-selection page of onboarding by binding a ProgramsViewModel's state to a
 * header, a search button and the program list. When its pager page is current it records the
 * CHANNELS step. Each time the bottom sheet is hidden it refreshes the view model, and when it
 * leaves composition it saves the programs. The search button saves first, then either calls the
 * caller's callback on tablets or opens AddProgramScreen in the bottom sheet on phones. Changes
 * made in that sheet are picked up by the refresh that runs once the sheet hides.
 */
package com.cyrolio.tvmovie.onboarding.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import cafe.adriel.voyager.navigator.bottomSheet.LocalBottomSheetNavigator

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.onboarding.OnboardingStrings
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsViewContent
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsViewModel
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramInput
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramScreen
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChannelOnboardingView(
    viewModel: ProgramsViewModel,
    pagerState: PagerState,
    page: Int,
    onSearchAllChannels: () -> Unit
) {
    val bottomNavigator: BottomSheetNavigator = LocalBottomSheetNavigator.current
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Collects only while the lifecycle is at least STARTED, which is the default minimum state,
    // so the list does not collect updates while the screen is in the background.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val coroutineScope = rememberCoroutineScope()
    // The effect sits inside this branch, so it runs each time the page becomes current. For
    // example, swiping to this page saves the step, and swiping away and back saves it again.
    if (pagerState.currentPage == page) {
        LaunchedEffect(Unit) {
            // Launching in the remembered scope ties the save to this composable rather than to
            // the effect. The write therefore keeps running if the user pages away straight after
            // arriving.
            coroutineScope.launch {
                OnboardingStorageManager.saveOnboardStep(OnboardingSteps.CHANNELS)
            }
        }
    }

    // Refresh the program list once the bottom sheet has been closed
    LaunchedEffect(bottomNavigator.isVisible) {
        // Keyed on visibility, so the effect restarts on every show or hide. It also runs on first
        // composition while the sheet is hidden, so the list is refreshed on entry as well as
        // after each close.
        if (!bottomNavigator.isVisible) {
            // If the sheet is shown again within 150 ms, the key change cancels this coroutine
            // before the refresh calls run.
            delay(150)
            viewModel.onProgramsUpdated()
            viewModel.populateViewState()
        }
    }

    // Saving on dispose persists removals and reorders made in the list even when the user leaves
    // without pressing the button.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.savePrograms()
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Theme.surfaceBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header block takes 30% of the height and pins its content to its bottom edge. On
            // tablets it is narrowed to 60% of the width.
            Column(
                modifier = Modifier
                    .fillMaxWidth(if (isTablet()) 0.6f else 1f)
                    .fillMaxHeight(0.3f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = OnboardingStrings.selectChannels,
                    color = Theme.neutralDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = Fonts.OpenSans(),
                    lineHeight = 24.sp,
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = OnboardingStrings.intrestsChannels,
                    color = Theme.neutralStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Fonts.SourceSansPro(),
                    lineHeight = 24.sp
                )

                Spacer(modifier = Modifier.height(10.dp))

                Button(
                    onClick = {
                        viewModel.savePrograms()
                        if (isTablet()) {
                            onSearchAllChannels.invoke()
                        } else {
                            // The sheet is given a no-op callback, so results from it reach this
                            // page only through the visibility-keyed refresh above.
                            bottomNavigator.show(
                                AddProgramScreen(
                                    AddProgramInput("", {}),
                                    NavigationButtonType.NONE,
                                )
                            )
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Theme.neutralDefault
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        focusedElevation = 0.dp,
                    ),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = OnboardingStrings.searchAllChannels,
                            color = Theme.neutralContrast,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = Fonts.SourceSansPro(),
                        )
                    }
                }

            }
            // Column measures its children in order, so this fillMaxHeight gets the height left
            // under the 30% header rather than the full screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth(if (isTablet()) 0.6f else 1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Removals and reorders go straight to the view model. They are persisted only by
                // savePrograms, which runs on the button press or on dispose.
                ProgramsViewContent(
                    state = viewState,
                    onRemoveProgram = viewModel::removeProgram,
                    onProgramOrderChanged = viewModel::onProgramsOrderChanged,
                )
            }
        }
    }
}
