/*
 * Shows a web page as a screen: a Scaffold whose top bar takes its title, colour and close
 * callback from the WebViewInput, and whose body is a full-size WebViewWrapper given the
 * scaffold's inner padding and a cache key.
 */
package com.cyrolio.tvmovie.scenes.webview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar

/**
 * Screen composable that hosts the [WebViewWrapper] with a nav bar.
 */
data class WebViewScreen(val input: WebViewInput): BaseScreen() {
    @Composable
    override fun Content() {
        // Remembered so the same interaction source survives recompositions of the clickable
        // wrapper.
        val interactionSource = remember { MutableInteractionSource() }

        // An empty click handler with a null indication makes this box consume taps on its content
        // without showing any ripple or highlight.
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
        ) {
            // The wrapper's cache key pairs a fixed tag with the input's hash code, so the key
            // follows whatever input this screen holds.
            Scaffold(
                topBar = {
                    SettingsHeaderNavigationBar(
                        title = input.title,
                        backgroundColor = input.navBarColor,
                        onCloseClicked = input.onCloseAction
                    )
                },
                content = { innerPadding ->
                    val modifier = Modifier.fillMaxSize()

                    WebViewWrapper(
                        input = input,
                        values = innerPadding,
                        modifier = modifier,
                        cacheKey = ("settingsWebView" to input.hashCode())
                    )
                }
            )
        }
    }
}
