/*
 * Serializable wrapper around one nullable UsageX, as listed by PublicationMeta.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Usage(
    val usage: UsageX?
) : Serializable
