package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

/**
 * Represents the TV logo of a channel.
 *
 * @property imageId identifier of the logo image.
 * @property height image height.
 * @property width image width.
 * @property seoName the SEO name the picture is assigned to
 */
@Serializable
data class TVChannelLogo(
    val imageId: String,
    val height: Int,
    val width: Int,
    val seoName: String
)
