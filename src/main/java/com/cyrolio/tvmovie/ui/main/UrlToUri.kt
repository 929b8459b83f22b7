/*
 * Turns the captured URL string into a java.net.URI each time it is invoked.
 */
package com.cyrolio.tvmovie.ui.main

import java.net.URI

private class UrlToUri(private val url:String) : () -> URI {
    override fun invoke() : URI {
        // A malformed string makes this constructor throw URISyntaxException to the caller.
        return URI(url)
    }
}
