/*
 * Kinds of detail content blocks; only PARAGRAPH_LEADTEXT and PARAGRAPH_INTERLINE set isHtml to
 * true, and every other constant keeps the false default.
 */
package com.cyrolio.tvmovie.ui.detail

enum class ContentType(val isHtml: Boolean = false) {
    HEADLINE,
    CAPTION,
    LABEL,
    AFFILIATE_DISCLAIMER,
    PARAGRAPH_LEADTEXT(true),
    PARAGRAPH_KICKER,
    PARAGRAPH_VIDEO,
    PARAGRAPH_EMBED,
    PARAGRAPH_IMAGE,
    PARAGRAPH_INTERLINE(true),
    PARAGRAPH_TEASER,
    TEASERS_ADDITIONAL,
    AD_TOP,
    AD_CENTER,
    AD_BOTTOM,
    AD_TABOOLA,
    DIVIDER
}
