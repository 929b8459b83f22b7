/*
 * Bundles the callbacks a contact view invokes: one per edited text field, term clicks keyed by
 * TermId, and actions for back navigation, submitting and opening both documents.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.data

import com.cyrolio.tvmovie.scenes.settings.contact.TermId

data class ContactViewContentHandlers(
    val onNameChanged: (String) -> Unit,
    val onEmailAddressChanged: (String) -> Unit,
    val onSubjectChanged: (String) -> Unit,
    val onMassageChanged: (String) -> Unit,
    val onTermClick: (TermId) -> Unit,
    val onNavigateBack: () -> Unit,
    val onSubmit: () -> Unit,
    val onOpenPrivacyPolicy: () -> Unit,
    val onOpenTermsAndConditions: () -> Unit
)
