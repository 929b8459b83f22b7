/*
 * Holds a big and a small image path, both nullable.
 */
package com.cyrolio.tvmovie.data.detail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * SerializedName lets Gson fill these fields from hyphenated JSON keys, which cannot be Kotlin
 * property names.
 */
data class Filepath(
  @SerializedName("android-image-840-473")
  val imageFilepathBig: String?,
  @SerializedName("android-image-240-135")
  val imageFilepathSmall: String?
) : Serializable
