/*
 * Builds image, channel-logo and video URLs from ids, pulls a numeric id out of a URL, and starts
 * background image loads through Coil's shared loader.
 */
package com.cyrolio.tvmovie.network

import android.content.Context
import coil3.SingletonImageLoader
import coil3.request.ImageRequest

object MediaProvider {
    private const val BASE_IMAGE_URL = "https://images.media-platform.example/v2/images"
    private const val BASE_IMAGE_URL_FOR_CHANNELS = "https://channel-logos.example"
    private const val BASE_VIDEO_URL = "https://cdn.jwplayer.com/videos"

    fun getImageUrl(imageId: String, imageWidth: Int? = 1920, imageHeight: Int? = 1080): String {
        // Out-of-range or null sizes fall back to the defaults: a width of 2500 or 0 becomes 1920,
        // and a height of 4000 becomes 1080.
        val width = if (imageWidth !== null && imageWidth in 1..2000) imageWidth else 1920
        val height = if (imageHeight !== null && imageHeight in 1..3600) imageHeight else 1080

        return "${BASE_IMAGE_URL}/${imageId}?brand=tvmovie&cropGravity=n&width=$width&height=$height"
    }

    fun getImageUrlForChannelImage(imageId: String, imageSize: Int): String {
        return "${BASE_IMAGE_URL_FOR_CHANNELS}/id=${imageId},b=tvmovie,w=$imageSize,rm=sk.png"
    }

    fun getVideoUrl(videoId: String): String {
        return "${BASE_VIDEO_URL}/${videoId}.mp4"
    }

    fun getVideoIdFromUrl(videoId: String): String {
        // Returns the first run of digits enclosed in slashes, so "/media/12345/clip" gives
        // "12345"; if nothing matches, the result is an empty string.
        return Regex("/([0-9]+)/").find(videoId)?.groupValues?.get(1) ?: ""
    }

    /**
     * A null URL is ignored. Otherwise the request is enqueued without waiting for it to finish.
     */
    fun preloadImage(imageUrl: String?, context: Context) {
        if (imageUrl != null) {
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()
            SingletonImageLoader.get(context).enqueue(imageRequest)
        }
    }
}
