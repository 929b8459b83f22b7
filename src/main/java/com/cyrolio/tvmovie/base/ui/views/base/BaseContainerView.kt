/*
 * Wraps a screen in a full-width container whose height is a fraction of its parent, and picks
 * what to draw from the ViewProcessState lambda. While the state is active and loading, it shows
 * the custom placeholder or the plain content. When the state is inactive, it shows the content
 * with an ErrorView drawn over it for ERROR types. An interstitial ad may come first, a warning
 * banner is pinned to the bottom when there is no network, and consent status from the
 * Koin-provided ConsentManager is checked as the view enters composition.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import com.cyrolio.bauermobileshared.base.getPlatformBottomPadding
import com.cyrolio.bauermobileshared.managers.InterstitialAdManager
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaInterstitalView
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessState
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessType
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import org.koin.compose.currentKoinScope

/**
 * viewProcessState is a lambda that is called again at each check below, so every branch reads the
 * state current at that point. onClick is handed to BaseBox as its refresh callback.
 */
@Composable
fun BaseContainerView(
    heightFraction: Float,
    viewProcessState: () -> ViewProcessState,
    customPlaceholder: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Theme.surfaceBackground,
    content: @Composable () -> Unit,
    onClick: (() -> Unit)? = null,
    addBottomPaddingOnPush: Boolean = false
) {
    val koin = currentKoinScope()
    // Keyed on the Koin scope, so the lookup runs again only if the scope instance changes.
    val consentManager: ConsentManager = remember(koin) { koin.get<ConsentManager>() }

    // Show the consent dialog again as long as not all consents have been accepted
    LaunchedEffect(consentManager.hasAcceptedAllConsents) {
        // A null or false hasInitializedConsents skips the prompt, while a null acceptance value
        // counts as not accepted. The effect key is the hasAcceptedAllConsents holder itself, not
        // its value.
        if (consentManager.hasInitializedConsents == true && consentManager.hasAcceptedAllConsents.value != true) {
            consentManager.presentCMPManager()
        }
    }

    // The refreshing flag drives BaseBox's isRefreshing animation.
    val shouldAnimateBackgroundShape = viewProcessState().isRefreshing
    BaseBox(
        isRefreshing = shouldAnimateBackgroundShape,
        onRefresh = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(heightFraction)
            .background(backgroundColor)
            // Report every press to the gesture helper without consuming the event
            .pointerInput(Unit) {
                // The loop lasts as long as the modifier, and the Unit key means recomposition
                // never restarts it. Events are read but not consumed, so child views still get
                // them.
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        // Any event with a pointer held down fires the callback, including moves
                        // during a drag, so one press can report many times.
                        if (event.changes.any { it.pressed }) {
                            IOSGestureHelper.onTapOccurred?.invoke()
                        }
                    }
                }
            }
            .semantics {
                hideFromAccessibility()
            }
    ) {

        // Checked on every composition, and every screen using this container shows the news ad
        // unit.
        if (InterstitialAdManager.shouldShowInterstitialAd()) {
            Box {
                AdaInterstitalView(LocalContext.current, AdUnitValues.newsAdUnit)
            }
        }
        Column(
            modifier = if (addBottomPaddingOnPush == true) {
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp + getPlatformBottomPadding())
            } else {
                Modifier
                    .fillMaxSize()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An active state whose type is not LOADING draws nothing inside this Column.
            if (viewProcessState().isActive) {
                if (viewProcessState().type is ViewProcessType.LOADING) {
                    // Without a placeholder, the real content is shown during loading.
                    if (customPlaceholder != null) {
                        customPlaceholder()
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            content()
                        }
                    }
                }
            } else {
                // Content is always drawn here, and ErrorView comes after it in the same Box so it
                // sits on top.
                Box() {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        content()
                    }
                    val errorType = viewProcessState().type
                    if (errorType is ViewProcessType.ERROR) {
                        // A null message falls back to "Unknown error", and the error type's
                        // onBackTapped becomes the button action.
                        ErrorView(message = errorType.message ?: "Unknown error", onClick = errorType.onBackTapped)
                    }
                }
            }
        }

        // The banner is the last child and aligned to the bottom, so it draws above the ad and the
        // content.
        if (!viewProcessState().hasNetwork) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Theme.dangerDefault)
                    .padding(vertical = 8.dp)
                    .align(Alignment.BottomCenter)
            ) {
                Text(
                    text = "No network connection. Viewing cached content.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = Theme.tintContrast,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.SourceSansPro(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
