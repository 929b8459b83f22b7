/*
 * Starts each test with the onboarded flag set and the consent accepted. It checks that the bottom
 * tabs and header controls open their screens, that a recreated activity leaves exactly one
 * collector of the calendar permission flow, and that a landscape tablet configuration shows the
 * navigation rail.
 */
package com.cyrolio.tvmovie.root

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarProgramService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

class RootTest : AppTest() {
    private val homeTeaser = hasContentDescription("beginnt heute um", substring = true)
    /**
     * The program screen is recognised by its next-hour button.
     */
    private val programDay = hasContentDescription("Switch to next hour button.")

    /**
     * This overload takes a matcher and waits on the unmerged tree. Calls with a plain string use
     * AppTest's own waitFor.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Before
    fun onboarded() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        launch()
        // The consent message shows even with the onboarded flag set, so it is accepted before
        // every test.
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
    }

    @Test
    fun bottomTabsAndHeaderOpenTheirScreens() {
        waitFor(homeTeaser)
        tap("News")
        waitFor("Neue Serien im Überblick: Diese Starts lohnen sich")
        tap("Programm")
        waitFor(programDay)
        tap("Einstellungen")
        waitFor("Sender bearbeiten")
        tap("Home")
        waitFor(homeTeaser)

        tap("Jetzt")
        waitFor(programDay)
        tap("Favoriten")
        waitFor("Du hast keine Filme- oder Serien, die du merken möchtest.")
        back()
        tap("Suche")
        waitFor("Suchen...")
    }

    @Test
    fun recreatedActivityKeepsOneCalendarPermissionCollector() {
        waitFor(homeTeaser)
        scenario.recreate()
        waitFor(homeTeaser)
        // After the recreate, the subscription count must be exactly 1. This fails if the
        // destroyed activity's collector stays subscribed alongside the new one.
        assertEquals(1, CalendarProgramService.showCalendarPermission.subscriptionCount.value)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun tabletShowsTheNavigationRail() {
        waitFor(hasContentDescription("Navigationsleiste ausklappen"))
        waitFor(homeTeaser)
        tap("Programm")
        waitFor(programDay)
        tap("Einstellungen")
        waitFor("Sender bearbeiten")
    }
}
