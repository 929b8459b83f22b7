package com.cyrolio.tvmovie.domain

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.cyrolio.tvmovie.R
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

/**
 * A picture, such as the logo of a channel.
 */
sealed interface Picture {

    /** Pointer that can be used for displaying this picture. */
    data class Url(val url: String) : Picture

    /** Generic picture/image being part of the resources. */
    data class Resource(@DrawableRes val id: Int) : Picture

    /** Encode this picture to serialize it. */
    fun encode(): String = when (this) {
        is Url -> "url:$url"
        is Resource -> "resource:$id"
    }

    companion object {

        /** Picture that is used for displaying the absence of pictures. */
        val missing: Picture = Resource(R.drawable.ic_image_fail)

        /**
         * Null unless the trimmed remainder is a decimal integer, e.g. "resource:abc" gives null.
         */
        private fun decodeResource(clean: String): Resource? {

            return clean.trim()
                .toIntOrNull()
                ?.let { Resource(it) }

        }

        private fun decodeUrl(clean: String): Url? {

            val url = clean.trim()

            // A prefix followed only by blanks gives null rather than an empty Url.
            return if (url.isNotEmpty()) Url(url) else null

        }

        /**
         * Inverse of encode for a Url whose text has no surrounding blanks; such blanks are
         * trimmed away.
         */
        @JvmStatic
        fun decode(reference: String): Picture? {

            // Only leading blanks are dropped here; each decoder trims the remainder itself.
            val clean = reference.trimStart()

            // Both checks need at least one character after the prefix, and the prefix match
            // ignores case, so "URL:x" also decodes. A bare prefix or any other text gives null.
            return if (clean.length > 9 && clean.startsWith("resource:", true)) {

                decodeResource(clean.substring(9))

            } else if (clean.length > 4 && clean.startsWith("url:", true)) {

                decodeUrl(clean.substring(4))

            } else null

        }
    }

}

/** Show this picture in the given view. */
fun Picture.showIn(view: ImageView) {

    when (this) {
        is Picture.Resource -> view.setImageResource(id)
        is Picture.Url -> Glide.with(view)
            .load(url)
            .dontAnimate()
            .fitCenter()
            .placeholder(R.drawable.ic_image_loading)
            .error(R.drawable.ic_image_fail)
            .into(view)
    }

}
