/*
 * Serializable holder for a nullable list of Usage entries that defaults to empty.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class PublicationMeta(

    val usages: List<Usage>? = emptyList()
): Serializable
