/*
 * Shows an affiliate offer as a centered card column built inside WidgetCard with imageUrl: a bold
 * roof line, an optional description, an optional euro price and an outlined button. The outer
 * Column replaces all child semantics with one content description and one click action, so
 * accessibility services see the widget as a single element. Both that action and the button call
 * the same onClick callback.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun AffiliateWidget(
    roofLine: String,
    description: String?,
    price: String?,
    imageUrl: String,
    onClick: () -> Unit
) {
    // The description is prefixed, so "Kopfhörer" becomes "Affiliate-Link Kopfhörer" and null
    // leaves just "Affiliate-Link". Because child semantics are cleared, the roof line and price
    // are not read aloud.
    val contentDescription = if (description != null) "Affiliate-Link $description" else "Affiliate-Link"
    Column(Modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription
        // The label names the accessibility action, and returning true reports it as handled.
        onClick("Affiliate-Link öffnen.") {
            onClick()
            true
        }
    }) {

        WidgetCard(imageUrl) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The roof line is always shown, and its bottom padding adds to the column's 8dp
                // spacing.
                Text(
                    text = roofLine,
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Theme.neutralDefault,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans(),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )

                // When description is null, no Text is emitted, so the price row follows the roof
                // line directly.
                if (description != null) {
                    Text(
                        text = description,
                        color = Theme.neutralDefault,
                        fontSize = 16.sp,
                        fontFamily = Fonts.SourceSansPro(),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }


                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // A price that parses to zero is not shown
                    if (price != null && price.toDoubleOrNull() != 0.0) {
                        // The check compares the parsed value, not the text, so "0" and "0.00" are
                        // hidden. Text that does not parse, such as "12,99", gives null, which is
                        // not 0.0, so it is shown as "12,99 €".
                        Text(
                            text = "$price €",
                            color = Theme.neutralDefault,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.OpenSans(),
                            lineHeight = 24.sp,
                        )
                    }

                }

                // This button fires the same callback as the semantics action. Since its own
                // semantics are cleared by the outer Column, screen readers reach it only through
                // that action.
                OutlinedButton(
                    onClick = onClick,
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, Theme.tintMedium),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(16.dp, 8.dp)
                ) {
                    Text(
                        text = "Zum Angebot",
                        color = Theme.neutralDefault,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.OpenSans(),
                        lineHeight = 16.sp,
                    )
                }
            }
        }

    }



}
