/*
 * Immutable state for the contact form screen: the entered contact info, an acceptance flag per
 * term (both start false), input validity and a sending flag.
 */
package com.cyrolio.tvmovie.scenes.settings.contact

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.settings.contact.data.ContactInfo

data class ContactViewState(
    val title: String = "",
    val contactInfo: ContactInfo = ContactInfo(),
    val terms: List<Pair<TermId, Boolean>> = listOf(TermId.TERM_1 to false, TermId.TERM_2 to false),
    val isValidInput: Boolean = false,
    val isFormSending: Boolean = false
) : BaseViewState()
