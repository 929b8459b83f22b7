/*
 * Gathers the base URLs of six embed sources as compile-time constants and exposes them together
 * as one list.
 */
package com.cyrolio.tvmovie.scenes.news.data

data object EmbedBaseUrls {
    const val TIKTOK = "https://www.tiktok.com/"
    const val JW = "https://www.jwplayer.com/"
    const val TWITTER = "https://www.x.com"
    const val FACEBOOK = "https://www.facebook.com"
    const val YOUTUBE = "https://www.youtube.com"
    const val INSTAGRAM = "https://www.instagram.com"

    /**
     * Holds every constant above, in reverse of their declaration order.
     */
    val values = listOf(
        INSTAGRAM,
        YOUTUBE,
        FACEBOOK,
        TWITTER,
        JW,
        TIKTOK
    )
}
