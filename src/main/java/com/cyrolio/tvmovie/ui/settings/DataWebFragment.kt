/*
 * Shows the data protection page in an embedded web view on its own settings screen. A loading
 * spinner is shown when a page load starts and hidden when it finishes. A load error shows a toast
 * about a server problem.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsDataWebBinding
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.views.CustomWebViewClient

class DataWebFragment: SettingsItemFragment() {
    override val gaName: String = "Settings_Data_Protection"
    override val ivwCategory: String = "TVMm_Einstellungen"
    private lateinit var binding: FragmentSettingsDataWebBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = resources.getString(R.string.settings_item_data_protection)
        binding = FragmentSettingsDataWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        embedUtils.setInternalWebView(
            binding.webViewContainer,
            requireContext().resources.getString(R.string.url_data_protection)
        ) { action, _ ->
            when(action){
                CustomWebViewClient.WebViewAction.STARTED -> {
                    binding.loadingSpinner.visibility = View.VISIBLE
                }
                CustomWebViewClient.WebViewAction.FINISHED -> {
                    binding.loadingSpinner.visibility = View.GONE
                }
                // If the fragment is no longer attached, context is null and the toast is skipped.
                CustomWebViewClient.WebViewAction.ERROR -> {
                    context?.apply {
                        toast("Es besteht ein Problem mit dem Server")
                    }
                }
                else -> Unit
            }
        }
    }
}
