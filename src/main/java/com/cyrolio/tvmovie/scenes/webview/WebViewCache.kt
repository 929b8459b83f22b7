/*
 * Keeps one FrameLayout-wrapped WebView per key, so a page that has loaded once can be attached
 * again without reloading, and routes HTML5 fullscreen content into the main activity.
 * getOrCreateWebViewState either returns the cached layout and fires the callback at once, or
 * builds and configures a WebView, starts loading, stores it and fires the callback when progress
 * reaches 100. clearCache drops entries for one view model id or all of them. fullscreenView is
 * shared Compose state that is set while a custom view is shown.
 */
package com.cyrolio.tvmovie.scenes.webview

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.compose.runtime.mutableStateOf

import com.cyrolio.bauermobileshared.base.mainActivity
import com.cyrolio.bauermobileshared.base.getScreenOrientation
import com.cyrolio.tvmovie.base.utils.openLinkInBrowser

object WebViewCache : WebViewCacheManager {

    /**
     * Entries stay until clearCache removes them; clearCache matches a view model id against the
     * first element of each key.
     */
    private val frameLayouts = mutableMapOf<Pair<String, Int>, FrameLayout>()

    internal val fullscreenView = mutableStateOf<View?>(null)

    override fun clearCache(viewModelId: String?) {
        // A null id clears every entry; otherwise only keys whose first element equals the id go,
        // e.g. id "a" removes ("a", 0) and ("a", 1) but keeps ("b", 0).
        viewModelId?.let { vmId ->
            this.frameLayouts.entries.removeAll { it.key.first == vmId }
        } ?: this.frameLayouts.clear()
    }

    fun getOrCreateWebViewState(key: Pair<String, Int>, context: Context, inputSource: WebViewSourceType, onLoadingFinished: (() -> Unit)): FrameLayout {
        // A cached WebView keeps the chrome client built with the callback from its first call, so
        // a later caller's callback runs only here, synchronously, before the layout is returned.
        if (frameLayouts[key] != null) onLoadingFinished()
        return frameLayouts[key] ?: FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val webView = WebView(context).apply {
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Only a progress report of 100 counts as finished, and it can fire again
                        // if the page loads again.
                        if (newProgress == 100) onLoadingFinished()
                    }

                    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                        // The state is set before the view is added to the activity, and sensor
                        // orientation lets the device rotate freely while the fullscreen view is
                        // up.
                        fullscreenView.value = view
                        mainActivity.addContentView(fullscreenView.value, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }

                    override fun onHideCustomView() {
                        // Detaches the view from whatever parent holds it and clears the state;
                        // orientation is reset from getScreenOrientation even when no view was
                        // shown.
                        fullscreenView.value?.let { view ->
                            (view.parent as? ViewGroup)?.removeView(view)
                            fullscreenView.value = null
                        }

                        mainActivity.requestedOrientation = getScreenOrientation()
                    }
                }
                webViewClient = object : WebViewClient() {
                    // Any request with a URL is opened outside the WebView, and returning true
                    // stops the WebView from loading it, so the cached page stays on its first
                    // document.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url?.toString()
                        if (url != null) {
                            openLinkInBrowser(url)
                            return true
                        } else return super.shouldOverrideUrlLoading(view, request)
                    }
                }

                settings.apply {
                    // Set default text encoding to UTF-8 for proper character rendering
                    defaultTextEncodingName = "utf-8"

                    // Enable JavaScript
                    javaScriptEnabled = true

                    // Disable automatic zoom-out to fit content width (use actual content size)
                    loadWithOverviewMode = false

                    // Use the WebView's actual width instead of the HTML viewport width
                    useWideViewPort = false

                    domStorageEnabled = true

                    // Keeps the default agent string and appends a token that servers receive with
                    // each request.
                    userAgentString = "$userAgentString AppContainer"
                }

                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false

                // Html sources are wrapped by getFullHtmlString and loaded against baseUrl, so
                // relative links and assets resolve from there.
                when (inputSource) {
                    is WebViewSourceType.Url -> loadUrl(inputSource.url)
                    is WebViewSourceType.Html -> loadDataWithBaseURL(inputSource.baseUrl, getFullHtmlString(inputSource.html), "text/html", "utf-8", null)
                }
            }

            addView(webView)

            // Stored inside apply, after the WebView is attached and loading has started, so the
            // cached layout and the returned one are the same instance.
            frameLayouts[key] = this
        }
    }
}
