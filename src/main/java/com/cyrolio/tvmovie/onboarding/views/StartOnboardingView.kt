/*
 * Shows the first onboarding screen and records that the user has reached it. On entering
 * composition it saves the START step. When it first runs, and again each time the connectivity
 * flag changes, it asks the injected consent manager to present its consent dialog if the device
 * is online and not all consents are accepted. The layout stacks a welcome header with the logo,
 * then either an offline message or two feature cards, separated by weighted spacers.
 */
package com.cyrolio.tvmovie.onboarding.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.onboarding.OnboardingStrings
import com.cyrolio.tvmovie.onboarding.components.FeatureCard
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.logo
import tvmovie.composeapp.generated.resources.news
import tvmovie.composeapp.generated.resources.tv

@Composable
internal fun StartOnboardingView(hasNetworkConnection: Boolean) {
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the step is saved once each time the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        scope.launch {
            OnboardingStorageManager.saveOnboardStep(OnboardingSteps.START)
        }
    }
    val manager: ConsentManager = koinInject()
    // Only the network flag is a key, so a later change to hasAcceptedAllConsents alone does not
    // rerun this check; its value is read when the effect runs.
    LaunchedEffect(hasNetworkConnection) {
        // The dialog is requested only while online; going offline and back online reruns the
        // check and can present it again if consents are still incomplete.
        if (hasNetworkConnection && !manager.hasAcceptedAllConsents.value) {
            scope.launch { manager.presentCMPManager() }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Header area
        Spacer(modifier = Modifier.weight(0.2f))
        // On tablets the header is narrowed to 60% of the width and centred; on phones it spans
        // the full width.
        Column(
            modifier = Modifier.fillMaxWidth(if (isTablet()) 0.6f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = OnboardingStrings.welcome,
                color = Theme.neutralStrong,
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Fonts.OpenSans()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The logo is given no content description, and Fit scales it to 80% of the column
            // width while keeping its aspect ratio.
            Image(
                painterResource(Res.drawable.logo),
                null,
                modifier = Modifier.fillMaxWidth(0.8f),
                contentScale = ContentScale.Fit
            )
        }
        // All three spacers have weight 0.2, so they share the leftover height equally above,
        // between and below the two content blocks.
        Spacer(modifier = Modifier.weight(0.2f))
        Column(
            modifier = Modifier.fillMaxWidth(if (isTablet()) 0.6f else 1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Offline, the message replaces both feature cards rather than appearing beside them.
            if (!hasNetworkConnection) {
                Text(
                    text = OnboardingStrings.no_connection,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = Theme.neutralStrong,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.W700,
                    fontFamily = Fonts.OpenSans()
                )
            } else {
                //feature area
                FeatureCard(Res.drawable.news, OnboardingStrings.newsInfo)
                FeatureCard(Res.drawable.tv, OnboardingStrings.tvInfo)
            }
        }
        Spacer(modifier = Modifier.weight(0.2f))
    }
}
