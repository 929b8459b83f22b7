/*
 * Backs the legal documents settings screen with a fixed German title. Each action first clears
 * the web view cache kept under "settingsWebView", then either opens the consent manager directly
 * or calls the privacy policy or terms callback on the input.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.scenes.webview.WebViewCache
import org.koin.core.component.inject

class DocumentsViewModel(documentsInput: DocumentsInput) : BaseViewModel<DocumentsViewState, DocumentsInput>(
    DocumentsViewState(
        title = "Rechtliche Dokumente"
    ),
    documentsInput
) {
    override fun onFirstTime() {
        super.onFirstTime()
        // Nothing is loaded here, so the loading state is hidden once first-time setup finishes.
        hideLoading()
    }

    private val consentManager: ConsentManager by inject()

    fun openConsentsManager() {
        WebViewCache.clearCache(
            "settingsWebView"
        )
        consentManager.openConsentManager()
    }

    fun openPrivacyPolicy() {
        WebViewCache.clearCache(
            "settingsWebView"
        )
        input.onOpenPrivacyPolicy()
    }

    fun openTermsAndConditions() {
        WebViewCache.clearCache(
            "settingsWebView"
        )
        input.onOpenTermsAndConditions()
    }
}
