/*
 * Tests the contact form. The first test fills it in on screen, checks that the send button stays
 * disabled until both term boxes are checked, sends, and expects the success dialog. The second
 * test drives ContactViewModel directly: validity needs every field and both terms, a server
 * refusal puts the server's message into the error state, and the typed input survives the
 * failure.
 */
package com.cyrolio.tvmovie.settings

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessType
import com.cyrolio.tvmovie.scenes.settings.contact.ContactInput
import com.cyrolio.tvmovie.scenes.settings.contact.ContactViewModel
import com.cyrolio.tvmovie.scenes.settings.contact.TermId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

class ContactTest : AppTest() {

    @Test
    fun contactFormSendsValidInput() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("Einstellungen")
        tap("Kontaktformular")
        waitFor("Wie können wir helfen?")
        // The text fields come in screen order: name, e-mail, then message.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Max Muster")
        fields[1].performTextInput("max@example.org")
        fields[2].performTextInput("Die Sendung fehlt.")
        // The subject is a picker found by its content description; the option tapped next sets
        // it.
        compose.onNodeWithContentDescription("Betreff *").performClick()
        tap("Technisches Problem")
        // Name, e-mail, subject and message are filled, but the button must stay disabled while
        // the terms are unchecked.
        compose.onNodeWithText("Nachricht senden").assertIsNotEnabled()
        // the two term boxes: the form's only clickable nodes without a text
        val terms = compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasText("Nachricht senden")))
        terms[0].performClick()
        terms[1].performClick()
        compose.onNodeWithText("Nachricht senden").assertIsEnabled()
        tap("Nachricht senden")
        // idle runs inside the wait so the send can complete and open the dialog.
        compose.waitUntil(15_000) { idle(); ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Formular erfolgreich übermittelt!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun everyFieldAndBothTermsMakeTheInputValidAndTheServerMessageIsTheError() {
        val viewModel = ContactViewModel(ContactInput(onNavigateBack = {}, onOpenPrivacyPolicy = {}, onOpenTermsAndConditions = {}))
        // typed key by key, as the text field hands on each new value: the space stays
        "Erika Musterfrau".forEach { viewModel.setName(viewModel.uiState.value.contactInfo.name + it) }
        assertEquals("Erika Musterfrau", viewModel.uiState.value.contactInfo.name)
        // The address passes the form's own check, since isValidInput turns true below, but the
        // server refuses it.
        viewModel.setEmailAddress("max@example")
        viewModel.setSubject("Technisches Problem")
        viewModel.onTermClick(TermId.TERM_1)
        viewModel.onTermClick(TermId.TERM_2)
        // The input is still invalid only because the message is empty.
        assertFalse(viewModel.uiState.value.isValidInput)
        viewModel.setMessage("Die Sendung fehlt.")
        assertTrue(viewModel.uiState.value.isValidInput)
        // Unchecking one term makes the input invalid again; checking it back restores validity
        // for the send.
        viewModel.onTermClick(TermId.TERM_2)
        assertFalse(viewModel.uiState.value.isValidInput)
        viewModel.onTermClick(TermId.TERM_2)

        // the server refuses the address with 404 {message}; that message is the error shown
        viewModel.submitContactForm()
        // The main looper is idled during the wait so the reply reaches the view model's state.
        compose.waitUntil(15_000) { ShadowLooper.idleMainLooper(); viewModel.viewProcessState.value.type is ViewProcessType.ERROR }
        assertEquals("Bitte gib eine gültige E-Mail-Adresse an.", (viewModel.viewProcessState.value.type as ViewProcessType.ERROR).message)
        // The sending flag must be cleared after a failure, or the form would stay stuck in its
        // sending state.
        assertFalse(viewModel.uiState.value.isFormSending)
        // the form keeps what was typed, with the subject as chosen, for another try
        assertEquals("Die Sendung fehlt.", viewModel.uiState.value.contactInfo.message)
        assertEquals("Technisches Problem", viewModel.uiState.value.contactInfo.subject)
    }
}
