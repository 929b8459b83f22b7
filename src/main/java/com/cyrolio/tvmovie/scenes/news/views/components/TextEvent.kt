package com.cyrolio.tvmovie.scenes.news.views.components

/**
 * A sealed class representing different text-based events within a segment of text.
 *
 * This class is the parent for specific events like links or stylistic changes applied to
 * a portion of the text. Each event contains a start and end index to denote its range in the text.
 *
 * @property start The starting index of the event within the text.
 * @property end   The ending index of the event within the text.
 */
sealed class TextEvent(val start: Int, val end: Int) {
    /**
     * Represents a link event within the text.
     *
     * @param start The starting index of the link.
     * @param end The ending index of the link.
     * @param linkText The text content of the link.
     * @param url The URL that the link points to.
     * @param iconId Optional id of an icon shown with the link.
     */
    class Link(
        start: Int,
        end: Int,
        val linkText: String,
        val url: String,
        val iconId: String?,
    ) : TextEvent(start, end)

    /**
     * Represents a style event within the text.
     *
     * @param start The starting index of the style.
     * @param end The ending index of the style.
     * @param styleType The type of style applied.
     */
    class Style(
        start: Int,
        end: Int,
        val styleType: StyleType,
    ) : TextEvent(start, end)
}
