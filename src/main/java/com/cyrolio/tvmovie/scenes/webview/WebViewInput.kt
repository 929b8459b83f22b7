/*
 * Holds the settings for a web view screen; the defaults are an empty URL, no title, the default
 * tint, scrolling on and a close action that does nothing.
 */
package com.cyrolio.tvmovie.scenes.webview

import androidx.compose.ui.graphics.Color

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.theme.Theme

data class WebViewInput(
    val sourceType: WebViewSourceType = WebViewSourceType.Url(""),
    val title: String = "",
    val navBarColor: Color = Theme.tintDefault,
    val scrollEnabled: Boolean = true,
    val onCloseAction: () -> Unit = {},
) : BaseInput()
