package com.cyrolio.bauermobileshared.advertisment.ui

import android.content.Context
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.managers.NotificationEvent
import com.cyrolio.bauermobileshared.managers.SubscribeEventService
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.taboola.android.TBLClassicComposeUnit
import com.taboola.android.TBLClassicPage
import com.taboola.android.listeners.TBLClassicListener
import org.koin.compose.koinInject

@Composable
fun TaboolaAdViewWrapper(
    pageUrl: String,
    pageType: String,
    state: LazyListState,
    instanceIdentifier: String,
    backgroundColor: Long,
    tintColor: Long,
    isDarkMode: Boolean
) {
    LoggerManager.log("TRYING TO SHOW TABOOLA")
    val localContext = koinInject<Context>()

    // Placement properties for the classic feed
    val classicPageSpec = remember(pageType) {
        PlacementConfig.classicFeedProperties().also {
            it.pageType = pageType
        }
    }

    // Check if dark mode state has changed since last composition
    val darkModeChanged = remember(instanceIdentifier, isDarkMode) {
        TaboolaCache.hasDarkModeChanged(instanceIdentifier, isDarkMode)
    }

    // Log dark mode changes
    if (darkModeChanged) {
        println("Dark mode changed for $instanceIdentifier, forcing refetch")
        // Reset initialization state if dark mode changed
        TaboolaCache.resetInitializationForDarkModeChange(instanceIdentifier)
    }

    // Update dark mode state for this instance
    LaunchedEffect(instanceIdentifier, isDarkMode) {
        TaboolaCache.updateDarkModeState(instanceIdentifier, isDarkMode)
    }

    // The spec is keyed on pageType and the page on the spec and identifier. TaboolaCache still
    // returns the page an identifier already has, so a new pageType reaches only a new identifier.
    val classicPage = remember(classicPageSpec, instanceIdentifier) {
        TaboolaCache.getOrCreateClassicPage(
            instanceIdentifier,
            classicPageSpec.pageUrl,
            classicPageSpec.pageType
        )
    }

    // Get the cached unit or create a new one
    val taboolaViewState = remember(instanceIdentifier, isDarkMode) {
        val cachedUnit = TaboolaCache.getCachedUnit(instanceIdentifier)
        if (cachedUnit != null) {
            // Check if the cached unit already has a parent view
            if (cachedUnit.rootView.parent != null) {
                println("Taboola unit for $instanceIdentifier already has a parent. Skipping usage.")
                null
            } else {
                // If dark mode changed, update the unit's properties and force refetch
                if (darkModeChanged) {
                    println("Updating dark mode property for existing unit")
                    // The new dark-mode property is set before fetchContent so that the refetch
                    // uses it.
                    cachedUnit.setUnitExtraProperties(hashMapOf(
                        "useOnlineTemplate" to "true",
                        "darkMode" to isDarkMode.toString()
                    ))

                    // Force a refetch for dark mode change
                    println("Refetching content due to dark mode change")
                    cachedUnit.fetchContent()
                }

                // Return the cached unit - this is safe because we know it hasn't been parented
                cachedUnit.setAutoResizeHeight(true)
                // The host list handles scrolling; the unit neither scrolls itself nor intercepts
                // scroll gestures.
                cachedUnit.setInterceptScroll(false)
                cachedUnit.setScrollEnabled(false)
                cachedUnit
            }
        } else {
            // No cached unit, create a new one
            println("Creating new Taboola unit for $instanceIdentifier")
            val newUnit = getTaboolaUnit(instanceIdentifier, localContext, classicPage, classicPageSpec, isDarkMode)

            // Fetch content for the new unit
            if (!TaboolaCache.isInitialized(instanceIdentifier)) {
                println("Fetching content for $instanceIdentifier")
                newUnit.fetchContent()
                TaboolaCache.markInitialized(instanceIdentifier)
            } else {
                println("Reusing already fetched content for ${classicPageSpec.placement}")
            }

            // The unit is stored so later compositions with the same identifier reuse it instead
            // of building another.
            TaboolaCache.storeUnit(instanceIdentifier, newUnit)
            newUnit
        }
    }

    // These checks run after the unit is created and fetched, so fetching happens even when
    // nothing is shown. The ad is shown only to users who have not subscribed, are not Bauer Plus,
    // and have accepted all consents.
    if (SubscriptionManager.hasSubscribed.value) return
    if (SubscriptionManager.isBauerPlus.value) return
    if (!SubscriptionManager.userAcceptedAllConsents.value) return

    taboolaViewState?.let {
        ClassicTaboolaIntegration(
            scrollState = state,
            tblClassicUnit = it,
            instanceIdentifier = instanceIdentifier
        )
    }
}

@Composable
fun ClassicTaboolaIntegration(
    scrollState: ScrollableState,
    tblClassicUnit: TBLClassicComposeUnit,
    instanceIdentifier: String
) {

    val taboolaViewModifier = Modifier
        .fillMaxSize()
        .height(TaboolaCache.getCachedHeight(instanceIdentifier).value.dp)

    Column(
        modifier = taboolaViewModifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp),
        content = {
            tblClassicUnit.GetClassicUnitView(
                scrollState
            )
        })
}

/**
 * Creates and configures a new Taboola unit
 */
private fun getTaboolaUnit(
    identifier: String,
    context: Context,
    classicPage: TBLClassicPage,
    placementInfo: PlacementInfo,
    isDarkMode: Boolean
): TBLClassicComposeUnit {
    val classicUnit = classicPage.buildComposeUnit(
        context = context,
        placementName = placementInfo.placement,
        mode = placementInfo.mode,
        position = 1,
        tblClassicListener = object: TBLClassicListener {
            override fun onAdReceiveSuccess() {
                super.onAdReceiveSuccess()
                println("Taboola | onAdReceiveSuccess for ${placementInfo.placement}")
            }

            override fun onResize(height: Int) {
                super.onResize(height)
                println("DEBUG: " + height)
                // The height is cached per identifier so that ClassicTaboolaIntegration can size
                // its column, including for a reused unit.
                TaboolaCache.setCachedHeight(identifier, height)
            }

            override fun onUpdateContentCompleted() {
                super.onUpdateContentCompleted()
                println("Test")
            }

            override fun onEvent(actionType: Int, aidString: String?) {
                super.onEvent(actionType, aidString)
            }

            // If the URL points to the programme guide, the app navigates itself and returns
            // false. pathRoute falls back to the URL when itemId is null. Any other URL returns
            // true so that Taboola opens it.
            override fun onItemClick(
                placementName: String?,
                itemId: String?,
                clickUrl: String?,
                isOrganic: Boolean,
                itemData: String?
            ): Boolean {
                // Check if the click URL contains the target domain
                if (clickUrl?.contains("www.programguide.example") == true) {
                    // Publish the notification event
                    SubscribeEventService.updateNotificationEvent(
                        NotificationEvent(
                        isActive = true,
                        url = clickUrl,
                        id = itemId?: clickUrl
                    ))

                    // Return false to indicate the event has been handled
                    return false
                }

                // For other URLs, return true to let Taboola handle the click normally
                return true
            }

            override fun onAdReceiveFail(errorMsg: String?) {
                super.onAdReceiveFail(errorMsg)
                println("Taboola | onAdReceiveFail for ${placementInfo.placement}: $errorMsg")
            }
        }
    )

    classicUnit.setAutoResizeHeight(true)
    classicUnit.setTargetType(placementInfo.target)
    classicUnit.setPublisherName("TABOOLA_PUBLISHER_NAME_PLACEHOLDER")

    // These are the same keys the dark-mode path resets on a cached unit.
    classicUnit.setUnitExtraProperties(
        hashMapOf(
            "useOnlineTemplate" to "true",
            "darkMode" to isDarkMode.toString()
        )
    )

    return classicUnit
}
