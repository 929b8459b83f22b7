/*
 * Shows the onboarding flow as a horizontal pager of three page composables above a bottom bar
 * whose buttons change with the current page, plus an overlay for adding programs. One pager state
 * is shared by the pager, the bottom bar and the page views that receive it, so swipes and button
 * taps move the same current page. The network flag from the view model's process state gates the
 * continue and finish buttons, and consent state decides whether the bar lets the user leave the
 * first page. The channel page opens the overlay through a callback, and closing the overlay
 * repopulates the programs view model that the channel page receives.
 */
package com.cyrolio.tvmovie.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.jetpack.ProvideNavigatorLifecycleKMPSupport
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.cleverPush.logic.NotificationManager
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.onboarding.components.OnboardingButtonWithIcon
import com.cyrolio.tvmovie.onboarding.components.OnboardingPagerButton
import com.cyrolio.tvmovie.onboarding.components.PageIndicator
import com.cyrolio.tvmovie.onboarding.views.ChannelOnboardingView
import com.cyrolio.tvmovie.onboarding.views.StartOnboardingView
import com.cyrolio.tvmovie.onboarding.views.TopicsOnboardingView
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsInput
import com.cyrolio.tvmovie.scenes.settings.programs.ProgramsViewModel
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramInput
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.AddProgramScreen
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.launch

import org.koin.compose.koinInject

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_right

/**
 * Hosts the whole onboarding; onFinishOnboarding is invoked only from the finish button, which is
 * shown while the pager sits on page index 2.
 */
@Composable
internal fun MainOnboardingView(
    onFinishOnboarding: () -> Unit,
) {
    // Pager-Zustand mit Seitenanzahl
    val pagerState =
        rememberPagerState(
            initialPage = OnboardingSteps.START.ordinal,
            pageCount = { OnboardingSteps.entries.size },
        )
    // CoroutineScope für Animations-Calls
    val scope = rememberCoroutineScope()

    val consentManager = koinInject<ConsentManager>()
    // The consent holder is fetched once through remember, so every recomposition reads .value
    // from the same object; only the START page's bottom bar branches on it.
    val acceptedConsents =
        remember { consentManager.hasAcceptedAllConsents }

    // Injected here only to be handed to the topics page.
    val notificationManager = koinInject<NotificationManager>()

    // Created inside remember, so the same view model instance is kept across recompositions of
    // this view.
    val viewModel = remember { MainOnboardingViewModel() }
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // Collected with the lifecycle, so values are gathered only while that lifecycle is at least
    // STARTED; its hasNetwork flag enables buttons and is passed to two pages.
    val viewProcessState =
        viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)

    // Built with an empty first argument and no-op callbacks; the channel page receives it, and
    // both ways of closing the overlay call populateViewState on it.
    val localPreloadViewModel = remember { ProgramsViewModel(ProgramsInput("", {}, {})) }

    // Keyed on Unit, so StorageManager.initialize runs once when this view enters composition and
    // not on recomposition; it starts only after the first composition.
    LaunchedEffect(Unit) {
        StorageManager.initialize()
    }

    // True while the add-program overlay is shown; set by the channel page's callback and cleared
    // by tapping the scrim or by the add-program screen's callback.
    var showAlert by remember { mutableStateOf(false) }
    // Saved on close only when it holds a list; a null value skips saving but the view model is
    // still repopulated.
    var programs by remember { mutableStateOf<List<SavableProgram>?>(null) }

    // HorizontalPager calls pages[page], so each entry's position in this list is its page index:
    // 0 start, 1 channels, 2 topics.
    val pages: List<@Composable () -> Unit> =
        listOf(
            {
                // Reading viewProcessState.value inside the lambda recomposes this page when the
                // network flag changes.
                StartOnboardingView(viewProcessState.value.hasNetwork)
            },
            {
                // Gets the shared pager state, its own ordinal and the callback that opens the
                // add-program overlay.
                ChannelOnboardingView(
                    localPreloadViewModel,
                    pagerState,
                    OnboardingSteps.CHANNELS.ordinal,
                    { showAlert = true },
                )
            },
            {
                // Gets the consent and notification managers along with the shared pager state,
                // its own ordinal and the network flag.
                TopicsOnboardingView(
                    consentManager,
                    pagerState,
                    OnboardingSteps.TOPICS.ordinal,
                    notificationManager,
                    viewProcessState.value.hasNetwork,
                )
            },
        )

    // Wraps everything in Voyager lifecycle support and a bottom-sheet navigator with 8 dp rounded
    // corners and no elevation, so nested content such as the add-program screen can reach that
    // navigator.
    ProvideNavigatorLifecycleKMPSupport {
        BottomSheetNavigator(
            sheetShape = RoundedCornerShape(8.dp),
            sheetElevation = 0.dp,
        ) {
            // The overlay is declared later in this Box, so it is drawn on top of the pager and
            // bottom bar.
            Box(contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The pager takes 80 percent of the height; the bottom bar's fillMaxSize then
                    // takes the remaining height, because Column measures its children in order.
                    HorizontalPager(
                        state = pagerState,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.8f),
                    ) { page ->
                        pages[page]()
                    }

                    // Untere Leiste
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { }
                                .background(Theme.surfaceBackground),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The bar beneath the pager consumes taps without a ripple and picks its
                        // buttons by page: the START page, literal index 2, and everything else;
                        // with pages 0 to 2, only page 1 reaches the else branch.
                        when (pagerState.currentPage) {
                            OnboardingSteps.START.ordinal -> {
                                // Without all consents the bar offers no way forward: a disabled
                                // button without icon and a note are shown instead.
                                if (acceptedConsents.value) {
                                    // Enabled only when the view model reports network; the tap
                                    // jumps straight to the CHANNELS page.
                                    OnboardingButtonWithIcon(
                                        OnboardingStrings.buttonContinue,
                                        viewProcessState.value.hasNetwork,
                                        Res.drawable.arrow_right,
                                    ) {
                                        // animateScrollToPage suspends, so it is launched in the
                                        // remembered scope instead of running in the click
                                        // handler.
                                        scope.launch {
                                            pagerState.animateScrollToPage(OnboardingSteps.CHANNELS.ordinal)
                                        }
                                    }
                                } else {
                                    // Passing false disables this button, and its click handler is
                                    // empty.
                                    OnboardingButtonWithIcon(
                                        OnboardingStrings.waitingForConents,
                                        false,
                                        null,
                                    ) { }
                                    Row(
                                        modifier = Modifier.padding(vertical = 5.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        Text(
                                            text = OnboardingStrings.waitingNote,
                                            fontSize = 11.sp,
                                            fontFamily = Fonts.OpenSans(),
                                            fontWeight = FontWeight.W700,
                                            color = Theme.neutralDefault,
                                            lineHeight = 24.sp,
                                        )
                                    }
                                }
                            }

                            // Index 2 is the topics entry in the pages list; its finish button is
                            // gated on the network flag like the continue button.
                            2 -> {
                                // Topic choose view
                                OnboardingButtonWithIcon(OnboardingStrings.finish, viewProcessState.value.hasNetwork) {
                                    onFinishOnboarding()
                                }
                            }

                            else -> {
                                // Back button, page indicator and forward button share 80 percent
                                // of the bar's width.
                                Row(
                                    modifier = Modifier.fillMaxWidth(0.8f),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                ) {
                                    // --- Previous Button ---
                                    OnboardingPagerButton(OnboardingDirection.PREV) {
                                        // From page 1 this scrolls to page 0; coerceAtLeast keeps
                                        // the target from going below 0.
                                        scope.launch {
                                            pagerState.animateScrollToPage(
                                                (pagerState.currentPage - 1).coerceAtLeast(0),
                                            )
                                        }
                                    }
                                    // Shifts the index down by one and the count down by two,
                                    // leaving out the first and last steps: on page 1 with three
                                    // steps the indicator gets index 0 of a total of 1.
                                    PageIndicator(pagerState.currentPage - 1, OnboardingSteps.entries.size - 2)
                                    OnboardingPagerButton(OnboardingDirection.NEXT) {
                                        // Adds one to the current page, capped at pageCount: from
                                        // page 1 this scrolls to page 2.
                                        scope.launch {
                                            pagerState.animateScrollToPage(
                                                (pagerState.currentPage + 1).coerceAtMost(pagerState.pageCount),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (showAlert) {
                    // A half-transparent scrim over the whole view; tapping it closes the overlay
                    // without a ripple.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .background(Theme.neutralDefault.copy(alpha = 0.5f))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null, // ❌ No ripple
                                ) {
                                    showAlert = false
                                    // Stores the list before repopulating the view model that the
                                    // channel page receives.
                                    programs?.let { StorageManager.savePrograms(it) }
                                    localPreloadViewModel.populateViewState()
                                },
                    ) {
                        // Centered panel at 80 percent of width and height; its own empty
                        // clickable takes taps inside the panel, so they do not reach the scrim's
                        // handler and close the overlay.
                        Box(
                            modifier =
                                Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth(0.8f)
                                    .fillMaxHeight(0.8f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(Theme.surfaceBackground)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {},
                                    ),
                        ) {
                            // The screen's Content is called directly instead of being pushed on a
                            // navigator; the AddProgramInput callback repeats the scrim's closing
                            // steps, and CLOSE sets the screen's navigation button type.
                            AddProgramScreen(
                                AddProgramInput("") {
                                    showAlert = false
                                    programs?.let { StorageManager.savePrograms(it) }
                                    localPreloadViewModel.populateViewState()
                                },
                                NavigationButtonType.CLOSE,
                            ).Content()
                        }
                    }
                }
            }
        }
    }
}
