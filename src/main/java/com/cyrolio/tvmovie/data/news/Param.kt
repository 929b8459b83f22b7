package com.cyrolio.tvmovie.data.news

import java.io.Serializable

/**
 * One named parameter of an embed, such as "url", "href" or "videoid". Either field may be null.
 */
data class Param(
    val key: String?,
    val value: String?
) : Serializable
