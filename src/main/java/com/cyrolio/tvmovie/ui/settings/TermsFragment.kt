/*
 * Shows the terms of use in an embedded web view inside the settings flow. onCreateView sets the
 * title and inflates the binding, and the base onViewCreated then uses that title. Afterwards the
 * terms URL is loaded, and the web view callbacks drive the loading spinner and the error toast.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsTermsBinding
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.views.CustomWebViewClient

class TermsFragment: SettingsItemFragment() {

    private lateinit var binding: FragmentSettingsTermsBinding
    override val gaName = "Settings_Terms_Of_Use"
    override val ivwCategory = "TVMm_Einstellungen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title is set here, before onViewCreated, because the base class reads it there.
        title = resources.getString(R.string.settings_item_terms_of_use)
        binding = FragmentSettingsTermsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first applies the header, status bar and back button before the page
        // starts loading.
        super.onViewCreated(view, savedInstanceState)

        embedUtils.setInternalWebView(
            binding.webViewContainer,
            requireContext().resources.getString(R.string.url_terms)
        ) { action, _ ->
            when (action) {
                // The spinner shows while a page load is in progress and hides when the load
                // finishes.
                CustomWebViewClient.WebViewAction.STARTED -> binding.loadingSpinner.visibility = VISIBLE
                CustomWebViewClient.WebViewAction.FINISHED -> binding.loadingSpinner.visibility = GONE
                CustomWebViewClient.WebViewAction.ERROR -> {
                    // With context? the toast is skipped if the fragment is already detached when
                    // the error arrives.
                    context?.toast("Es besteht ein Problem mit dem Server")
                }
                else -> {}
            }
        }
    }

}
