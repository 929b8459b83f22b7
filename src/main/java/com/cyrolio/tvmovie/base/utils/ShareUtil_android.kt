package com.cyrolio.tvmovie.base.utils

import android.content.Intent
import android.net.Uri
import com.cyrolio.bauermobileshared.base.getMainActivity

/**
 * Opens the given link in the default browser.
 *
 * @param link The link to open
 */
actual fun openLinkInBrowser(link: String) {
    // Failures such as no app handling the link are logged, not thrown.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        getMainActivity().startActivity(intent)
    }.onFailure {
        println("Error while trying to open link: $link in browser: $it")
    }
}
