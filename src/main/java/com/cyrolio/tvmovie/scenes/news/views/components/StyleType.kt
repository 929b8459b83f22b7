/*
 * Enum of text styles, marked serializable for kotlinx.serialization.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import kotlinx.serialization.Serializable

@Serializable
enum class StyleType {
    Bold,
    Italic
}
