/*
 * Checks that buying the ad-free monthly offer has no effect when no store answers. With
 * onboarding stored as done and all consents accepted, the test opens the subscription screen from
 * settings and taps the offer. Afterwards it expects the not-ad-free notice and the offer still on
 * screen, and hasSubscribed still false.
 */
package com.cyrolio.tvmovie.settings

import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionTest : AppTest() {

    @Test
    fun subscribingWithoutAStoreLeavesTheAppUnpaid() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("Einstellungen")
        tap("PUR Abo werbefrei")
        waitFor("Die TV Movie App ist aktuell nicht werbefrei.")
        // no store answers with a price, so the offer shows without one
        tap("1 Monat TV Movie Monatsabo ")
        pause(500)
        assertTrue(has("Die TV Movie App ist aktuell nicht werbefrei."))
        assertTrue(has("1 Monat TV Movie Monatsabo "))
        assertFalse(SubscriptionManager.hasSubscribed.value)
    }
}
