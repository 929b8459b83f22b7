/*
 * Carries only the HTML markup of an embedded post, which may be null.
 */
package com.cyrolio.tvmovie.data.embed

data class TwitterPost(
  val html: String?
)
