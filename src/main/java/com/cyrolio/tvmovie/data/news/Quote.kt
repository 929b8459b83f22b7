/*
 * Serializable pair of nullable author and text, both of which must be passed at construction.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Quote(
    val author: String?,

    val text: String?
) : Serializable
