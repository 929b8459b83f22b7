package com.cyrolio.tvmovie.base.utils

import android.content.Intent
import android.net.Uri
import com.cyrolio.bauermobileshared.base.mainActivity

/**
 * Opens the given link in the default browser.
 *
 * @param link The link to open
 */
fun openLinkInBrowser(link: String) {
    // Failures such as no app handling the link are logged, not thrown.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        mainActivity.startActivity(intent)
    }.onFailure {
        println("Error while trying to open link: $link in browser: $it")
    }
}

/**
 * Shares links through Android's share sheet.
 */
class ShareUtil {
    fun shareLink(link: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        mainActivity.startActivity(Intent.createChooser(intent, null))
    }
}
