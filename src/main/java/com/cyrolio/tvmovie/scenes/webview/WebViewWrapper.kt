/*
 * Wraps an HTML fragment in a full page that has a device-width viewport, the theme's section
 * surface color as background, and flexbox-centered content.
 */
package com.cyrolio.tvmovie.scenes.webview

import com.cyrolio.tvmovie.theme.Theme

fun getFullHtmlString(htmlContent: String): String {
    val backgroundColor = Theme.surfaceSection
    // Each channel is scaled by 255 and truncated, so 0.5 becomes 127.
    val red = (backgroundColor.red * 0xFF).toInt()
    val green = (backgroundColor.green * 0xFF).toInt()
    val blue = (backgroundColor.blue * 0xFF).toInt()
    val rgbColor = "rgb(${red}, ${green}, ${blue})"
    val textColor = Theme.tintDefault

    return "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\"></HEAD><BODY style=\"background-color: $rgbColor; display: flex; justify-content: center; align-items: center\">${htmlContent}</BODY></HTML>"
}
