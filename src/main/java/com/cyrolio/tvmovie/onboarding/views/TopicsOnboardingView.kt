/*
 * Renders the notifications step of the onboarding pager: a heading, a status message picked from
 * network, consent and notification-initialization state, and, once notifications are initialized,
 * a toggle list of push topics. While its page is the current one, an effect registers a callback
 * with showPlatformTopicsDialog that fills a state map keyed by (title, id). When notifications
 * are not yet initialized but the network is up, the same effect also requests permission and
 * records the TOPICS onboarding step. Each toggle flips one map entry and sends the ids of every
 * enabled entry to setTopics.
 */
package com.cyrolio.tvmovie.onboarding.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.data.onboarding.OnboardingSteps
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.cleverPush.logic.NotificationManager
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.onboarding.OnboardingStrings
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TopicsOnboardingView(
    consentManager: ConsentManager,
    pagerState: PagerState,
    pageIndex: Int,
    notificationManager: NotificationManager,
    hasNetwork: Boolean
) {
    // Maps (title, id) to enabled. Keying on the pair keeps two topics with the same title but
    // different ids apart. Because it is a snapshot state map, each write recomposes the list
    // below. It is held by remember, so it lasts only while this composable stays in composition.
    val selectedTopics = remember { mutableStateMapOf<Pair<String, String>, Boolean>() }
    // Read both as a Boolean (the negation below) and compared with true when choosing text and
    // showing the list.
    val initStatus by notificationManager.initializedStatus.collectAsState()

    // The effect exists only while this page is the current pager page. Swiping away removes it
    // and cancels its coroutine, and coming back starts it again.
    if (pagerState.currentPage == pageIndex) {
        // Keyed on both values, so any change restarts the block. For example, if the network
        // comes back while initStatus is false, the topic callback is registered again and the
        // permission request runs.
        LaunchedEffect(
            initStatus, hasNetwork
        ) {
            // putAll overwrites matching keys but never removes any, so a topic missing from a
            // later delivery keeps its old row and value.
            notificationManager.showPlatformTopicsDialog { topics ->
                // The dialog delivers (title, enabled) -> id; keep them as (title, id) -> enabled
                selectedTopics.putAll(
                    topics.entries.associate { Pair(it.key.first, it.value) to it.key.second }
                )
            }
            // After initialization flips initStatus to true, the restarted effect only reloads
            // topics and skips this branch.
            if (!initStatus && hasNetwork) {
                notificationManager.allowNotifications()
                // Saved in the same pass, right after allowNotifications is called.
                OnboardingStorageManager.saveOnboardStep(OnboardingSteps.TOPICS)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {
            Text(
                text = OnboardingStrings.notifications,
                color = Theme.neutralDefault,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Fonts.OpenSans(),
                lineHeight = 24.sp
            )

            Spacer(Modifier.height(20.dp))

            // Without network, this message replaces the consent and permission text entirely.
            if (!hasNetwork) {
                Text(
                    text = OnboardingStrings.no_connection,
                    modifier = Modifier
                        .padding(horizontal = 10.dp),
                    color = Theme.neutralStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Fonts.SourceSansPro(),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            } else {
                Text(
                    text = when {
                        // Checked in order: missing consent wins over everything else. For
                        // example, with consent given but initStatus false, the text is
                        // notifyAccess.
                        !consentManager.cleverPushAllowed() -> {
                            OnboardingStrings.notifyNoConsent
                        }
                        initStatus != true -> {
                            OnboardingStrings.notifyAccess
                        }
                        else -> {
                            OnboardingStrings.notiftyQuestion
                        }
                    },
                    color = Theme.neutralStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Fonts.SourceSansPro(),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(if (isTablet()) 0.6f else 1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The topic box appears only after initialization. If no topics were delivered, it
            // renders as an empty section.
            if (initStatus == true) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .background(Theme.surfaceSection, RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    selectedTopics.forEach { topic ->
                        SettingsListItem(
                            listItem = SettingsListItemType.ButtonItem(
                                label = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                                    ) {
                                        Text(
                                            text = topic.key.first,
                                            color = Theme.neutralDefault,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = Fonts.SourceSansPro()
                                        )
                                    }
                                },
                                isSelected = topic.value,
                                onClick = {
                                    selectedTopics[topic.key] = !topic.value

                                    notificationManager.setTopics(
                                        selectedTopics
                                            .filter {
                                                // The map is written before this filter runs, so the
                                                // toggled entry's new value counts. With A enabled
                                                // and B disabled, tapping B sends the ids of A and
                                                // B.
                                                it.value == true
                                            }.map {
                                                // Only the id half of each key is sent, and titles
                                                // stay local to this view.
                                                it.key.second
                                            }
                                    )
                                }
                            )
                        )
                    }
                }
            }
        }
    }
}
