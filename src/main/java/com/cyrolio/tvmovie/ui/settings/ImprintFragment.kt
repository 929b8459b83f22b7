/*
 * Settings screen that shows the imprint page in a web view. onCreateView sets the title and
 * inflates the view binding. onViewCreated then passes the binding's web view container and the
 * imprint URL to embedUtils. Its callback shows or hides the loading spinner and shows a toast on
 * error.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentSettingsImprintBinding
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.views.CustomWebViewClient

/**
 * Shows the imprint in a web view.
 *
 */
class ImprintFragment : SettingsItemFragment() {
    override val gaName = "Settings_Imprint"
    override val ivwCategory = "TVMm_Einstellungen"

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsImprintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title = resources.getString(R.string.settings_item_imprint)

        binding = FragmentSettingsImprintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets a page-load action and a second argument that this code ignores.
        embedUtils.setInternalWebView(
            binding.webViewContainer,
            requireContext().resources.getString(R.string.url_imprint)
        ) { action, _ ->
            when (action) {
                // The spinner stays visible from STARTED until FINISHED; any other action leaves
                // it unchanged.
                CustomWebViewClient.WebViewAction.STARTED -> {
                    binding.loadingSpinner.visibility = View.VISIBLE
                }
                CustomWebViewClient.WebViewAction.FINISHED -> {
                    binding.loadingSpinner.visibility = View.GONE
                }
                CustomWebViewClient.WebViewAction.ERROR -> {
                    // Context is null once the fragment is detached, so an error reported after
                    // that shows no toast.
                    context?.let {
                        it.toast("Es besteht ein Problem mit dem Server")
                    }
                }
                else -> {}
            }
        }

    }

}
