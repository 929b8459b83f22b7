/*
 * Runs the first-start onboarding under Robolectric. Before each test the stored onboarding status
 * is set to not done. The main test walks through consent, intro, channel choice and notifications
 * to the tabs. It then relaunches to show that the finished status was stored. The other tests
 * check that refused consent keeps Continue disabled, and that the intro page follows network loss
 * and return, reported through the shadow's callbacks.
 */
package com.cyrolio.tvmovie.onboarding

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OnboardingTest : AppTest() {

    @Before
    fun firstStart() = OnboardingStorageManager.saveOnboardedStatus(false)

    @Test
    fun firstStartRunsOnboardingAndTheNextStartGoesStraightToTheTabs() {
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("Fortsetzen")
        waitFor("ARD")
        // The arrow buttons carry no label: "next" is the last one.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        waitFor("Benachrichtigungen")
        tap("Abschließen")
        waitFor("Jetzt")
        waitFor("News")
        assertFalse(has("Willkommen bei"))

        // Closing the scenario and launching again in the same process makes the app read the
        // status it stored.
        scenario.close()
        launch()
        waitFor("Jetzt")
        assertFalse(has("Willkommen bei"))
    }

    @Test
    fun refusedConsentKeepsContinueDisabled() {
        launch()
        waitFor("Alle ablehnen")
        tap("Alle ablehnen")
        // A refusal asks again a second later.
        pause(1200)
        assertFalse(has("Fortsetzen"))
        compose.onNodeWithText("Warten auf Einwilligung...").assertIsNotEnabled()
    }

    @Test
    fun startPageFollowsTheNetwork() {
        // The active Network is captured before it is switched off, because onAvailable and onLost
        // below need it; `!!` fails if there is none.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val connectivity = shadowOf(manager).apply { setDefaultNetworkActive(false) }
        val offline = "Keine Internetverbindung! Stelle eine Verbindung zum Internet her, um das Onboarding abzuschließen."
        launch()
        tap("Alle akzeptieren")
        waitFor(offline)
        compose.onNodeWithText("Fortsetzen").assertIsNotEnabled()

        connectivity.setDefaultNetworkActive(true)
        // Each registered callback is told about the network directly, so the app's listeners see
        // it return.
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        waitFor("Sieh, was gerade im Fernsehen läuft, oder lege Erinnerungen für kommende Sendungen fest!")
        compose.onNodeWithText("Fortsetzen").assertIsEnabled()

        connectivity.setDefaultNetworkActive(false)
        // Same as above for the loss, which brings the offline text back.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        waitFor(offline)
    }
}
