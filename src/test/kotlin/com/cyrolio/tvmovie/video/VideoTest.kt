/*
 * Plays an article's embedded video in fullscreen and leaves it. The JW vendor consent is stored
 * as false before launch, so the embed asks for agreement. The test agrees, scrolls to the
 * fullscreen control and taps it. It checks that the single player view on screen is loaded with
 * the expected media URI. It then checks that leaving fullscreen brings back the fullscreen
 * control and removes the exit control.
 */
package com.cyrolio.tvmovie.video

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.ui.PlayerView
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.consents.VendorKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class VideoTest : AppTest() {

    /**
     * Searches the unmerged semantics tree, so the node that carries the description itself is
     * matched; the result is true once at least one such node exists.
     */
    private fun shows(description: String) =
        compose.onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun articleVideoOpensFullscreenWithItsPlayerAndLeavesIt() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        StorageManager.saveBoolean(VendorKeys.VENDOR_ID_JW, false)
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("News")
        waitFor("„Robotersommer“: Der Trailer zum Science-Fiction-Märchen ist da")
        tap("„Robotersommer“: Der Trailer zum Science-Fiction-Märchen ist da")
        // the video is an embed of its own: shown once it is agreed to
        waitFor("Zustimmen & weiterlesen")
        tap("Zustimmen & weiterlesen")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("fullscreen"))
        tap("fullscreen")
        compose.waitUntil(15_000) { shows("exitFullscreen") }
        // single() fails the test if no player view or more than one is shown, and each !! fails
        // it when no player or media item is set.
        val player = shownViews(PlayerView::class.java).single().player!!
        assertEquals("https://cdn.jwplayer.com/videos/Xk3v9Pq2.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        tap("exitFullscreen")
        compose.waitUntil(15_000) { shows("fullscreen") }
        assertFalse(shows("exitFullscreen"))
    }
}
