package com.cyrolio.tvmovie.ui.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(
    private val webView: CustomWebView,
    private val grantedURL: String? = null,
    private val isExternal: Boolean = true,
    val onAction: ((action: WebViewAction, webView: WebView) -> Unit)? = null,
) : WebViewClient() {

    /**
     * Stays false until the first page finishes, so the initial load never triggers the
     * external-browser check.
     */
    private var loadingDone = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (url != null) {
            checkIsExternalUrl(url)
        }
        onAction?.invoke(WebViewAction.STARTED, view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        loadingDone = true
        onAction?.invoke(WebViewAction.FINISHED, view)
        super.onPageFinished(view, url)
    }

    /**
     * Returning true stops this WebView from loading the link; when isExternal, every navigation
     * goes to ACTION_VIEW instead.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (isExternal) {
            if (request != null) {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    view?.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        return isExternal
    }

    /**
     * This method checks if the given url is different from the
     * predefined url once the first page has finished loading.
     *
     * @param url url which needs to be checked.
     * @return `true` if loading is done and the given url is different from the
     * predefined url, otherwise `false`.
     */
    private fun checkIsExternalUrl(url: String): Boolean {
        if (loadingDone) {
            grantedURL?.let {
                if (grantedURL != url) {
                    startExternalBrowser(url)
                    return true
                }
            }
        }
        return false
    }

    /**
     * This method starts an external browser to open given url or desired resource.
     *
     * @param url url which needs to be opened.
     */
    private fun startExternalBrowser(url: String) {
        // Loading is stopped first so the page does not keep running while the browser opens.
        webView.stopLoading()
        // JavaScript remains disabled on this WebView afterwards; nothing here turns it back on.
        webView.settings.javaScriptEnabled = false
        val extraHeaders = HashMap<String, String>()
        // Passed to the browser through Browser.EXTRA_HEADERS as a Bundle of header name to value.
        extraHeaders["Referer"] = url
        val headers = Bundle()
        for ((key, value) in extraHeaders) {
            headers.putString(key, value)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.putExtra(Browser.EXTRA_HEADERS, headers)
        try {
            webView.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    enum class WebViewAction {
        STARTED, FINISHED, ERROR
    }
}
