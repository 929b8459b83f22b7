/*
 * A text fragment with a nullable flag for a break before it.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Interline(
    val breakBefore: Boolean?,
    val text: String?
) : Serializable
