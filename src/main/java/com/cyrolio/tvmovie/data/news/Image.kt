/*
 * Pairs a nullable image with a nullable paragraph list, serializable as one object.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Image(
    val image: ImageX?,
    val paragraphs: List<Paragraph>?
) : Serializable
