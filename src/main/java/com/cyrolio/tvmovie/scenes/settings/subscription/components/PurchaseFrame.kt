/*
 * Renders the subscription purchase block: a heading, a subscribe button, an auto-renewal notice
 * and a horizontal row of three legal links. The composable keeps no state of its own. The
 * caller's isButtonEnabled flag controls whether the button can be pressed and also switches its
 * label and colours. Each click is passed unchanged to one of the four callbacks, and the price
 * comes from SubscriptionManager when the button label is built.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * When isButtonEnabled is false the button cannot be pressed and shows the already-subscribed
 * label, so callers should pass false once a subscription is active.
 */
@Composable
fun PurchaseFrame(
    onSubscribe: () -> Unit,
    isButtonEnabled: Boolean,
    onOpenImpressum: () -> Unit,
    onOpenDataProtection: () -> Unit,
    onOpenAGB: () -> Unit,
) {

    // The four children are stacked with 12dp between them and centred horizontally. The heading,
    // the notice and the link row fill the width, so the centring mainly affects the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Die TV Movie jetzt werbefrei genießen!",
            color = Theme.neutralDefault,
            fontFamily = Fonts.OpenSans(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
        )

        // The background is transparent while the button is enabled. When it is disabled,
        // Theme.successWeak replaces the disabled background, so the button looks like a success
        // marker rather than greyed out.
        OutlinedButton(
            onClick = { onSubscribe() },
            modifier = Modifier.fillMaxWidth(),
            enabled = isButtonEnabled,
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, Theme.neutralMedium),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Theme.successWeak
            ),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
        ) {
            // The %PRICE% placeholder is replaced with "- " plus the price, or with nothing if the
            // price is blank. For example, a price of "4,99 €" gives "1 Monat TV Movie Monatsabo -
            // 4,99 €", while an empty price leaves the text ending in the space that came before
            // the placeholder.
            Text(
                text = if (isButtonEnabled) {
                    "1 Monat TV Movie Monatsabo %PRICE%".replace(
                        "%PRICE%",
                        SubscriptionManager.subscriptionPrice.value.takeIf { it.isNotBlank() }
                            ?.let { "- $it" } ?: "")
                } else {
                    "Bereits abonniert!"
                },
                color = if (isButtonEnabled) Theme.neutralDefault else Theme.successDefault,
                fontFamily = Fonts.SourceSansPro(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
            )
        }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Ihr Abo verlängert sich automatisch, sofern Sie die automatische Verlängerung nicht spätestens 24 Stunden vor Ende der Abolaufzeit deaktivieren.",
            color = Theme.neutralStrong,
            fontFamily = Fonts.SourceSansPro(),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        // A LazyRow lets the three links scroll sideways when they do not fit in the available
        // width. The row is 4dp apart between items.
        LazyRow(
            modifier = Modifier.fillMaxWidth().align(Alignment.Start),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = {
                item {
                    PurchaseButton(title = "Impressum", onClick = {
                        onOpenImpressum()
                    })
                }
                item {
                    PurchaseButton(title = "Datenschutz (PUR)", onClick = {
                        onOpenDataProtection()
                    })
                }
                item {
                    PurchaseButton(title = "AGB (PUR)", onClick = {
                        onOpenAGB()
                    })
                }
            }
        )
    }
}
