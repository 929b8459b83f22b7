/*
 * Carries one string per image size, each keyed in serialized form by platform and width-height.
 * It implements both kotlinx and java.io Serializable, so it can be decoded from serialized data
 * and can also be passed through Java serialization.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All thirteen fields are required and non-null, so a missing or null key fails decoding; for
 * example, the key android-image-640-360 fills androidImage640x360.
 */
@Serializable
data class Filepath(
    @SerialName("ipad-image-658-362")
    val ipadImage658x362: String,
    @SerialName("android-image-640-360")
    val androidImage640x360: String,
    @SerialName("android-image-480-270")
    val androidImage480x270: String,
    @SerialName("android-image-320-180")
    val androidImage320x180: String,
    @SerialName("android-image-240-135")
    val androidImage240x135: String,
    @SerialName("android-image-840-473")
    val androidImage840x473: String,
    @SerialName("android-image-630-354")
    val androidImage630x354: String,
    @SerialName("android-image-420-236")
    val androidImage420x236: String,
    @SerialName("android-image-315-177")
    val androidImage315x177: String,
    @SerialName("android-image-220-124")
    val androidImage220x124: String,
    @SerialName("android-image-165-93")
    val androidImage165x93: String,
    @SerialName("android-image-110-62")
    val androidImage110x62: String,
    @SerialName("android-image-83-47")
    val androidImage83x47: String,
) : java.io.Serializable
