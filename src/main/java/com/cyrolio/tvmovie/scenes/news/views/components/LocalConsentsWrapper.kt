/*
 * Hides embedded content behind a consent card until the caller reports consent. When `accepted`
 * is false, it draws a rounded, tinted card holding a heading, a consent paragraph with a
 * privacy-policy link, and an accept button. When `accepted` is true, it renders `content` in the
 * card's place. This composable does not remember consent: the caller owns `accepted` and must
 * flip it inside `onAcceptConsent`, or the card keeps showing. The button and the card's
 * accessibility click action both call `onAcceptConsent`.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun LocalConsentsWrapper(
    title: String,
    accepted: Boolean,
    onAcceptConsent: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Both states share this full-width, centred frame with 16dp vertical padding, so the slot
    // keeps the same outer spacing before and after consent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // `content` is only composed in the else branch, so it does not exist in the composition
        // until `accepted` becomes true.
        if (!accepted) {
            // Modifier order matters here: the first 16dp padding works as an outer margin, clip
            // and then background draw the rounded tinted card, and the last 8dp padding insets
            // the children inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Theme.tintStrong)
                    .padding(8.dp)
                    .clearAndSetSemantics {
                        // `clearAndSetSemantics` drops the semantics of every child, including the
                        // button and the link, so the whole card becomes one accessibility node.
                        // Its description must carry the same wording as the visible paragraph,
                        // with `$title` filled in the same way.
                        contentDescription =
                           """
                        Um diese Story zu erzählen, hat unsere Redaktion einen externen Inhalt von $title ausgewählt und an dieser Stelle im Artikel ergänzt. Bevor wir diesen Inhalt anzeigen, benötigen wir Deine Einwilligung. Die Einwilligung kannst Du jederzeit widerrufen, z.B. durch den Datenschutzmanager. Die Rechtmäßigkeit der bis zum erneuten Widerruf erfolgten Verarbeitung bleibt unberührt.
                        Ich bin damit einverstanden, dass mir auf dieser Website externe Inhalte angezeigt werden und damit personenbezogene Daten an Drittplattformen sowie in unsichere Drittstaaten übermittelt werden können. Weitere Informationen dazu in unserer Datenschutzerklärung .
                        """.trimIndent()

                        // The inner button's semantics are cleared, so this custom click action is
                        // how accessibility users accept. Returning true reports the action as
                        // handled.
                        onClick(label = "Ja, ich willige ein und möchte den Inhalt sehen") {
                            onAcceptConsent()
                            return@onClick true
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Zustimmen & weiterlesen",
                    color = Theme.tintContrast,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.SourceSansPro()
                )
                // The link entry repeats a phrase that appears word for word in `fullText`. The
                // trailing lambda forwards link taps to `onPrivacyPolicyClick`.
                ParagraphWithLinks(
                    fullText =
                        """
                        Um diese Story zu erzählen, hat unsere Redaktion einen externen Inhalt von $title ausgewählt und an dieser Stelle im Artikel ergänzt. Bevor wir diesen Inhalt anzeigen, benötigen wir Deine Einwilligung. Die Einwilligung kannst Du jederzeit widerrufen, z.B. durch den Datenschutzmanager. Die Rechtmäßigkeit der bis zum erneuten Widerruf erfolgten Verarbeitung bleibt unberührt.
                        Ich bin damit einverstanden, dass mir auf dieser Website externe Inhalte angezeigt werden und damit personenbezogene Daten an Drittplattformen sowie in unsichere Drittstaaten übermittelt werden können. Weitere Informationen dazu in unserer Datenschutzerklärung .
                        """.trimIndent(),
                    links = listOf(HTMLParser.LinkModel("Weitere Informationen dazu in unserer Datenschutzerklärung", "", false)),
                    color = Theme.tintContrast,
                    textAlign = TextAlign.Center
                ) {
                    onPrivacyPolicyClick()
                }
                // Visible accept control. It does the same as the semantics action above, so both
                // paths need to stay in step when either changes.
                Button(
                    onClick = { onAcceptConsent() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Theme.tintDefault
                    ),
                    modifier = Modifier.padding(8.dp),
                    content = {
                        Text(
                            text = "Akzeptieren",
                            color = Theme.tintContrast,
                            fontFamily = Fonts.SourceSansPro()
                        )
                    }
                )
            }
        } else {
            content()
        }
    }
}
