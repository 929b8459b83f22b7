/*
 * Groups broadcasts under a named, dated category; every field may be null.
 */
package com.cyrolio.tvmovie.data

data class Category(
    val broadcasts: List<Broadcast>?,
    val date: String?,
    val id: String?,
    val name: String?
)
