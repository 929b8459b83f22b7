/*
 * Serializable teaser whose asset id, text, title and url must be passed though nullable, while
 * image, images and teaserType have defaults.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Teaser(
    val image: ImageX? = ImageX(),
    val assetId: String?,
    val images: List<Image>? = emptyList(),
    val teaserType: String? = "",
    val text: String?,
    val title: String?,
    val url: String?,
): Serializable
