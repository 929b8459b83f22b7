/*
 * Holds the German section labels and the missing-consent warning for the notifications settings
 * as composable lambdas, each created once with the object and reused on every recomposition.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.settings.notifications.components.BoldedLabel
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

internal object ComposableSingletonsNotificationsViewKt {
    val pushNotificationsLabel: @Composable () -> Unit =
        { BoldedLabel("Push-Mitteilungen") }
    val subscribedTopicsLabel: @Composable () -> Unit =
        { BoldedLabel("Abonnierte Themen") }
    val favouritesReminderTimeLabel: @Composable () -> Unit =
        { BoldedLabel("Favoriten Erinnerungszeit") }
    /**
     * Styled inline rather than through BoldedLabel: neutral theme colour, 15sp bold SourceSansPro
     * with a 20sp line height.
     */
    val noPushConsentWarning: @Composable () -> Unit =
        {
            Text(
                text = "Keine Einwilligung für Push-Benachrichtigungen!",
                color = Theme.neutralDefault,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 20.sp,
            )
        }
}
