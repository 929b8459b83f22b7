/*
 * Walks a phone-sized screen from the first start: the consent message, onboarding, then home,
 * detail, search, favourites, news, program, its date picker and the settings rows. Each step
 * touches a control at its centre as a finger would, waits for a node of the screen it should
 * open, and then runs assertScreenFits. That check requires every semantics node with a text or a
 * click action, and every shown TextView, to have a size and to lie inside the window. The consent
 * message is an Android view, so it is touched through MotionEvents sent to the decor view.
 */
package com.cyrolio.tvmovie.root

import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ways in by touch on a phone of 360 by 740 dp, from the first start: on each screen every control and text has a
 * size and lies on the screen (or in a list that scrolls to it), and a touch at a control's centre reaches it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest : AppTest() {
    /**
     * This matches any node whose content description contains the text, so it finds whichever
     * home teaser is shown.
     */
    private val homeTeaser = hasContentDescription("beginnt heute um", substring = true)

    /**
     * Runs before each launch, so the walk starts with the consent message and onboarding.
     */
    @Before
    fun firstStart() = OnboardingStorageManager.saveOnboardedStatus(false)

    @Test
    fun everyScreenWithinThreeTouchesFitsAndTakesTouches() {
        launch()
        // The consent message is a view outside Compose, so touch cannot reach it.
        touchView("Alle akzeptieren", then = hasText("Fortsetzen"))
        touch(hasText("Fortsetzen"), then = hasText("ARD"))
        // The arrow buttons carry no label: "next" is the last one.
        touch(hasClickAction() and hasAnyChild(hasContentDescription("")), then = hasText("Abschließen"), last = true)
        touch(hasText("Abschließen"), then = homeTeaser)
        touch(homeTeaser, then = hasText("Zum Kalender hinzufügen"))
        // Back returns to the home screen, where the search control is looked up next.
        back()
        touch(hasContentDescription("Suche"), then = hasText("Suchen..."))
        back()
        touch(hasContentDescription("Favoriten"), then = hasText("Du hast keine Filme- oder Serien, die du merken möchtest."))
        back()
        touch(hasText("News"), then = hasText("Beamer im Vergleich: Kino-Gefühl fürs Wohnzimmer"))
        touch(hasText("Beamer im Vergleich: Kino-Gefühl fürs Wohnzimmer"), then = hasText("Jonas Keller"))
        back()
        touch(hasText("Programm"), then = hasText("Jetzt"))
        touch(hasContentDescription("Button to update selected date and time."), then = hasText("Übernehmen"))
        // Cancel closes the picker and leaves the program screen with its bottom tabs.
        touch(hasText("Abbrechen"), then = hasText("Einstellungen"))
        touch(hasText("Einstellungen"), then = hasText("Sender bearbeiten"))
        // Each pair holds a settings row and a text of the screen it opens. Back after each one
        // returns to the settings list for the next row.
        for ((row, screen) in listOf("Sender bearbeiten" to "Sender", "Mitteilungen" to "Push-Mitteilungen erhalten", "Kontaktformular" to "Wie können wir helfen?")) {
            touch(hasText(row), then = hasText(screen))
            back()
        }
    }

    /** Touches the control's centre as a finger does, waits for what it opens and checks that screen. */
    private fun touch(control: SemanticsMatcher, then: SemanticsMatcher, last: Boolean = false) {
        // The wait ensures the control exists before it is touched. Without it, matching[0] would
        // fail on a screen that is still loading.
        compose.waitUntil(15_000) { nodes(control).isNotEmpty() }
        val matching = compose.onAllNodes(control, useUnmergedTree = true)
        (if (last) matching.onLast() else matching[0]).performTouchInput { click() }
        arrive(then)
    }

    /** The consent message is an Android view over the screen. */
    private fun touchView(text: String, then: SemanticsMatcher) {
        // The screen is checked before the touch as well as after it.
        waitFor(text)
        assertScreenFits()
        // The text must match exactly; first throws if no shown TextView has it.
        val view = shownViews(TextView::class.java).first { it.text.toString() == text }
        // The array receives the view's x and y in window coordinates, the same space the decor
        // view's events use.
        val place = IntArray(2).also(view::getLocationInWindow)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up event are sent at the view's centre, both with time 0. Dispatching
            // through the decor view lets the window's hierarchy route them to the view under that
            // point.
            activity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, place[0] + view.width / 2f, place[1] + view.height / 2f, 0))
        }
        arrive(then)
    }

    private fun arrive(screen: SemanticsMatcher) {
        // The test runs pending work first, waits for the expected screen, and pauses before
        // checking its layout.
        idle()
        compose.waitUntil(15_000) { nodes(screen).isNotEmpty() }
        pause(300)
        assertScreenFits()
    }

    /**
     * The unmerged tree keeps child nodes such as icons separate from their parents, so matchers
     * can reach them.
     */
    private fun nodes(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes()

    private fun assertScreenFits() {
        val decor = activity().window.decorView
        // Both dimensions are in pixels, the same unit as boundsInWindow.
        val (width, height) = decor.width to decor.height
        // A node counts as scrollable on an axis when any ancestor defines that axis's scroll
        // range. Such a node may lie off the screen because a list can scroll to it.
        fun scrolls(node: SemanticsNode, axis: SemanticsPropertyKey<*>) = generateSequence(node.parent) { it.parent }.any { axis in it.config }
        fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)
        // Every root is walked, so dialogs and popups with their own roots are checked as well.
        for (node in nodes(isRoot()).flatMap(::tree)) {
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
            // Nodes with no text and no click action, such as layout containers, are skipped.
            if (text.isBlank() && node.config.getOrNull(SemanticsActions.OnClick) == null) continue
            val what = "'$text' ${node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()} at ${node.boundsInWindow}"
            assertTrue("0 px: $what", node.size.width > 0 && node.size.height > 0)
            val bounds = node.boundsInWindow
            // One pixel of slack is allowed on the right, presumably for rounding: with a width of
            // 1080 px, a right edge of 1081 still passes.
            assertTrue("off the screen: $what", scrolls(node, SemanticsProperties.HorizontalScrollAxisRange) || bounds.left >= 0 && bounds.right <= width + 1)
            assertTrue("off the screen: $what", scrolls(node, SemanticsProperties.VerticalScrollAxisRange) || bounds.top >= 0 && bounds.bottom <= height + 1)
        }
        for (view in shownViews(TextView::class.java)) {
            val place = IntArray(2).also(view::getLocationInWindow)
            val what = "'${view.text}' at ${place.toList()}"
            assertTrue("0 px: $what", view.width > 0 && view.height > 0)
            // TextViews get neither the one-pixel slack nor the scroll exemption; they must fit
            // wholly within the window.
            assertTrue("off the screen: $what", place[0] >= 0 && place[1] >= 0 && place[0] + view.width <= width && place[1] + view.height <= height)
        }
    }
}
