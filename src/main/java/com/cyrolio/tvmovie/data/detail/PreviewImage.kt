/*
 * Describes one preview image: file path, caption, file name, id and service URL, all nullable.
 */
package com.cyrolio.tvmovie.data.detail

data class PreviewImage(
        val filepath: Filepath?,
        val caption: String?,
        val fileName: String?,
        val id: String?,
        val serviceUrl: String?
)
