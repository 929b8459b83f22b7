/*
 * Serializable tab holding an optional title and an optional item list.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either field is absent.
 */
@Serializable
data class Tab(val title: String? = "", val items: List<TabItem>? = null)
