package com.cyrolio.tvmovie.utils

import android.content.Context
import androidx.core.text.HtmlCompat

/**
 * Parses text as HTML in legacy mode. Besides the tags Android knows, a <coco-shopping-bag> tag
 * becomes the shopping bag symbol followed by a space (see TagHandler).
 */
fun Context.parseHtmlCoCoAware(text: String): CharSequence =
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, TagHandler(this))
