/*
 * Renders a read-only status block of three stacked texts: a bold heading, a sentence chosen by
 * the ad-free flag, and a small bold label. Nothing here holds state or reacts to input, so the
 * Boolean parameter is the only thing that changes the output.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun StatusFrame(appIsAdFree: Boolean) {
    // The column fills the available width inside 8dp side and 20dp vertical padding.
    // spacedBy(12.dp) puts gaps only between neighbouring texts, not before the first or after the
    // last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Status",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )

        // The only varying text: true picks the "werbefrei" sentence, and false picks the "nicht
        // werbefrei" one.
        Text(
            text = if(appIsAdFree) {
                        "Die TV Movie App ist aktuell werbefrei."
                    } else {
                        "Die TV Movie App ist aktuell nicht werbefrei."
                    },
            color = Theme.neutralDefault,
            fontSize = 16.sp,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 24.sp
        )

        Text(
            text = "Eink\u00e4ufe wiederherstellen",
            color = Theme.neutralStrong,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 16.sp
        )
    }
}
