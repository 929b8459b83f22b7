/*
 * Describes a channel with its broadcasts and logo, and derives the logo URL.
 */
package com.cyrolio.tvmovie.data

data class Channel(
    val broadcasts: List<Broadcast>?,
    val id: String?,
    val name: String?,
    val channelId: String?,
    val channelLogoSmall: ChannelLogoSmall?,
    val channelLongName: String?,
    val channelShortName: String? = "",
    val hd: Boolean?
) {
    lateinit var url: String

    fun getImageUrl(): String {
        // Build the logo URL once and cache it
        if (!this::url.isInitialized) {
            // For example, serviceUrl "s" and id "7" give "s/48/7"; a null part becomes the text
            // "null".
            url = channelLogoSmall?.serviceUrl + "/48/" + channelLogoSmall?.id
        }
        return url
    }

}
