/*
 * Serializable text with nullable HTML and a non-null plain form that defaults to empty.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Text(

    val html: String?,
    val plain: String = "",
) : Serializable
