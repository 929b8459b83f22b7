/*
 * Drives the app's handling of an opened push. It passes a NotificationEvent straight to
 * SubscribeEventService once the tabs are showing. A news link has to open the article inside the
 * app. Any other link has to open a WebView, whose last loaded URL is read from its Robolectric
 * shadow.
 */
package com.cyrolio.tvmovie.links

import android.webkit.WebView
import com.cyrolio.bauermobileshared.managers.NotificationEvent
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.bauermobileshared.managers.SubscribeEventService
import com.cyrolio.tvmovie.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LinksTest : AppTest() {

    @Test
    fun openedPushWithANewsLinkShowsTheArticleAndAnExternalLinkTheWebView() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        // "Jetzt" showing means the tabs have been reached, so the events below arrive at the main
        // screen.
        waitFor("Jetzt")
        // The push stand-in delivers nothing: the test hands on the opened push as MainViewModel's
        // NotificationOpenedListener (and the Taboola click handler) do.
        SubscribeEventService.updateNotificationEvent(
            NotificationEvent(true, "https://www.programguide.example/news/robotersommer-trailer-kinostart-2004", "push-1")
        )
        waitFor("„Robotersommer“: Der Trailer zum Science-Fiction-Märchen ist da")

        // The third argument differs from the first event's, so this push is a separate event.
        SubscribeEventService.updateNotificationEvent(NotificationEvent(true, "https://www.example.org/gewinnspiel", "push-2"))
        // Polls for up to 15 seconds. single() then fails if more than one WebView is showing.
        compose.waitUntil(15_000) { shownViews(WebView::class.java).isNotEmpty() }
        assertEquals("https://www.example.org/gewinnspiel", shadowOf(shownViews(WebView::class.java).single()).lastLoadedUrl)
    }
}
