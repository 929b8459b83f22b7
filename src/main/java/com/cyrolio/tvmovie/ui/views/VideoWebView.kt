/*
 * Hosts web content in a WebView that cannot be scrolled and that sizes its parent to the page
 * once, plus a chrome client that handles fullscreen video. VideoWebView turns on JavaScript and
 * DOM storage, disables every scroll path, and drops touch move events. The first size change with
 * non-zero content height sets the parent's height. ChromeClient moves a page's custom view into
 * fullscreenView, hides fragmentView, and reverses this on hide or back press. Each switch is
 * reported through ToggledFullscreenCallback.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.java.KoinJavaComponent.inject

class VideoWebView(context: Context) : WebView(context) {
    init {
        settings.defaultTextEncodingName = "utf-8"
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = false
        settings.domStorageEnabled = true
        settings.userAgentString = settings.userAgentString + " AppContainer"

        canScrollHorizontally(0)
        canScrollVertically(0)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        isScrollContainer = false
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false

        // Swallow move events so the embedded page cannot be scrolled
        setOnTouchListener { _: View?, event: MotionEvent -> event.action == MotionEvent.ACTION_MOVE }
    }
    /**
     * One-shot flag, so the parent is resized only on the first size change after content exists
     * and later layouts cannot resize it again.
     */
    private var sizeChanged = false
    private val systemUtils: SystemUtils by inject(SystemUtils::class.java)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Needs a ViewGroup parent, because the cast fails otherwise. contentHeight is converted
        // as dp, so a content height of 300 becomes convertDpToPx(300) pixels on the parent.
        if (!sizeChanged && contentHeight > 0) {
            sizeChanged = true
            (parent as ViewGroup).layoutParams.height = systemUtils.convertDpToPx(contentHeight)
        }
    }

    /**
     * Called with true after the custom view is shown and with false after it is removed.
     */
    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    class ChromeClient(private val fullscreenView: ViewGroup?, private val fragmentView: View?) : WebChromeClient() {
        private var customViewCallback: CustomViewCallback? = null
        /**
         * Guards onHideCustomView, so hide calls and back presses made while not fullscreen do
         * nothing.
         */
        private var isFullscreen = false
        var toggledFullscreenCallback: ToggledFullscreenCallback? = null

        /**
         * The custom view fills fullscreenView, and the page stays in memory behind it, only made
         * invisible.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            isFullscreen = true
            customViewCallback = callback

            fragmentView?.visibility = View.INVISIBLE
            fullscreenView?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullscreenView?.visibility = View.VISIBLE

            toggledFullscreenCallback?.toggledFullscreen(true)
        }

        override fun onHideCustomView() {
            // Restores the views in the reverse order of onShowCustomView.
            if (isFullscreen) {
                fullscreenView?.visibility = View.INVISIBLE
                fullscreenView?.removeAllViews()

                fragmentView?.visibility = View.VISIBLE

                // Only Chromium's callback is told that the custom view was hidden
                customViewCallback?.let {
                    if (it.javaClass.name.contains(".chromium.")) {
                        it.onCustomViewHidden()
                    }
                }

                // State is cleared before the listener runs, so a listener that checks
                // onBackPressed sees the non-fullscreen state.
                isFullscreen = false
                customViewCallback = null

                toggledFullscreenCallback?.toggledFullscreen(false)
            }
        }

        /**
         * Returns true only when the back press was used to leave fullscreen, so the caller should
         * handle it otherwise.
         */
        fun onBackPressed(): Boolean {
            if (isFullscreen) {
                onHideCustomView()
                return true
            }
            return false
        }
    }
}
