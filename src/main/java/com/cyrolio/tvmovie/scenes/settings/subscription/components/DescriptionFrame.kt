/*
 * Renders a fixed, left-aligned block of German subscription text: a bold lead question, a
 * benefits heading with an indented bullet list, then a questions heading and a smaller question
 * line followed by another indented list. It takes no parameters and holds no state, so every
 * recomposition draws the same content. Colours and fonts come from Theme and Fonts. List drawing
 * is handed to BulletList from the news feature, which receives NewsDetailParagraph.BulletListItem
 * entries.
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

import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.views.components.BulletList
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun DescriptionFrame() {
    // spacedBy puts 12.dp between each direct child. Each wrapping Column below counts as one
    // child, so it gets one gap as a whole rather than one gap per bullet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Type sizes step down from 18.sp for the lead, to 14.sp for the section headings, to
        // 12.sp for the question line. Each line height sits 4 to 6 sp above its font size.
        Text(
            text = "Möchtest du die TV Movie App ohne Werbetracking und nahezu ohne Werbung nutzen?",
            color = Theme.neutralDefault,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 24.sp
        )

        Text(
            text = "Die Vorteile als Abonnent:in",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )

        // The extra Column exists so the 8.dp start padding indents only the bullets, not the
        // headings around them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
        ) {
            BulletList(
                items = listOf(
                    NewsDetailParagraph.BulletListItem("Kein Werbetracking (es bleiben nur interne Nutzungsanalysen)."),
                    NewsDetailParagraph.BulletListItem("Nahezu werbefrei (in einigen Formaten, wie bspw. Podcasts, kann Werbung wegen technischer Gründe nicht komplett ausgeblendet werden).")
                ),
            )
        }

        Text(
            text = "Häufig gestellte Fragen",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )

        // This is the only text here set in SourceSansPro; the other texts use OpenSans.
        Text(
            text = "Was ist das PUR Abo?",
            color = Theme.neutralDefault,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 16.sp
        )

        // Uses the same 8.dp indent wrapper as the benefits list so both lists line up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
        ) {
            BulletList(
                items = listOf(
                    NewsDetailParagraph.BulletListItem("Kein Werbetracking (es bleiben nur interne Nutzungsanalysen)."),
                    NewsDetailParagraph.BulletListItem("Nahezu werbefrei (in einigen Formaten, wie bspw. Podcasts, kann Werbung wegen technischer Gründe nicht komplett ausgeblendet werden).")
                ),
            )
        }
    }
}
