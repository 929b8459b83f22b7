package com.cyrolio.tvmovie.utils

import org.koin.java.KoinJavaComponent

/**
 * Center urls for all images on server
 */
class ImageUtils {

    companion object {

        private val systemUtils: SystemUtils by KoinJavaComponent.inject(SystemUtils::class.java)


        /**
         * A null id yields an empty string instead of a URL.
         */
        fun getImageUrl(id: String?, size: Int = 0): String {
            if (id == null) {
                // TODO: Eigenes Placeholder? oder ein leeres Bild eiknlemdne?
                return ""
            }

            var width = size
            // Size 0 means the screen width.
            if (width == 0) {
                width = systemUtils.getScreenWidth()
            }

            // Integer division first, so 1080 gives 1080x603.
            return "https://images.tvguide.example" + "/" + width + "x" + 9 * (width / 16) + "/" + id
        }

        fun getNewsImageUrl(id: String?): String {
            if (id == null) {
                // TODO: Eigenes Placeholder? oder ein leeres Bild eiknlemdne?
                return ""
            }

            return "https://images.mediaplatform.example/v2/images/" + id + "?brand=tvmovie&cropGravity=n&width=" + systemUtils.getScreenWidth().toString()
        }
    }
}
