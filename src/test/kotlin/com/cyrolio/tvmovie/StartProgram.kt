package com.cyrolio.tvmovie

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program in its host, for the README's start command: boots the app under Robolectric from its launcher
 * ([SplashActivity] → [MainActivity]), performs the steps given in the system property `steps` (separated by `;`):
 * `tap:TEXT`, `type:TEXT`, `swipe` (left, to the next page), `swipe:right`, `scroll` (up the screen, further down the content), `scroll:up`, `back`, `wait:MS`; after each step it prints the texts on screen and writes a screenshot
 * to `target/start/NN.png`. The system property `qualifiers` (e.g. `w1280dp-h800dp-land`) sets the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram : AppTest() {

    @Test
    fun start() {
        System.getProperty("qualifiers")?.takeIf { it.isNotBlank() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val splash = ActivityScenario.launch(SplashActivity::class.java)
        var next: android.content.Intent? = null
        compose.waitUntil(10_000) {
            splash.onActivity { next = shadowOf(it).peekNextStartedActivity() }
            next != null
        }
        scenario = ActivityScenario.launch(next!!)
        splash.close()
        val output = File("target/start").apply { deleteRecursively(); mkdirs() }
        val steps = listOf("wait:2000") + System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { index, step ->
            when {
                step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
                step.startsWith("type:") -> compose.onAllNodes(hasSetTextAction())[0].performTextInput(step.removePrefix("type:"))
                step == "back" -> back()
                step == "swipe" -> compose.onAllNodes(isRoot())[0].performTouchInput { swipeLeft() }
                step == "swipe:right" -> compose.onAllNodes(isRoot())[0].performTouchInput { swipeRight() }
                // from the middle of the screen, where the content is, to its edge
                step == "scroll" -> compose.onAllNodes(isRoot())[0].performTouchInput { swipeUp(centerY, top) }
                step == "scroll:up" -> compose.onAllNodes(isRoot())[0].performTouchInput { swipeDown(centerY, bottom) }
                step.startsWith("wait:") -> pause(step.removePrefix("wait:").toLong())
                else -> error("Unknown step: $step")
            }
            pause(500)
            val shot = File(output, "%02d.png".format(index))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("== step $index: $step  (${shot.path})")
            screenTexts().forEach { println("   $it") }
        }
    }
}
