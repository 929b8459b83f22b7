/*
 * Renders a German-language contact form as a stateless composable. Every shown value is read from
 * a ContactViewState, and every user action goes to a ContactViewContentHandlers callback, so the
 * caller owns all state changes. Four required inputs (name, email, subject, message) come first.
 * Then come two checkbox rows bound to the first two entries of the state's terms list, a data-use
 * notice, and a submit button. The button is enabled only when the state reports valid input and
 * no send in progress, and while sending it shows a spinner instead of its label.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.ui.views.CircularLoading
import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.views.components.Paragraph
import com.cyrolio.tvmovie.scenes.news.views.components.ParagraphWithLinks
import com.cyrolio.tvmovie.scenes.settings.contact.ContactViewState
import com.cyrolio.tvmovie.scenes.settings.contact.TermId
import com.cyrolio.tvmovie.scenes.settings.contact.data.ContactViewContentHandlers
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Holds no local state and redraws from whatever state the caller passes in. It expects
 * state.terms to hold at least two pairs whose second element is the checked flag.
 */
@Composable
fun ContactForm(
    state: ContactViewState,
    handlers: ContactViewContentHandlers
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Wie können wir helfen?",
            modifier = Modifier.padding(bottom = 16.dp),
            color = Theme.neutralDefault,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 24.sp
        )
        // Each input shows exactly the value from state, so typed text only appears after the
        // handler updates the state and the form recomposes.
        BasicInputField(
            fieldLabel = "Name *",
            value = state.contactInfo.name,
            placeholder = "Geben Sie Ihren Namen ein",
            onValueChanged = { handlers.onNameChanged(it) }
        )
        Spacer(Modifier.height(16.dp))
        // Binds to contactInfo.actualEmail, and edits are reported through onEmailAddressChanged.
        BasicInputField(
            fieldLabel = "E-Mail-Adresse *",
            value = state.contactInfo.actualEmail,
            placeholder = "Geben Sie Ihre E-Mail-Adresse ein",
            onValueChanged = { handlers.onEmailAddressChanged(it) }
        )
        Spacer(Modifier.height(16.dp))
        // The subject choices are these two fixed strings, and the chosen string is passed back
        // unchanged to onSubjectChanged.
        DropdownSelectMenu(
            label = "Betreff *",
            options = listOf(
                "Inhaltliche Rückmeldung",
                "Technisches Problem"
            ),
            selectedOption = state.contactInfo.subject,
            onOptionSelected = { handlers.onSubjectChanged(it) }
        )
        Spacer(Modifier.height(16.dp))
        // Only the message input sets isMultiLine, and its edits go to onMassageChanged.
        BasicInputField(
            fieldLabel = "Nachricht *",
            value = state.contactInfo.message,
            placeholder = "Beschreiben Sie das Problem",
            isMultiLine = true,
            onValueChanged = { handlers.onMassageChanged(it) }
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads the checked flag from terms index 0 and reports clicks as TERM_1, while index
            // 1 pairs with TERM_2 below. Reordering the terms list would therefore mismatch each
            // box with its id.
            CustomCheckBox(
                state.terms[0].second,
                onClick = { handlers.onTermClick(TermId.TERM_1) }
            )
            Paragraph(
                text = "Erklärung zum Datenschutz und den Geschäftsbedingungen *"
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomCheckBox(
                state.terms[1].second,
                onClick = { handlers.onTermClick(TermId.TERM_2) }
            )
            // The third argument is false for both links.
            val privacyPolicyLink = HTMLParser.LinkModel("Datenschutzerklärung", "pp", false)
            val termsConditionsLink = HTMLParser.LinkModel("allgemeinen Nutzungsbedingungen", "t&c", false)
            ParagraphWithLinks(
                fullText = "Ich habe die Datenschutzerklärung un die allgemeinen Nutzungsbedingungen gelesen und akzeptiere sie.",
                links = listOf(privacyPolicyLink, termsConditionsLink),
                linkColor = Theme.accentDefault,
                onLinkClick = {
                    if (it == "pp") {
                        handlers.onOpenPrivacyPolicy()
                    } else if (it == "t&c") {
                        handlers.onOpenTermsAndConditions()
                    }
                }
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Die abgesendeten Daten werden nur zum Zweck der Bearbeitung deines Anliegens verarbeitet. Weitere Informationen findest du in unserer Datenschutzerklärung.",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // For example, with valid input and no send running, the button is enabled. Once the
            // state sets isFormSending, the button disables itself, which blocks a second submit
            // until the send finishes.
            Button(
                onClick = { handlers.onSubmit() },
                enabled = state.isValidInput && !state.isFormSending,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Theme.tintDefault,
                    disabledContainerColor = Theme.tintWeak
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Swaps the label for a 25 dp spinner while sending. The button keeps the same
                // content padding either way.
                if (state.isFormSending) {
                    CircularLoading(modifier = Modifier.size(25.dp))
                } else {
                    Text(
                        text = "Nachricht senden",
                        color = Theme.tintContrast,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.SourceSansPro(),
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}
