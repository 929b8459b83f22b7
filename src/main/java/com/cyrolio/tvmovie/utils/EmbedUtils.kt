/*
 * Builds WebViews that show embedded content inside a given ViewGroup: YouTube, a "bdu" video
 * player, and Facebook, Instagram and Twitter posts. Each public set method checks its input and
 * creates a WebView through setWebView or setVideoWebView, which add it to the container. It then
 * loads either an embed URL or an HTML document made by filling placeholders in a template sized
 * from the video player width. The instance keeps a once-only flag, so the first WebView passed to
 * clearWebViewCachesIfNotYet clears the WebView cache. Video views also hook into MainActivity's
 * instance so the player can switch the activity into and out of fullscreen.
 */
package com.cyrolio.tvmovie.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.cyrolio.advertising.AdDeviceClass
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.main.isTablet
import com.cyrolio.tvmovie.ui.views.CustomWebView
import com.cyrolio.tvmovie.ui.views.CustomWebViewClient
import com.cyrolio.tvmovie.ui.views.VideoWebView
import kotlin.math.ceil

class EmbedUtils(private val systemUtils: SystemUtils, private val settings: Settings) {

    /**
     * Recomputed on every read from the current player width minus 32dp of padding; if the player
     * is 1080px wide and convertDpToPx(32) returns 96, this yields 984.
     */
    private val widthFragmentDetail: Int get() {
        return systemUtils.getVideoPlayerWidth() - systemUtils.convertDpToPx(32) // minus padding!
    }
    /**
     * Also recomputed on each read; setYoutubePlayer uses it as the container height.
     */
    private val heightVideo16to9: Int get() {
        return systemUtils.getVideoPlayerHeight(widthFragmentDetail)
    }
    /**
     * Lazy, so the width in the viewport is fixed at first use; ##HEIGHT## is left for each
     * snippet to replace with its own height.
     */
    private val htmlHeadDefault: String by lazy {
        "<head><meta name=\"viewport\" content=\"target-densitydpi=low-dpi, width=$widthFragmentDetail" + "px, user-scalable=no, height=##HEIGHT##px, initial-scale=1.0\" />" + "<style>body, div { overflow: hidden; margin: 0px; padding: 0px; background-color:$COLOR_BACKGROUND;}</style></head>"
    }
    /**
     * With a width of 984 this gives ceil(885.6) = 886.
     */
    private val heightContainerPresetInstagram: Int by lazy {
        ceil(widthFragmentDetail * 0.9).toInt() // Workaround, instagram need more height
    }
    private val htmlSnippedInstagram: String by lazy {
        "<html>" + htmlHeadDefault.replace("##HEIGHT##", "" + heightContainerPresetInstagram) + "<body><div>##HTML##</div></body></html>"
    }
    /**
     * Same 0.9 factor as Instagram, so the two presets are always equal.
     */
    private val heightContainerPresetTwitter: Int by lazy {
        ceil(widthFragmentDetail * 0.9).toInt()
    }
    /**
     * Not lazy: it is built when the object is constructed, which also forces htmlHeadDefault and
     * heightContainerPresetTwitter at that moment, so the Instagram snippet later reuses the head
     * sized then.
     */
    private val htmlSnippedTwitter: String = "<html>" + htmlHeadDefault.replace(
        "##HEIGHT##",
        "" + heightContainerPresetTwitter
    ) + "<body><div>##HTML##</div></body></html>"
    /**
     * The protocol-relative SDK source resolves against the base URL the document is loaded with,
     * so loading it with BASE_URL_FACEBOOK makes it fetch over https; #FBID# and #URL# are filled
     * in by setFacebookEmbed.
     */
    private val htmlSnippedFacebook: String by lazy {
        "<html><head><meta name=\"viewport\" id=\"metaViewport\" content=\"target-densitydpi=device-dpi, " + "width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes\" />" + "<style>body, div { width: 500px; margin: 0px; padding: 0px; background-color:$COLOR_BACKGROUND;}</style></head>" +
                "<script>document.getElementById(\"metaViewport\").setAttribute(\"content\", \"width=$widthFragmentDetail, " + "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\");</script>" +
                "<body><div id=\"fb-root\" ></div><script>(function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];" + "if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;" + "js.src = \"//connect.facebook.net/de_DE/sdk.js#xfbml=1&version=v2.8&appId=#FBID#\";" + "fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));" + "</script><div class=\"fb-post\" data-href=\"#URL#\" data-width=\"500\" data-show-text=\"true\"></div></body></html>"
        // the viewport width is overwritten in js
    }

    private val htmlSnippetBduVideo: String by lazy {
        "<html>" + htmlHeadDefault.replace("##HEIGHT##", "" + heightVideo16to9) +
                "<body><script defer data-bdu=\\\"bdu\\\" src=\\\"https://cdn.mediaplatform.example/video-player/player.js\\\"></script>" +
                "<div class=\\\"bdu-widget bdu-player\\\" data-bdu=\\\"bdu\\\" data-bdu-allowads=\\\"##ADS##\\\" " +
                "data-bdu-preventfloating=\\\"true\\\" data-bdu-capi-id=\\\"##ID##\\\" " +
                "data-bdu-showrecommendations=\\\"true\\\" data-bdu-autostart=\\\"false\\\"" +
                "data-bdu-ifa=\\\"##IFA##\\\" data-bdu-consentstring=\\\"##CONSENTSTRING##\\\" " +
                "data-bdu-appstoreid=\\\"com.cyrolio.tvmovie\\\" " +
                "data-bdu-appstoreurl=\\\"https://play.google.com/store/apps/details?id=com.cyrolio.tvmovie\\\" " +
                "data-bdu-referrer=\\\"##REFERRER##\\\" data-bdu-appplatform=\\\"android\\\"></div></body></html>"
    }

    /**
     * Per instance; once set it stays true, so later WebViews from this instance skip the cache
     * clear.
     */
    private var didClearWebViewCaches = false

    /**
     * Returns the receiver itself so it can sit in a call chain; clearCache(true) also removes the
     * cache's disk files.
     */
    private fun <W : WebView> W.clearWebViewCachesIfNotYet() = also {
        if (!didClearWebViewCaches) {
            didClearWebViewCaches = true
            clearCache(true)
        }
    }

    /**
     * Embeds youtube videos
     */
    fun setYoutubePlayer(view: ViewGroup, videoId: String): WebView? {
        // An empty id returns null before any view is created or the container resized.
        if (videoId.isEmpty()) {
            return null
        }
        // Resizes the container to the 16:9 video height before the WebView is added to it.
        view.layoutParams.height = heightVideo16to9
        val embedUrlWithId: String = embedUrlYoutube.replace("##ID##", videoId)
        // The embed URL is passed as grantedUrlOnUrlChange to CustomWebViewClient.
        val webView = setWebView(view, embedUrlWithId)
        webView
            .clearWebViewCachesIfNotYet()
            .loadUrl(embedUrlWithId)

        return webView
    }

    /**
     * Returns null for an empty id; otherwise the WebView comes from setVideoWebView, so it can
     * drive fullscreen.
     */
    fun setBDUPlayer(contentPermissions: ContentPermissions, view: ViewGroup, videoId: String, referrer: String): WebView? {
        if (videoId.isEmpty()) {
            return null
        }

        // No height is passed, so makeBduDocument derives it from the width at 9:16.
        val document = makeBduDocument(
                videoId = videoId,
                width = widthFragmentDetail,
                showAdvertisements = contentPermissions.showAdvertisements,
                referrer = referrer,
                consentString = contentPermissions.consentString,
                advertisingId = ConsentUtils.aaid,
                adZone = "article",
                adDeviceClass = if (view.context.isTablet) AdDeviceClass.TABLET else AdDeviceClass.PHONE
        )

        val webView = setVideoWebView(view)
        // Loaded from a string with a fixed base URL so the document gets an http origin; the
        // empty last argument is the history URL.
        webView.loadDataWithBaseURL("http://www.tvguide.example", document, "text/html", "utf-8", "")
        return webView
    }

    fun setFacebookEmbed(view: ViewGroup, urlPost: String): WebView? {
        if (urlPost.isEmpty()) {
            return null
        }
        // urlPost goes through escape before landing in the data-href attribute, while setWebView
        // gets the raw urlPost.
        val htmlWithURL = htmlSnippedFacebook.replace("#FBID#", "YOUR_FACEBOOK_APP_ID").replace("#URL#", escape(urlPost))

        val webView = setWebView(view, urlPost)
        webView.loadDataWithBaseURL(BASE_URL_FACEBOOK, htmlWithURL, "text/html", "utf-8", null)

        return webView
    }

    /**
     * Unlike the other setters there is no empty check, so a WebView is always created; the
     * caller's html replaces ##HTML## as given, without escaping.
     */
    fun setInstagramEmbed(view: ViewGroup, urlPost: String, html: String): WebView? {
        val webView = setWebView(view, urlPost)
        webView.loadDataWithBaseURL(BASE_URL_INSTAGRAM, htmlSnippedInstagram.replace("##HTML##", html), "text/html", "utf-8", null)

        return webView
    }

    fun setTwitterEmbed(view: ViewGroup, urlPost: String, html: String): WebView? {
        // Same flow as Instagram, using the Twitter base URL and snippet.
        val webView = setWebView(view, urlPost)
        webView.loadDataWithBaseURL(
            BASE_URL_TWITTER,
            htmlSnippedTwitter.replace("##HTML##", html),
            "text/html",
            "utf-8",
            null
        )
        return webView
    }

    /**
     * Allow webview to open embed only on urls specified, all other urls will be opened as intents
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(view: ViewGroup, grantedUrlOnUrlChange: String? = null): WebView {
        // Each call creates a new CustomWebView and appends it, so calling twice on one container
        // leaves two views in it.
        val webview = CustomWebView(view.context)
        webview.webViewClient = CustomWebViewClient(webview, grantedUrlOnUrlChange)
        view.addView(webview)
        return webview
    }

    /**
     * For fullscreen videos
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setVideoWebView(view: ViewGroup): WebView {
        // May be null; then no chrome client is made, webChromeClient ends up null and the
        // activity's setVideoWebView is skipped.
        val mainActivity = MainActivity.instance()
        val webView = VideoWebView(view.context).clearWebViewCachesIfNotYet()

        // Every navigation is cancelled by returning true; a non-null request is handed to the
        // system as an ACTION_VIEW intent, and if no app can handle it the exception is swallowed
        // and nothing opens.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request != null)
                    try {
                        view?.context?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    } catch (e: ActivityNotFoundException) {
                    }
                return true
            }
        }
        view.addView(webView)
        // Looked up on the activity rather than on the container; either view is null if the
        // activity's layout lacks that id.
        val mContentView = mainActivity?.findViewById<View>(R.id.video_fullscreen) as FrameLayout?
        val mCoordinatorDetailHolder = mainActivity?.findViewById<CoordinatorLayout>(
            R.id.coordinatorLayout
        )
        if (mainActivity != null) {
            // Each call replaces the activity's chromeClient with one bound to these two views.
            val chromeClient = VideoWebView.ChromeClient(
                mContentView,
                mCoordinatorDetailHolder
            )
            // For fullscreen video
            chromeClient.toggledFullscreenCallback = object : VideoWebView.ToggledFullscreenCallback {
                override fun toggledFullscreen(fullscreen: Boolean) {
                    mainActivity.setFullScreen(fullscreen)
                    // Entering fullscreen forces user landscape, keeps the screen on, sets the
                    // fullscreen window flag and hides the action bar; leaving undoes each of
                    // these and returns the orientation to SCREEN_ORIENTATION_BEHIND.
                    if (fullscreen) {
                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                        mainActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        mainActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        mainActivity.actionBar?.hide()
                    } else {
                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
                        mainActivity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        mainActivity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        mainActivity.actionBar?.show()
                    }
                }
            }
            mainActivity.chromeClient = chromeClient
        }
        // Reads back the client stored just above, so the WebView shares the activity's current
        // chrome client.
        webView.webChromeClient = mainActivity?.chromeClient
        mainActivity?.setVideoWebView(webView)
        return webView
    }

    /**
     * Unlike setWebView, the URL is loaded before the view is added, the third CustomWebViewClient
     * argument is false and onAction is passed through; no cache clear happens here.
     */
    fun setInternalWebView(view: FrameLayout, url: String, onAction: ((CustomWebViewClient.WebViewAction, WebView) -> Unit)) {
        val webview = CustomWebView(view.context)
        webview.webViewClient = CustomWebViewClient(webview, null,false, onAction)
        webview.loadUrl(url)
        view.addView(webview)
    }

    companion object {
        /**
         * ##ID## is replaced with the video id in setYoutubePlayer.
         */
        private const val embedUrlYoutube = "https://www.youtube-nocookie.com/embed/##ID##?rel=0&amp&showinfo=0&wmode=transparent"
        private const val BASE_URL_FACEBOOK = "https://www.facebook.com"
        private const val BASE_URL_TWITTER = "https://www.twitter.com"
        private const val BASE_URL_INSTAGRAM = "https://www.instagram.com"
        private const val COLOR_BACKGROUND = "#FFFFFF"
    }

    private fun escape(s: String) : String {
        // replace html sonderzeichen
        return s.escapeHtmlSpecialCharacters()
    }

    /**
     * Every string value put into an attribute passes through escape; the integer width, height
     * and device id are written as they are.
     */
    private fun makeBduDocument(
        videoId: String,
        width: Int,
        height: Int = 0,
        showAdvertisements: Boolean = false,
        referrer: String = "",
        consentString: String = "",
        advertisingId: String,
        adZone: String = "",
        adDeviceClass: AdDeviceClass
    ): String {

        // Multiplies before dividing, so a width of 1000 gives 562. Zero or a negative height
        // selects this ratio.
        val h = if (height <= 0) {
            // Verwende default AspectRatio 9:16
            width * 9 / 16
        } else {
            height
        }

        // A raw string, so its leading newline and indentation become part of the document.
        return """
<html lang="de">
    <head>
        <meta name="viewport" content="target-densitydpi=low-dpi, width=${width}, user-scalable=no, height=${h}, initial-scale=1.0"> 
        <style>body, div { overflow: hidden; margin: 0; padding: 0; background-color: ${escape(COLOR_BACKGROUND)}; }</style> 
    </head>
    <body>
        <script defer data-bdu="bdu" src="https://cdn.mediaplatform.example/video-player/player.js"></script> 
        <div class="bdu-widget bdu-player" data-bdu="bdu" 
             data-bdu-capi-id="${escape(videoId)}"
             data-bdu-allowads="${if (showAdvertisements) "true" else "false"}"
             data-bdu-referrer="${escape(referrer)}" 
             data-bdu-ifa="${escape(advertisingId)}"
             data-bdu-consentstring="${escape(consentString)}" 
             data-bdu-width="${width}"
             data-bdu-height="${h}"
             data-bdu-plc-id="118794"
             data-bdu-device-id="${adDeviceClass.id}"
             
             data-bdu-preventfloating="true"  
             data-bdu-showrecommendations="true" 
             data-bdu-autostart="false"
             data-bdu-appplatform="android"
             data-bdu-fap="ada"
             data-bdu-size="pre"
             
             data-bdu-appstoreid="${escape("com.cyrolio.tvmovie")}" 
             data-bdu-appstoreurl="${escape("https://play.google.com/store/apps/details?id=com.cyrolio.tvmovie")}"
             data-bdu-targeting="${escape("fwd_j4=2&fwd_j5=3:4:5")}"
             data-bdu-site="${escape("bauer_tvmovie")}"
             data-bdu-placementgroup="${escape(adZone)}">
         </div> 
    </body>
</html> 
        """
    }
}
