/*
 * Holds an image id together with a vendor name and a vendor id as one value.
 */
package com.cyrolio.tvmovie.utils

data class EmbedConfig(
    val imageId: Int,
    val vendorName: String,
    val vendorId: String
)
