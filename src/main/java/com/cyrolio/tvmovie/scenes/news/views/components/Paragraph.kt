/*
 * Renders news body text in Compose as padded paragraphs with a shared body style. The plain
 * variant draws a string as it is. The link-aware variant finds link titles and style fragments in
 * the full text, sorts them by start offset and rebuilds the text in one forward pass into an
 * annotated string. Links get a colour, bold weight and a "URL" annotation, and affiliate links
 * are prefixed with an inline cart icon. Taps are mapped back to a character offset through the
 * latest text layout, and any URL found there is passed to the click callback.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun Paragraph(
    text: String,
    color: Color = Theme.neutralDefault,
) {
    // Same size, font and line height as ParagraphWithLinks, so plain and linked paragraphs read
    // alike.
    val textStyle =
        TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 24.sp,
        )
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 8.dp),
        textAlign = TextAlign.Start,
        style = textStyle,
    )
}

@Composable
fun ParagraphWithLinks(
    fullText: String,
    links: List<HTMLParser.LinkModel>? = null,
    styles: List<Pair<String, StyleType>>? = null,
    color: Color = Theme.neutralDefault,
    linkColor: Color = Theme.infoDefault,
    textAlign: TextAlign = TextAlign.Unspecified,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // Rebuilt on every recomposition and filled while the annotated string is built; only
    // affiliate links add entries, keyed by their icon id.
    val inlineContent = mutableMapOf<String, InlineTextContent>()
    val annotatedString =
        buildAnnotatedString {
            val linkRanges =
                links?.mapIndexedNotNull { index, link ->
                    val startIndex = fullText.indexOf(link.title)
                    if (startIndex >= 0) {
                        TextEvent.Link(
                            start = startIndex,
                            end = startIndex + link.title.length,
                            linkText = link.title,
                            url = link.href,
                            iconId = if (link.isAffiliate) "icon-$index" else null,
                        )
                    } else {
                        null
                    }
                }

            val generalStyleRanges =
                styles?.mapNotNull { (textToStyle, styleType) ->
                    if (links?.any { it.title.contains(textToStyle) } == true) return@mapNotNull null

                    val startIndex = fullText.indexOf(textToStyle)
                    if (startIndex >= 0) {
                        TextEvent.Style(
                            start = startIndex,
                            end = startIndex + textToStyle.length,
                            styleType = styleType,
                        )
                    } else {
                        null
                    }
                }

            // Sorting by start lets one pass copy the text in order; sortedBy is stable, so on
            // equal starts links stay ahead of styles.
            val allEvents =
                ((linkRanges ?: emptyList()) + (generalStyleRanges ?: emptyList()))
                    .sortedBy { it.start }

            var lastIndex = 0
            allEvents.forEach { event ->
                if (event.start < lastIndex) return@forEach
                // Text between events is copied without extra styling.
                if (lastIndex < event.start) {
                    append(fullText.substring(lastIndex, event.start))
                }

                when (event) {
                    is TextEvent.Link -> {
                        // The icon placeholder and a space are inserted before the link text, so
                        // output offsets drift from fullText offsets.
                        event.iconId?.let { id ->
                            appendInlineContent(id, "[icon]")
                            append(" ")
                            inlineContent[id] =
                                InlineTextContent(
                                    Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.ShoppingCart,
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = linkColor,
                                    )
                                }
                        }
                        // length is the builder's current output length, which already includes
                        // any icon text, so styles use output offsets rather than event offsets.
                        val startIndex = length
                        append(event.linkText)
                        val endIndex = length
                        addStyle(
                            SpanStyle(
                                color = linkColor,
                                fontWeight = FontWeight.Bold,
                            ),
                            start = startIndex,
                            end = endIndex,
                        )
                        // The "URL" tag must match the tag the tap handler queries, or clicks find
                        // nothing.
                        addStringAnnotation(
                            tag = "URL",
                            annotation = event.url,
                            start = startIndex,
                            end = endIndex,
                        )
                    }

                    is TextEvent.Style -> {
                        val startIndex = length
                        // Copies the fragment from fullText by its source offsets, then styles it
                        // at its output position.
                        append(fullText.substring(event.start, event.end))
                        val endIndex = length

                        when (event.styleType) {
                            StyleType.Bold -> {
                                addStyle(
                                    SpanStyle(fontWeight = FontWeight.Bold),
                                    startIndex,
                                    endIndex,
                                )
                            }

                            StyleType.Italic -> {
                                addStyle(
                                    SpanStyle(fontStyle = FontStyle.Italic),
                                    startIndex,
                                    endIndex,
                                )
                            }
                        }
                    }
                }
                // lastIndex tracks position in fullText, not in the output.
                lastIndex = event.end
            }

            // Appends the tail after the last event; with no events, the whole text is copied
            // here.
            if (lastIndex < fullText.length) {
                append(fullText.substring(lastIndex))
            }
        }

    // Holds the most recent layout from onTextLayout; a tap arriving while it is still null is
    // ignored.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    val textStyle =
        TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 24.sp,
            textAlign = textAlign,
        )
    // The clickable has no indication and an empty handler, so it shows no ripple; link handling
    // happens in pointerInput.
    Text(
        text = annotatedString,
        modifier =
            Modifier
                .padding(vertical = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {}
                .pointerInput(annotatedString, onLinkClick) {
                    // Keyed on annotatedString and onLinkClick, the detector restarts when either
                    // changes, so it reads current values. getOffsetForPosition gives the
                    // character nearest the tap, and the index..index query returns only URL
                    // annotations covering that character; the first one is used.
                    detectTapGestures(onTap = { offset ->
                        textLayoutResult?.let { layoutResult ->
                            val index = layoutResult.getOffsetForPosition(offset)
                            annotatedString
                                .getStringAnnotations("URL", index, index)
                                .firstOrNull()
                                ?.let { annotation ->
                                    onLinkClick?.invoke(annotation.item)
                                }
                        }
                    })
                },
        inlineContent = inlineContent,
        onTextLayout = { result -> textLayoutResult = result },
        style = textStyle,
    )
}
