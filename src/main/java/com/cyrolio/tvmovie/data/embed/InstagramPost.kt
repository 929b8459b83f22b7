/*
 * Holds an embed's type and HTML markup with optional width and height.
 */
package com.cyrolio.tvmovie.data.embed

data class InstagramPost(
  val type: String?,
  val html: String?,
  val width: Int?,
  val height: Int?
)
