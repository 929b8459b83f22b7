package com.cyrolio.tvmovie.scenes.webview

/**
 * Cache of loaded web views, cleared per view model id or, with null, entirely.
 */
interface WebViewCacheManager {
    fun clearCache(viewModelId: String?)
}
