/*
 * Image record with file path, caption, id and service URL, serializable by both
 * kotlinx.serialization and java.io.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class PreviewImage(
    val filepath: Filepath,
    val caption: String,
    val id: String,
    val serviceUrl: String
): java.io.Serializable
