package com.cyrolio.tvmovie

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import contentserver.ContentServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the program as a user does: the content server behind the app's API hosts, then [MainActivity].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStartingApplication::class])
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var scenario: ActivityScenario<MainActivity>

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    fun activity(): Activity {
        lateinit var current: Activity
        scenario.onActivity { current = it }
        return current
    }

    /** Waits (running the main looper) until [text] shows, as a Compose node or an Android view. */
    fun waitFor(text: String, timeoutMillis: Long = 15_000) {
        compose.waitUntil(timeoutMillis) { has(text) }
    }

    fun has(text: String): Boolean =
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() ||
            views(activity().window.decorView).any { (it as? TextView)?.text?.toString() == text }

    /** Taps the node with this text or content description; an Android view (the consent message) if no node has it. */
    fun tap(text: String) {
        val nodes = compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true)
        if (nodes.fetchSemanticsNodes().isNotEmpty()) {
            nodes[0].performClickOnClickable()
        } else {
            val view = views(activity().window.decorView).first { (it as? TextView)?.text?.toString() == text }
            view.performClick()
        }
        idle()
    }

    /** Lets the app work for [millis]: network answers arrive on other threads while the main looper runs. */
    fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
    }

    fun idle() {
        ShadowLooper.idleMainLooper()
        compose.waitForIdle()
    }

    /** The texts on screen, Compose nodes and Android views, in drawing order. */
    fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach { walk(it) }
        }
        compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
        views(activity().window.decorView).filterIsInstance<TextView>().filter { it.isShown }.forEach { texts += it.text.toString() }
        return texts.filter { it.isNotBlank() }
    }

    private fun SemanticsNodeInteraction.performClickOnClickable() {
        val node = fetchSemanticsNode()
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) {
            clickable = clickable.parent
        }
        val action = clickable?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action
        if (action != null) compose.runOnIdle { action() } else performClick()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @After
    fun stopApp() {
        if (::scenario.isInitialized) scenario.close()
        stopKoin()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startContentServer() {
            if (System.getProperty("tvmovie.contentServer") == null) {
                System.setProperty("tvmovie.contentServer", ContentServer.start().url)
            }
        }
    }
}
