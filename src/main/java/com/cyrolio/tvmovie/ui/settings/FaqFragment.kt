/*
 * Settings screen that sets its title to the FAQ heading, inflates its layout and fills the
 * layout's text view with the FAQ string rendered from HTML markup.
 */
package com.cyrolio.tvmovie.ui.settings

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.extensions.inflate

/**
 * Shows the FAQ text.
 *
 */
class FaqFragment : SettingsItemFragment() {
    override val gaName = "Settings"
    override val ivwCategory = "TVMm_Einstellungen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title = getString(R.string.pur_faq_title)
        // If the container is null, the safe call returns null, so no view is created and
        // onViewCreated is not called.
        return container?.inflate(R.layout.fragment_settings_faq)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.faq_text).apply {
            // The string resource holds HTML markup, and fromHtml turns it into styled text so the
            // tags are not shown.
            text = Html.fromHtml(getString(R.string.pur_faq_text))
        }
    }
}
