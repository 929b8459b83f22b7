/*
 * Shows a collapsible affiliate-link notice. Tapping the header row flips a local expanded flag,
 * and the body text animates in or out with that flag. The body comes from a template where each
 * {ICON} marker becomes an inline shopping-cart icon, and it is rebuilt only when the template
 * changes. The outer column replaces the semantics of everything inside it with one fixed
 * description. The two text styles share colour, font, size and line height and differ only in
 * alignment.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun AffiliateNotice(modifier: Modifier = Modifier, textTemplate: String = "Die genannten Produkte wurden von unserer Redaktion persönlich und unabhängig ausgewählt. Beim Kauf in einem der verlinkten Shops (Affiliate Link bzw. mit {ICON}‑Symbol) erhalten wir eine geringfügige Provision, die redaktionelle Selektion und Beschreibung der Produkte wird dadurch nicht beeinflusst.") {
    // Starts collapsed, and the header click is the only place that changes it.
    var expanded by remember {
        mutableStateOf(false)
    }
    // clearAndSetSemantics drops the semantics of all children, including the body icon's
    // "Affiliate Link" description, and exposes only the fixed text below, whatever textTemplate
    // is passed.
    Column(
        modifier = modifier.then(Modifier.fillMaxWidth())
            .clearAndSetSemantics {
                contentDescription =
                    "Die genannten Produkte wurden von unserer Redaktion persönlich und unabhängig ausgewählt. Beim Kauf in einem der verlinkten Shops (Affiliate-Link bzw. mit Einkaufswagen-Symbol) erhalten wir eine geringfügige Provision, die redaktionelle Selektion und Beschreibung der Produkte wird dadurch nicht beeinflusst."
            }
    ) {
        // The whole header row is the click target, so tapping the text, the cart or the arrow
        // toggles the body.
        Row(
            modifier = Modifier
                .clickable { expanded = !expanded }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the centred title all the width left over after the arrow, which
            // keeps the arrow at the row's end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Hinweise zu den ", style = headlineStyle())
                Icon(
                    modifier = Modifier.size(14.dp),
                    imageVector = Icons.Default.ShoppingCart,
                    contentDescription = null,
                    tint = Theme.neutralStrong,
                )
                Text(
                    text = " Affiliate‑Links",
                    style = headlineStyle(),
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The arrow points up while expanded and down while collapsed, mirroring the flag.
            Icon(
                imageVector = if (expanded) {
                    Icons.Default.KeyboardArrowUp
                } else {
                    Icons.Default.KeyboardArrowDown
                }, contentDescription = null, tint = Theme.neutralStrong
            )
        }
        AnimatedVisibility(visible = expanded) {
            // Each {ICON} marker in the template becomes an inline cart icon
            val content = remember(textTemplate) {
                buildAnnotatedString {
                    // Splitting yields one more piece than there are markers, so an icon goes
                    // after every piece but the last. Example: "a{ICON}b{ICON}" gives
                    // ["a","b",""], so icons follow "a" and "b", then an empty tail is appended. A
                    // template with no marker gives one piece and no icon.
                    val split = textTemplate.split("{ICON}")
                    split.forEachIndexed { index, value ->
                        append(value)
                        if (index != split.lastIndex) {
                            // The id "cart" must match the key in children below, or no icon is
                            // drawn. "[cart]" is the alternate text for the placeholder.
                            appendInlineContent("cart", "[cart]")
                        }
                    }
                }
            }
            // The 14.sp square placeholder matches the 14.sp body font, so the icon sits like a
            // glyph centred on the line. fillMaxSize makes the icon fill that box.
            val children = mapOf("cart" to InlineTextContent(
                Placeholder(
                    14.sp,
                    14.sp,
                    PlaceholderVerticalAlign.Center
                )
            ) {
                Icon(
                    imageVector = Icons.Default.ShoppingCart,
                    contentDescription = "Affiliate Link",
                    tint = Color.Red,
                    modifier = Modifier.fillMaxSize(),
                )
            })
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = content,
                style = bodyStyle(),
                inlineContent = children,
            )
        }
        // The divider sits outside AnimatedVisibility, so it stays visible whether the body is
        // shown or hidden.
        Divider()
    }
}

@Composable
private fun headlineStyle() = TextStyle(
    color = Theme.neutralStrong, fontSize = 14.sp, fontFamily = Fonts.SourceSansPro(),
    textAlign = TextAlign.Center, lineHeight = 24.sp
)

/**
 * Same as headlineStyle except left-aligned, for the multi-line body text.
 */
@Composable
internal fun bodyStyle() = TextStyle(
    color = Theme.neutralStrong, fontSize = 14.sp, fontFamily = Fonts.SourceSansPro(),
    textAlign = TextAlign.Left, lineHeight = 24.sp
)
