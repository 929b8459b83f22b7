/*
 * Image metadata; each field defaults to an empty string or false when omitted at construction.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class ImageX(
    val imageAltText: String = "",
    val imageCredit: String = "",
    val imageId: String = "",
    val imageTitle: String = "",
    val isPrimary: Boolean = false,
    val mimetype: String = "",
    val seoName: String = ""
) : Serializable
