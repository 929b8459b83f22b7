/*
 * Holds the contact form's text fields and the term checkboxes in view state, and re-validates
 * after every change so that isValidInput is true only when name, email, subject and message are
 * all non-blank and every term is checked. Submitting marks the form as sending and writes a
 * platform-specific subject prefix, a brand and a user agent into the current contact info. It
 * then serialises the contact info and posts it from viewModelScope. On success it shows a native
 * dialog and clears the fields; on failure it restores the subject and shows the error.
 */
package com.cyrolio.tvmovie.scenes.settings.contact

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.cyrolio.tvmovie.base.expectactuals.PlatformType
import com.cyrolio.tvmovie.base.expectactuals.platformType
import com.cyrolio.tvmovie.base.expectactuals.showNativeAlertDialog
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.settings.contact.data.ContactInfo
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ContactViewModel
 * View Model for the Contact / Form screen
 *
 * @param contactInput Input object that determines the content of the screen
 * @see BaseViewModel
 */
class ContactViewModel(contactInput: ContactInput) :
    BaseViewModel<ContactViewState, ContactInput>(state = ContactViewState(title = "Kontaktformular"), _input = contactInput),
    KoinComponent {

    /**
     * Both dependencies come from Koin through lazy inject, so each is resolved on first use.
     */
    private val json: Json by inject()

    private val networkManager: NetworkBase by inject()

    fun setName(name: String){
        updateState {
            it.copy(
                contactInfo = it.contactInfo.copy(name = name)
            )
        }

        validateInput()
    }

    fun setEmailAddress(emailAddress: String){
        // trimIndent strips common leading indentation and blank first or last lines before the
        // value is stored.
        updateState {
            it.copy(
                contactInfo = it.contactInfo.copy(actualEmail = emailAddress.trimIndent())
            )
        }

        validateInput()
    }

    fun setSubject(subject: String){
        updateState {
            it.copy(
                contactInfo = it.contactInfo.copy(subject = subject.trimIndent())
            )
        }

        validateInput()
    }

    fun setMessage(message: String){
        updateState {
            it.copy(
                contactInfo = it.contactInfo.copy(message = message)
            )
        }

        validateInput()
    }

    fun onTermClick(id: TermId){
        updateState {
            // Only the term whose first value equals id is flipped; an unknown id leaves every
            // term unchanged.
            val terms = it.terms.map { currentTerm ->
                if(currentTerm.first == id){
                    currentTerm.copy(second = !currentTerm.second)
                } else {
                    currentTerm
                }
            }

            it.copy(terms = terms)
        }

        validateInput()
    }

    private fun validateInput(){

        updateState {

            val fields = listOf(it.contactInfo.name, it.contactInfo.actualEmail, it.contactInfo.subject, it.contactInfo.message)
            // Example: if the message is "  ", isBlank is true for it, so the form stays invalid
            // even when all terms are checked.
            val isValid = fields.none { field -> field.isBlank() } && it.terms.all { currentTerm -> currentTerm.second }

            it.copy(isValidInput = isValid)
        }
    }

    fun onOpenTermsAndConditions(){
        input.onOpenTermsAndConditions()
    }

    fun onOpenPrivacyPolicy(){
        input.onOpenPrivacyPolicy()
    }

    fun submitContactForm(){

        updateState {
            it.copy(isFormSending = true)
        }

        val appName =  "TVMovie App ${if(platformType == PlatformType.ANDROID){"Android"} else {"iOS"}} -"

        val originalSubject = uiState.value.contactInfo.subject

        // prefix the subject with the app and platform name
        uiState.value.contactInfo.subject = appName + " " + uiState.value.contactInfo.subject
        uiState.value.contactInfo.brand = "tvmovie"

        uiState.value.contactInfo.userAgent = "${if(platformType == PlatformType.ANDROID){"Android"} else {"iOS"}}-App"

        // This is encoded before the launch and before resetForm, so the request carries the
        // prefixed subject, brand and user agent even if the form is cleared later.
        val params = json.encodeToJsonElement(ContactInfo.serializer(), uiState.value.contactInfo.copy(name = uiState.value.contactInfo.name.trimEnd())).jsonObject

        viewModelScope.launch {

           val response =  networkManager.postContactForm(params)

            if(response.isRight()){

                updateState {
                    it.copy(isFormSending = false)
                }

                showNativeAlertDialog(context = context, message = "Formular erfolgreich übermittelt!")

                // Clearing happens only after success, so a failed send keeps the user's entries.
                resetForm()
            }

            if(response.isLeft()){
                val error = response.leftOrNull() as String

                updateState {
                    it.copy(isFormSending = false)
                }

                // Puts back the unprefixed subject so that a retry does not stack a second prefix;
                // the brand and user agent stay set.
                uiState.value.contactInfo.subject = originalSubject

                showError(message = error)
            }
        }

    }

    private fun resetForm(){
        updateState {
            // Only contactInfo is reset; the terms keep their checked state, and validateInput
            // then recomputes isValidInput.
            it.copy(contactInfo = ContactInfo())
        }

        validateInput()
    }

    /**
     * Stores the Context that the success dialog in submitContactForm is shown with.
     */
    fun setLocalContext(current: Context) {
        context = current
    }

    override fun onFirstTime() {
        super.onFirstTime()

        hideLoading()
    }
}
