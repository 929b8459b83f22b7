/*
 * A full-screen error screen built with Compose. ErrorView logs the given message but never shows
 * it; the user sees an icon and two fixed German texts. When a click handler is passed, a back
 * button row is placed at the top and calls that handler.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.status_danger

@Composable
fun ErrorView(message: String, onClick: (() -> Unit)?) {

    // This runs in the composable body, so a log entry is written each time ErrorView is composed,
    // including recompositions.
    LoggerManager.log("Error just shown: $message")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Theme.surfaceBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The back row is only added when onClick is non-null; with null, nothing above the first
        // spacer is drawn.
        onClick?.let {
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = getPlatformTopPadding())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = {onClick()}) {
                    Icon(
                        painter = painterResource(DesignSystemIcon.ArrowBack.imageResource),
                        contentDescription = "Back"
                    )
                }
            }
        }


        // This spacer and the one at the end both have weight 1f, so they split the leftover
        // height equally. That centres the icon and texts vertically while the back row stays at
        // the top.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(Res.drawable.status_danger),
            contentDescription = "",
            tint = Theme.dangerDefault
        )
        Text(
            text = "Ups! Da ist etwas schiefgelaufen.",
            color = Theme.neutralDefault,
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = Fonts.OpenSans(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This 16dp horizontal padding adds to the Column's own 16dp, so the body text is inset
        // 32dp from each screen edge, while the headline is inset only 16dp.
        Text(
            text = "Bitte versuche es erneut. Wenn das Problem weiterhin besteht, kontaktiere uns über das Kontaktformular in den Einstellungen.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = Theme.neutralStrong,
            fontSize = 16.sp,
            fontFamily = Fonts.SourceSansPro(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
