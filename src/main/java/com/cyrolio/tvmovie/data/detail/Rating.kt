/*
 * Pairs a nullable rating name with a nullable integer value and can be Java-serialized.
 */
package com.cyrolio.tvmovie.data.detail

import java.io.Serializable

data class Rating(
  val name: String?,
  val value: Int?
) : Serializable
