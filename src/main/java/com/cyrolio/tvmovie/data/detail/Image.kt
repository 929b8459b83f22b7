/*
 * Describes one image by a required id, with nullable paths, caption, file name and service URL;
 * Java serialization works because Filepath is Serializable too.
 */
package com.cyrolio.tvmovie.data.detail

import java.io.Serializable

data class Image(
  val id: String,
  val filepath: Filepath?,
  val caption: String?,
  val fileName: String?,
  val serviceUrl: String?
) : Serializable
