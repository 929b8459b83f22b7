package com.cyrolio.tvmovie

import android.app.Activity
import android.app.Application
import android.os.Bundle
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
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.tvmovie.base.logic.MainFlow
import com.cyrolio.tvmovie.scenes.root.layouts.phone.isSettings
import contentserver.ContentServer
import org.junit.After
import org.junit.Before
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

    /** Presses the system back button and lets the app settle. */
    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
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

    /** The Android views of this type on screen, e.g. a WebView or a video player inside Compose. */
    fun <T : View> shownViews(type: Class<T>): List<T> = views(activity().window.decorView).filter { type.isInstance(it) && it.isShown }.map(type::cast)

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The tests share one JVM, so top-level state outlives a test: each MainActivity gets the main flow a new
     * process builds for its screen (phone or tablet tabs) and the header's start state, before its first composition.
     */
    @Before
    fun freshMainFlow() {
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) {
                    mainFlow = MainFlow()
                    isSettings.value = false
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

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
