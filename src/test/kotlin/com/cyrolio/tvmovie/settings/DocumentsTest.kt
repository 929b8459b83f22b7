/*
 * Opens the settings' imprint and the two legal documents, reading from the shown WebView which
 * page each one loaded. Close returns after each, and the consent manager row must bring back the
 * consent message.
 */
package com.cyrolio.tvmovie.settings

import android.webkit.WebView
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DocumentsTest : AppTest() {

    /**
     * The helper waits for a shown WebView and returns the last URL its Robolectric shadow
     * recorded. single fails if more than one WebView is shown.
     */
    private fun shownPage(): String? {
        compose.waitUntil(15_000) { shownViews(WebView::class.java).isNotEmpty() }
        return shadowOf(shownViews(WebView::class.java).single()).lastLoadedUrl
    }

    @Test
    fun documentsAndImprintOpenInTheWebViewAndTheConsentManagerOpensAgain() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("Einstellungen")
        tap("Impressum")
        assertEquals("https://www.program-guide.example/impressum?view=app", shownPage())
        // Close dismisses the page so the next row can be tapped.
        tap("Close")
        tap("Datenschutz & Nutzungsbedingungen")
        tap("Datenschutzerklärung")
        assertEquals("https://www.program-guide.example/datenschutz?view=app", shownPage())
        tap("Close")
        tap("Nutzungsbedingungen")
        assertEquals("https://www.program-guide.example/nutzungsbedingungen?view=app", shownPage())
        tap("Close")
        tap("Datenschutz-Manager")
        // The consent message showing again proves the manager reopened.
        waitFor("Alle akzeptieren")
    }
}
